// Stand-in for an R8-renamed class of the app's build (androidx.activity.d, a Runnable carrying a
// holder and a kind) that the decompiled gaya DispatchRunnable posts to the main thread; nothing runs.
package androidx.activity;

public final class d_2 implements Runnable {
    public final Object holder;
    public final int kind;

    public d_2(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
