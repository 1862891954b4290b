// Stand-in for a renamed internal of androidx.collection (SimpleArrayMap) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.collection;

import java.util.HashMap;

public class CompactMap extends HashMap<Object, Object> {
    public CompactMap(int capacity) {
        super(Math.max(capacity, 0));
    }
}
