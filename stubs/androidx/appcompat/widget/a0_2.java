// Stand-in for an R8-merged class (here a holder of a location's address parts) that the decompiled
// ipc/ParcelCreator.kt fills; only the called members.
package androidx.appcompat.widget;

public final class a0_2 {
    public Object d;

    public a0_2(int kind) {
    }
}
