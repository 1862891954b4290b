// Stand-in for an obfuscated internal of Tencent's map SDK (or, the result oq receives) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java uses; type use only.
package com.tencent.mapsdk.internal;

public class or {
}
