// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the report manager: its uploader,
// store and log flags) that the decompiled TaskRunnable, ReportCallback and ReportSendTask reach through
// static accessors; sendBatch sends nothing here.
package com.tencent.gaya.foundation.internal;

import java.util.List;

public class ReportManager {
    private final LogUploader uploader;
    private final ReportStore store = new ReportStore();
    private int flags;

    public ReportManager(LogUploader uploader) {
        this.uploader = uploader;
    }

    public static LogUploader getUploader(ReportManager manager) {
        return manager.uploader;
    }

    public static ReportStore getStore(ReportManager manager) {
        return manager.store;
    }

    public static int getFlags(ReportManager manager) {
        return manager.flags;
    }

    public static void sendBatch(ReportManager manager, List events) {
    }
}
