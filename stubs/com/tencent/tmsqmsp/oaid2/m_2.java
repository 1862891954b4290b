// Stand-in for a renamed internal of Tencent's QMSP OAID SDK (an OAID task) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsqmsp.oaid2;

public class m_2 {
    public static void a(m_2 task) {
    }
}
