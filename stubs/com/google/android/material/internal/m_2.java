// Stand-in for an R8-merged internal of Material Components (here a small pool) that the decompiled
// app/location/LocationLog.kt builds; only the called members.
package com.google.android.material.internal;

public final class m_2 {
    public m_2(int size) {
    }
}
