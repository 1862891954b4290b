/*
 * c0_2 subtype that only passes its Context to the superclass constructor.
 */
package androidx.navigation;

import android.content.Context;

public final class t0_2 extends c0_2 {

    public t0_2(Context context) {
        super(context);
    }
}
