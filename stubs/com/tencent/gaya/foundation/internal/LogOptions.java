// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the log component's options) that the decompiled
// LogComponent names in its @SDKCompRefer optionsClasses; a type only.
package com.tencent.gaya.foundation.internal;

public class LogOptions {
}
