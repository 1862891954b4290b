// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the SDK-info component's options) that the decompiled
// SdkInfoComponent names in its @SDKCompRefer optionsClasses; a type only.
package com.tencent.gaya.foundation.internal;

public class SdkInfoOptions {
}
