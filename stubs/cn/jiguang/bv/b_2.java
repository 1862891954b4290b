// Stand-in for a renamed internal of the JPush SDK (a settings store) that the decompiled
// androidx/lifecycle/viewmodel/compose/a_2.java use; only the called members.
package cn.jiguang.bv;

public class b_2 {
    /** The stored value of key, or the default. */
    public static Object a(b_2 store, String key, String defaultValue) {
        return defaultValue;
    }
}
