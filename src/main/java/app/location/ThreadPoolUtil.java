/*
 * Holds the process-wide task executors and measures how long queued tasks have waited. execute
 * stamps each task's start time and sends it to a 10-thread pool whose idle threads end after 30
 * s; executeLowPriority does the same on a single-thread pool that is created on first use and
 * cached under key 1. futureTimes maps queued futures to their tasks. accumulateWaitTime prunes
 * finished entries at most every 500 ms and sums the waits of tasks still queued, and
 * getMaxWaitTime returns the longest of those waits.
 */
package app.location;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 线程池工具类
 */
public abstract class ThreadPoolUtil {

	/**
	 * 主体线程池
	 */
	public static volatile TaskExecutor executor = null;

	/**
	 * 任务序号，每次加一
	 */
	public static final AtomicLong taskCounter = new AtomicLong();

	public static final TaskThreadFactory threadFactory = new TaskThreadFactory();

	public static final Hashtable priorityExecutors = new Hashtable();

	public static final Hashtable futureTimes = new Hashtable();

	static {
		// 初始化主线程池
		if (null == executor) {
			synchronized (ThreadPoolUtil.class) {
				if (null == executor) {
					executor = new TaskExecutor(10, 10, 30L,
							TimeUnit.SECONDS, threadFactory);
					// Core threads may time out too, so the pool can shrink to no threads after 30
					// s idle.
					executor.allowCoreThreadTimeOut(true);
				}
			}
		}
	}

	/**
	 * 查询任务队列中最大的等待时间长度
	 */
	public static long getMaxWaitTime(TaskExecutor executor2) {
		// Runs first so that each queued task's elapsedTime is refreshed before the maximum is
		// taken; like accumulateWaitTime, it expects every queue entry to be a ScheduledFuture.
		accumulateWaitTime(executor2);
		long cur = 0;
		for (Runnable r : executor2.getQueue()) {
			Future future = (ScheduledFuture) r;
			TimedTask rn = (TimedTask) futureTimes.get(future);
			if (!future.isDone() && rn != null) {
				cur = Math.max(rn.elapsedTime, cur);
			}
		}
		return cur;
	}

	/**
	 * 放入执行队列
	 */
	public static void execute(TimedTask command) {
		// taskCounter counts submissions, not completed tasks.
		taskCounter.getAndIncrement();
		command.startTime = System.currentTimeMillis();
		executor.execute(command);
	}

	/**
	 * 执行低优任务
	 */
	public static void executeLowPriority(TimedTask command) {
		taskCounter.getAndIncrement();
		command.startTime = System.currentTimeMillis();
		final int priority = 1;
		TaskExecutor exec = null;
		// Creation is locked on the class, so concurrent first calls build only one low-priority
		// pool.
		synchronized (ThreadPoolUtil.class) {
			exec = (TaskExecutor) priorityExecutors.get(priority);
			if (null == exec) {
				exec = new TaskExecutor(1, 1, 3L, TimeUnit.MINUTES, threadFactory);
				exec.allowCoreThreadTimeOut(true);
				priorityExecutors.put(priority, exec);
			}
		}
		exec.execute(command);
	}

	/**
	 * 返回还在队列中的任务队列累积时间
	 */
	public static long accumulateWaitTime(TaskExecutor executor) {
		try {
			if (!futureTimes.isEmpty()) {
				long now = System.currentTimeMillis();
				// The absolute value keeps pruning working if the clock moves backwards; with the
				// last prune at 1000 and now at 1400, the map is left alone.
				if (Math.abs(now - lastCleanupTime) >= 500) {
					lastCleanupTime = now;
					Iterator iter = futureTimes.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						ScheduledFuture key = (ScheduledFuture) entry.getKey();
						if (key.isDone()) {
							iter.remove();
						}
					}
				}
			}
		} catch (Throwable t) {
			if (ArLog.isLoggable()) {
				ArLog.error("ThreadPoolUtil",
						"clearTaskMapDoneTask() error.", t);
			}
		}
		long cur = 0;
		long curTime = System.currentTimeMillis();
		for (Runnable r : executor.getQueue()) {
			Future future = (ScheduledFuture) r;
			TimedTask rn = (TimedTask) futureTimes.get(future);
			if (!future.isDone() && rn != null) {
				// The wait so far is now minus the start time set at submission; only futures that
				// are still queued, not done and mapped in futureTimes count toward the sum.
				rn.elapsedTime = curTime - rn.startTime;
				cur += rn.elapsedTime;
			}
		}
		return cur;
	}

	/**
	 * Time of the last prune of futureTimes, shared by all callers.
	 */
	public static volatile long lastCleanupTime = 0;

}
