// Stand-in for a renamed internal of Tencent's location SDK (a scheduled task with its retry) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public class ScheduleTask {
    public RetryTask retryTask;
}
