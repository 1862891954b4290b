// Stand-in for a renamed internal of androidx.core (Pools.SimplePool) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.pools;

import java.util.ArrayDeque;


public class ObjectPool {
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public Object acquire() {
        return items.poll();
    }

    public boolean release(Object item) {
        return items.size() < maxSize && items.offer(item);
    }
}
