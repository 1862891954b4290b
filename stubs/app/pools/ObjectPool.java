// Stand-in for a renamed internal of androidx.core (Pools.SimplePool) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.pools;

public class ObjectPool {
    public ObjectPool(int maxSize) {
    }
}
