// Stand-in for a renamed internal of Tencent's location SDK (the retry of a scheduled task) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public final class RetryTask {
    public RetryTask(ScheduleTask owner) {
    }
}
