/*
 * Abstract b1_2 subtype whose subclasses supply an object and map an object to a list.
 */
package androidx.navigation;

import java.util.List;

public abstract class g_2 extends b1_2 {

    public g_2(boolean z) {
        super(z);
    }

    public abstract Object g();

    public abstract List h(Object obj);
}
