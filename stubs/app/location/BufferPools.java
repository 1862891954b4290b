// Stand-in for a renamed internal of Tencent's location SDK (its shared byte-buffer pools) that the
// decompiled app/compat/CompatUtils.java and app/savedstate/registry/BeaconNetworkClient.java use; only the
// called members.
package app.location;

public final class BufferPools {
    public static final BufferPools shared = new BufferPools();
    public static final BufferPools pool = shared;

    /** A buffer of at least size bytes. */
    public byte[] obtain(int size) {
        return new byte[size];
    }

    public byte[] getBytes(int size) {
        return obtain(size);
    }

    /** Hands a buffer back; the pool keeps none. */
    public void release(byte[] buffer) {
    }
}
