// Stand-in for a renamed internal of Tencent's location SDK (thread bookkeeping) that the decompiled
// app/location/HandlerThreadUtil.java use; only the called members.
package app.location;

public final class ThreadStopper {
    /** Forgets the threads; they are quit by their owner. */
    public static void stop(Thread[] threads) {
    }
}
