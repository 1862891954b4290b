// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (whether logs also go to the
// console) that the decompiled LogComponent builds and hands to its dispatcher and tracer.
package com.tencent.gaya.foundation.internal;

public class ConsoleConfig {
    public final boolean enabled;

    public ConsoleConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
