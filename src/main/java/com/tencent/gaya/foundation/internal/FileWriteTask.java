/*
 * Runnable that appends content to a file under the CacheFileWriter's directory and then records
 * that file in the writer's registry according to mode.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;

public final class FileWriteTask implements Runnable {

    public final CacheFileWriter owner;

    public final String filePath;
    public final String content;
    public final int mode;

    public FileWriteTask(CacheFileWriter owner, String filePath, String content, int mode) {
        this.owner = owner;
        this.filePath = filePath;
        this.content = content;
        this.mode = mode;
    }

    @Override
    public final void run() {
        File file = new File(CacheFileWriter.getDirectory(owner), this.filePath);
        boolean fileExists = file.exists();
        String content = this.content;
        // A new file is created and gets the writer's header before the content, so the header
        // appears once per file; existing files get only the content.
        if (!fileExists) {
            FileUtil.createFile(file);
            content = CacheFileWriter.getFileHeader(owner) + content;
        }
        FileUtil.writeLine(file, content);
        // TEMPORARY and PERSISTENT files are registered accordingly, and any other mode leaves the
        // file unregistered.
        if (this.mode == CacheFileWriter.LogEntry.LogEntryKind.TEMPORARY) {
            owner.fileRegistry.addTemporary(file);
        } else if (this.mode == CacheFileWriter.LogEntry.LogEntryKind.PERSISTENT) {
            owner.fileRegistry.addPersistent(file);
        }
    }
}
