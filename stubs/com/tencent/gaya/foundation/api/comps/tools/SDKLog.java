// Stand-in for a type of Tencent's "gaya" foundation API (the log component) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and call; only the used members.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.Component;
import java.io.File;

public interface SDKLog extends Component {
    LogBrief indexFile();

    void recordToFile(int level, String prefix, String topic, String content);

    Trace trace();

    void updateLogOption(Logger.Options options);

    File packReportLog(boolean removeAfterPacked, long from, long to, String fileName);

    void v(String message, LogTags... extras);

    void v(LogTags tag, String message, LogTags... extras);

    void v(String message, Throwable e, LogTags... extras);

    void v(LogTags tag, String message, Throwable e, LogTags... extras);

    void d(String message, LogTags... extras);

    void d(LogTags tag, String message, LogTags... extras);

    void d(String message, Throwable e, LogTags... extras);

    void d(LogTags tag, String message, Throwable e, LogTags... extras);

    void i(String message, LogTags... extras);

    void i(LogTags tag, String message, LogTags... extras);

    void i(String message, Throwable e, LogTags... extras);

    void i(LogTags tag, String message, Throwable e, LogTags... extras);

    void w(String message, LogTags... extras);

    void w(LogTags tag, String message, LogTags... extras);

    void w(String message, Throwable e, LogTags... extras);

    void w(LogTags tag, String message, Throwable e, LogTags... extras);

    void e(String message, LogTags... extras);

    void e(LogTags tag, String message, LogTags... extras);

    void e(String message, Throwable e, LogTags... extras);

    void e(LogTags tag, String message, Throwable e, LogTags... extras);
}
