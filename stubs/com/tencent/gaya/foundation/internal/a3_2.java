// Stand-in for a renamed internal of Tencent's gaya framework (an ad provider's init callback) that the
// decompiled androidx/lifecycle/viewmodel/compose/c_2.java use; only the called members.
package com.tencent.gaya.foundation.internal;

public class a3_2 {
    public void onInitialized(int code, String message) {
    }
}
