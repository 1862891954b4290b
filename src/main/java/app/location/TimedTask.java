/*
 * Runnable base that records elapsed time since startTime, then runs the subclass's execute.
 */
package app.location;

/**
 * 定时任务基类
 * 封装任务的时间记录和执行逻辑
 */
public abstract class TimedTask implements Runnable {
    /**
     * Callers set this before run; left at 0, elapsedTime becomes the full epoch time in
     * milliseconds.
     */
    public long startTime;
    public long elapsedTime;

    /**
     * 执行具体任务逻辑
     */
    public abstract void execute();

    @Override
    public final void run() {
        // 计算自startTime起的耗时
        elapsedTime = System.currentTimeMillis() - startTime;
        // elapsedTime is already set when execute runs, so subclasses can read it.
        execute();
    }
}
