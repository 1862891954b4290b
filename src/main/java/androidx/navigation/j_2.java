/*
 * Mutable holder for one b1_2 reference and two boolean flags.
 */
package androidx.navigation;

public final class j_2 {

    public b1_2 a;
    public boolean b;
    public boolean c;
}
