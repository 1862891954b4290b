// Stand-in for a renamed internal of androidx.collection (LongSparseArray) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.collection;

import java.util.HashMap;

public class LongKeyedArray extends HashMap<Long, Object> {
    public LongKeyedArray(Object unused) {
    }
}
