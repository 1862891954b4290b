// Stand-in for a type of Tencent's "gaya" foundation SDK (the JCE record of a disk's file index: counts, total length, files and directories by path) that the decompiled com/tencent/gaya/foundation/internal/*.java fill, read and serialise; only the used members, plain bodies for the JCE coding.
package com.tencent.gaya.foundation.files.jce;

import java.util.Map;

public class DiskInfo {
    public long dirCount;
    public long fileCount;
    public long totalLength;
    public Map<String, FileInfo> subfiles;
    public Map<String, DirectoryInfo> subDirs;

    public DiskInfo(long dirCount, long fileCount, long totalLength, Map<String, FileInfo> subfiles, Map<String, DirectoryInfo> subDirs) {
        this.dirCount = dirCount;
        this.fileCount = fileCount;
        this.totalLength = totalLength;
        this.subfiles = subfiles;
        this.subDirs = subDirs;
    }

    public long getDirCount() {
        return dirCount;
    }

    public long getFileCount() {
        return fileCount;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /** Plain body: no JCE encoding here, so no bytes. */
    public byte[] toByteArray(String encoding) {
        return new byte[0];
    }

    /** Plain body: no JCE decoding here; the stream (the tree's BinaryCodec/BinaryIO stream) is not read. */
    public void readFrom(Object stream) {
    }

    /** Appends the counts to the builder. */
    public void display(StringBuilder sb, int level) {
        sb.append("dirCount: ").append(dirCount)
                .append(", fileCount: ").append(fileCount)
                .append(", totalLength: ").append(totalLength);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
