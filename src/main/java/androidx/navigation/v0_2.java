/*
 * Plain mutable holder of four booleans and three ints, all starting at false or zero.
 */
package androidx.navigation;

public final class v0_2 {

    public boolean a;
    public boolean b;
    public int c;
    public boolean d;
    public boolean e;
    public int f;
    public int g;
}
