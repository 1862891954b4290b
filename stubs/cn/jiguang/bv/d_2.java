// Stand-in for a renamed internal of the JPush SDK (a lazy value holder) that the decompiled
// androidx/lifecycle/viewmodel/compose/a_2.java use; only the called members.
package cn.jiguang.bv;

public class d_2 {
    /** Supplies the value. */
    public interface d_3 {
        Object get();
    }
}
