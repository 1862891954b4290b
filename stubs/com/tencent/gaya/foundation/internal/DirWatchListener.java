// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the FileObserver kept for one
// directory of a DirWatcher) that the decompiled DirWatcher, DirectoryWatcherListener and
// FileObserverToggle create, start, stop and feed; its events go on to the DirWatcher (passed as the
// FileObserver it is). Two are equal when they watch the same path, so the watcher's observer set holds
// one per directory.
package com.tencent.gaya.foundation.internal;

import android.os.FileObserver;

import java.io.File;

public class DirWatchListener extends FileObserver {
    private final FileObserver watcher;
    private final String path;

    public DirWatchListener(FileObserver watcher, String path) {
        super(path);
        this.watcher = watcher;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String name) {
        watcher.onEvent(event, name == null ? path : path + File.separator + name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DirWatchListener && path.equals(((DirWatchListener) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
