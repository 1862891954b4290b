/*
 * Callback that records each File it receives in a FileIndexManager by absolute path: as a file
 * when it is a regular file, otherwise as a directory, so nonexistent paths also land among the
 * directories.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

import java.io.File;

public final class FileCollector implements Streams.Callback {

    public final FileIndexManager manager;

    public FileCollector(FileIndexManager manager) {
        this.manager = manager;
    }

    @Override
    public final void callback(Object o) {
        final File f = (File) o;
        final boolean b = f.isFile();
        final FileIndexManager n = this.manager;
        final String path = f.getAbsolutePath();
        if (b) {
            n.addFile(path);
        } else {
            n.addDirectory(path);
        }
    }
}
