/*
 * When it fires, posts a TaskDispatcher for the owning RsaKeyTask with code 24 to a background
 * thread, then cancels the timer so it stops further runs.
 */
package app.location;

import java.util.Timer;
import java.util.TimerTask;

import app.dispatch.TaskDispatcher;

public final class TimeoutTask extends TimerTask {
    public final RsaKeyTask owner;
    public final Timer timer;

    public TimeoutTask(RsaKeyTask owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public final void run() {
        HandlerThreadUtil.postToBackground(new TaskDispatcher(this.owner, 24));
        this.timer.cancel();
    }
}
