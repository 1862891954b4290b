/*
 * Mutable holder for a single boolean flag, false until it is set.
 */
package androidx.navigation;

public final class h1_2 {

    public boolean a;
}
