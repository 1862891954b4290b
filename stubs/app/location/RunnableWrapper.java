// Stand-in for a renamed internal of Tencent's location SDK (a pooled task around a Runnable) that the
// decompiled app/location/HandlerThreadUtil.java use; only the called members.
package app.location;

public final class RunnableWrapper extends TimedTask {
    private final Runnable runnable;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
