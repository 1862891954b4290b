/*
 * Owns a single j_2 created with the instance; the field is never reassigned.
 */
package androidx.navigation;

public final class l_2 {

    public final j_2 a = new j_2();
}
