/*
 * Shares named HandlerThreads among callers by reference count. Acquiring a name creates and
 * starts its thread on first use and counts later uses; releasing counts down and shuts the thread
 * down on the last release. Delays asked for by earlier, non-final releases are kept as deadlines,
 * so the final shutdown waits at least until the latest of them. Every method synchronizes on the
 * class, which keeps the three maps consistent with each other.
 */
package app.location;

import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;

public abstract class HandlerThreadUtil {

	/**
	 * Keyed by thread name; in the shown code a name is in refCounts exactly when it has a thread
	 * here.
	 */
	public static final ConcurrentHashMap handlerThreads = new ConcurrentHashMap();
	
	public static final ConcurrentHashMap refCounts = new ConcurrentHashMap();
	
	/**
	 * Latest shutdown time asked for by non-final releases, stored as currentTimeMillis plus the
	 * delay.
	 */
	public static final ConcurrentHashMap releaseDeadlines = new ConcurrentHashMap();
	
	/**
	 * 获取指定名称的{@link HandlerThread}
	 */
	public static synchronized HandlerThread getHandlerThread(String name) {
		return acquireHandlerThread(name);
	}
	
	public static synchronized HandlerThread acquireHandlerThread(String name) {
		HandlerThread ht = (HandlerThread) handlerThreads.get(name);
		
		if (ht == null) {
			ht = new HandlerThread(name, 0);
			ht.start();
			
			handlerThreads.put(name, ht);
			refCounts.put(name, 1);
		} else {
			Integer count = (Integer) refCounts.get(name);
			refCounts.put(name, count + 1);
		}
		
		return ht;
	}
	
	/**
	 * &#x6dfb;&#x52a0;&#x4efb;&#x52a1;&#x2018;&#x5230;&#x6700;&#x4f4e;&#x4f18;&#x5148;&#x7ea7;&#x7ebf;&#x7a0b;&#x6c60;
	 */
	public static synchronized void postToBackground(Runnable r) {
		// Runs r on ThreadPoolUtil's single-thread low-priority pool, through a RunnableWrapper.
		ThreadPoolUtil.executeLowPriority(new RunnableWrapper(r, 1));
	}
	
	public static synchronized void releaseHandlerThread(String name, long delayMillis) {
		Integer count = (Integer) refCounts.get(name);
		
		// An unknown name, or one already fully released, has no effect.
		if (count == null) {
			return;
		} else if (count == 1) {
			refCounts.remove(name);
			
			ThreadStopper.stop(new Thread[]{(Thread) handlerThreads.get(name)});

			HandlerThread ht = (HandlerThread) handlerThreads.remove(name);
			if (releaseDeadlines.containsKey(name)) {
				long passedMilliseconds = System.currentTimeMillis() - ((Long) releaseDeadlines.remove(name)).longValue();
				// -passedMilliseconds is the time left until the stored deadline: a deadline 2000
				// ms ahead gives 2000, so the delay becomes at least that; a deadline already
				// passed gives a negative value, and the given delay wins.
				delayMillis = Math.max(delayMillis, -passedMilliseconds);
			}
			LocationUtils.quitThreadDelayed(ht, null, delayMillis);
		} else {
			refCounts.put(name, count - 1);			
			// A zero delay leaves any stored deadline unchanged; any other delay keeps the later
			// of the old and new deadlines.
			if (delayMillis != 0) {
				long oldDeadline = releaseDeadlines.containsKey(name) ? ((Long) releaseDeadlines.get(name)).longValue() : 0;
				long newDeadline = System.currentTimeMillis() + delayMillis;
				releaseDeadlines.put(name, Math.max(newDeadline, oldDeadline));
			}
		}
	}
}
