// Stand-in for a renamed internal of Tencent's location SDK (the pooled task that applies a config) that
// the decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public final class ProviderTask extends TimedTask {
    public ProviderTask(ConfigTask config) {
    }

    @Override
    public void execute() {
    }
}
