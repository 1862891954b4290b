// Stand-in for an R8-renamed internal of androidx.navigation (AnimBuilder) that the decompiled
// androidx/navigation/y_2.kt uses; only the called members.
package androidx.navigation;

public final class d_2 {
    /** enter animation resource, -1 for none */
    public int a = -1;
    /** exit animation resource, -1 for none */
    public int b = -1;
}
