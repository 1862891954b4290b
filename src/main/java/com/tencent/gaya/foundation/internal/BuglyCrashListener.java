/*
 * Connects the crash reporter's callback interface to a BuglyCrashMonitor host. When a crash is
 * saved, it wraps the reported fields in a CrashInfoImpl and notifies the host. When the reporter
 * asks for extra data, it copies the host log writer's entries newest first and returns them
 * gzip-compressed under 100 KiB, or uncompressed and cut near 80 KiB. The extra message is the
 * host's extras map flattened into key:value; pairs.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.feedback.eup.CrashHandleListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/** implemented the Bugly SDK's code interface behaviour */
public final class BuglyCrashListener implements CrashHandleListener {

    public final BuglyCrashMonitor host;

    public BuglyCrashListener(BuglyCrashMonitor host) {
        this.host = host;
    }

    @Override
    public final void onCrashHandleStart(boolean isNativeCrash) {
        // do nothing, stub to implement interface
    }

    @Override
    public final byte[] getCrashExtraData(boolean isNativeCrash, final String subType, final String address, final String stack, int signalCode, final long time) {
        // fetch / pack logs, newest first
        final CLogWriter writer = BuglyCrashMonitor.getState(host);
        final ArrayList<String> logs = new ArrayList<>();
        // Copies under the writer's lock so code holding the same lock cannot change the list
        // mid-copy; walking from the tail puts the newest entry at index 0.
        synchronized (writer.lock) {
            final LinkedList<String> entries = writer.entries;
            final ListIterator<String> it = entries.listIterator(entries.size());
            while (it.hasPrevious()) {
                logs.add(it.previous());
            }
        }
        // Number of newest lines the next gzip attempt may write; each oversized attempt lowers
        // it.
        int size = logs.size();

        // First, try optimize for limit size
        for (int i = 0 ; i < 3; i++) {
            try {
                final ByteArrayOutputStream bao = new ByteArrayOutputStream(1024);
                GZIPOutputStream gvs = new GZIPOutputStream(bao);
                int count = 0;
                for (int j = 0; j < size; j++) {
                    gvs.write((logs.get(j) + "\n").getBytes());
                    count++;
                    // Checked only every 200 lines, and bao holds only what the deflater has
                    // flushed so far, so the stop can come late; count records how many lines
                    // actually went in.
                    if (count % 200 == 0 && bao.size() > (80 * 1024)) {
                        break;
                    }
                }
                gvs.close();
                final byte[] bytes = bao.toByteArray();

                bao.close();
                if (bytes.length < 100 * 1024) {
                    return bytes;
                } else {
                    // shrink the line count by the overshoot plus a growing margin
                    float policy = (0.08f * (i + 1));
                    // Shrinks by the size ratio minus a growing margin (0.08, 0.16, 0.24).
                    // Example: the first attempt gives 200 KiB from 5000 lines, so the next size
                    // is (102400/204800 - 0.08) * 5000 = 0.42 * 5000 = 2100 lines. If the ratio
                    // falls below the margin, size becomes zero or negative, and the next attempt
                    // writes no lines.
                    size = (int) (((100 * 1024) / (double) bytes.length - policy) * count);
                }
            } catch (Exception e) {
                BuglyLog.e("GayaCrashMonitor", "dumpLogs " + e.toString());
                e.printStackTrace();
                // Any failure ends the gzip attempts and falls through to the uncompressed path.
                break;
            }
        }

        // Reached after three oversized attempts or an exception. Writes plain lines, newest
        // first, and stops after the first line that pushes the buffer past 80 KiB, so the result
        // can slightly exceed that.
        try {
            // Second, give a more aggressive limit
            final ByteArrayOutputStream bao = new ByteArrayOutputStream(1024);
            for (String s : logs) {
                bao.write((s + "\n").getBytes());
                if(bao.size() > (80 * 1024)) {
                    break;
                }
            }
            bao.close();
            return bao.toByteArray();
        } catch (Exception e) {
            BuglyLog.e("GayaCrashMonitor", "dumpLogs2 " + e.toString());
            e.printStackTrace();
        }

        // Only reached when the uncompressed path throws.
        return new byte[0];
    }

    @Override
    public final boolean onCrashSaving(boolean isNativeCrash, String subType, String address, String stack, int signalCode, long time, String userId, String deviceId, String crashUuid, String processName) {
        // notify crash occurred
        final CrashInfoImpl crashInfo = new CrashInfoImpl(isNativeCrash, subType, address, stack, signalCode, time, userId, deviceId, crashUuid, processName);
        // Reports the crash to the host tagged with the source name "bugly".
        host.notifyCrash(crashInfo, "bugly");
        return true;
    }

    @Override
    public final boolean onCrashHandleEnd(boolean b) {
        return true;
    }

    @Override
    public final String getCrashExtraMessage(boolean isNativeCrash, String subType, final String address, final String stack, final int signalCode, final long time) {
        // Append as crash extra message
        Map<String, String> extras = host.extras;
        StringBuilder sb = new StringBuilder();
        final Set<String> keys = extras.keySet();
        for (String k : keys) {
            sb.append(k).append(":").append(extras.get(k)).append(";");
        }
        return sb.toString();
    }
}
