// Stand-in for a renamed internal of androidx.collection (ArrayMap) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.collection;

import java.util.HashMap;

public class SmallArrayMap extends HashMap<Object, Object> {
    public SmallArrayMap(int capacity) {
        super(Math.max(capacity, 0));
    }
}
