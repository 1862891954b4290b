// Stand-in for a renamed internal of androidx.core (InputContentInfoCompat) that the decompiled
// androidx/lifecycle/viewmodel/compose/c_2.java use; only the called members.
package inputmethod;

public class InputContentInfoHolder {
    public final Impl impl = new Impl();

    /** InputContentInfoCompatApi25Impl: the platform InputContentInfo. */
    public static class Impl {
        public Object info;
    }
}
