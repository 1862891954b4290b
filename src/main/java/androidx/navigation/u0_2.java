/*
 * Class with no members; loading it constructs one ThreadLocal.
 */
package androidx.navigation;

public final class u0_2 {

    static {
        new ThreadLocal();
    }
}
