// Stand-in for a renamed internal of Tencent's location SDK (a report file policy) that the decompiled
// app/location/GnssReport.java, GnssTrackReporter.java and StatLogger.java use; only the called members.
package app.location;

import java.util.ArrayList;

public class ReportConfig {
    public final ArrayList whiteList = new ArrayList();

    public String getTag() {
        return "";
    }

    public String getPrefix() {
        return "";
    }

    public long[] getSizeLevels() {
        return new long[0];
    }

    public long[] getLimitLevels() {
        return new long[0];
    }

    public int getBufferSize() {
        return 0;
    }

    public long getMinFileSize() {
        return 0L;
    }

    public long getMaxFileSize() {
        return 0L;
    }

    public long getMaxCacheSize() {
        return 0L;
    }

    public long getRetentionTime() {
        return 0L;
    }

    public int getThreadCount() {
        return 1;
    }

    public int getRetryCount() {
        return 0;
    }

    public long getTimeout() {
        return 0L;
    }

    public String getUploadUrl() {
        return "";
    }

    public boolean isReflowEnabled() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public ArrayList getWhiteList() {
        return whiteList;
    }

    public byte[] encrypt(byte[] data) {
        return data;
    }

    public int getVersion() {
        return 0;
    }

    public String buildHeader() {
        return "";
    }

    public String buildBody() {
        return "";
    }

    public String getTrackId() {
        return "";
    }
}
