// Stand-in for a renamed internal of Tencent's gaya framework (a result callback) that the decompiled
// androidx/lifecycle/viewmodel/compose/c_2.java use; only the called members.
package result;

public interface ResultCallback {
    void b(int code, String message);
}
