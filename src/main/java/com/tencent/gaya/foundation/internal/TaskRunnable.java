/*
 * Runs one queued piece of work, chosen by type. Type 0 adds a LogEvent to the uploader of a
 * ReportManager and sends a batch once flushAll is set or the queue reaches 64. Every other type
 * treats target as an a_2 and payload as a UserInfoBean, passes them to static a_2 calls and, when
 * flushAll is set, posts an IndexedTask. All fields are final, so a task carries everything it
 * needs from construction to run.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.x_2;
import com.tencent.bugly.proguard.y_2;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.tools.BitUtils;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object payload;
    public final boolean flushAll;

    public TaskRunnable(int type, Object target, boolean flushAll, /*@Nullable*/Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.flushAll = flushAll;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ReportManager m = (ReportManager) target;
                ReportManager.getUploader(m).enqueue((LogEvent) payload);
                // The batch is sent when flushAll is set or when at least 64 events are queued,
                // counting the one just added.
                if (flushAll || ReportManager.getUploader(m).eventQueue.size() >= 64) {
                    LogUploader uploader = ReportManager.getUploader(m);
                    // take at most 64 queued events into one batch, then drop the queue
                    ArrayList sendList = new ArrayList<>();
                    // Takes events from the tail. With 70 queued, 64 go into sendList and the
                    // remaining 6 are removed by clear() without being sent.
                    while (sendList.size() < 64 && !uploader.eventQueue.isEmpty()) {
                        sendList.add(uploader.eventQueue.pollLast());
                    }
                    uploader.eventQueue.clear();
                    if (BitUtils.hasFlag(ReportManager.getFlags(m), 3840, 1)) {
                        Log.i(LogTags.REPORT.name(), "report eventQueueToArrayBytes...");
                    }
                    ReportManager.sendBatch(m, sendList);
                }
                break;
            }
            default: {
                com.tencent.bugly.crashreport.biz.a_2 t = (com.tencent.bugly.crashreport.biz.a_2) target;
                UserInfoBean ui = (UserInfoBean) payload;

                try {
                    // A null payload skips the recording step, but a flush is still posted when
                    // flushAll is set.
                    if (ui != null) {
                        com.tencent.bugly.crashreport.biz.a_2.a(t, ui);
                        y_2.c("[UserInfo] Record user info.");
                        com.tencent.bugly.crashreport.biz.a_2.a(t, ui, false);
                    }
                    if (flushAll) {
                        // The post is skipped when x_2.a() returns null.
                        x_2 handler = x_2.a();
                        if (handler != null) {
                            handler.a(new RunnableTasks.IndexedTask(t, 0));
                        }
                    }
                } catch (Throwable e) {
                    // Every Throwable is caught, so run never propagates; it is printed unless
                    // y_2.a(e) returns true.
                    if (!y_2.a(e)) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
