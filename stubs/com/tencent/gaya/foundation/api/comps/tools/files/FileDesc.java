// Stand-in for a type of Tencent's "gaya" foundation API (a managed file or directory and its data) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and call; only the used members.
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.io.File;

public interface FileDesc {
    String toPath();

    File getFile();

    FileData getFileData();

    boolean isDir();

    boolean isFile();

    boolean isPrivate();

    FileDesc addFile(String path);

    FileDesc addPath(String path);

    FileDesc newFileDesc(boolean inPrivateDir);

    void delete();

    boolean writeTo(byte[] bytes, boolean append);

    void registerFileEvent(FileEventListener listener);

    void unregisterFileEvent(FileEventListener listener);

    void setOverflow(FileFinder.FileDescOverflowPolicy policy);

    /** The data of a file. */
    interface FileData {
        String id();

        long length();

        byte[] toBytes();

        long createTime();

        long lastModifyTime();
    }
}
