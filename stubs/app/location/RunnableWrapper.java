// Stand-in for a renamed internal of Tencent's location SDK (a pooled task around a Runnable) that the
// decompiled app/location/HandlerThreadUtil.java use; only the called members.
package app.location;

public final class RunnableWrapper extends TimedTask {
    public final Runnable runnable;
    public final int kind;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
