/*
 * Reacts to file events in a watched tree. When a directory is created, it registers and starts a
 * DirWatchListener for it through the DirWatcher's observer set, then replays CREATE events for
 * entries already inside. When a non-file path is deleted, it unregisters and stops a listener for
 * that path. Modifications are ignored.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;

import java.io.File;

public final class DirectoryWatcherListener extends FileEventListener {

    public final DirWatcher watchManager;

    public DirectoryWatcherListener(DirWatcher watchManager) {
        this.watchManager = watchManager;
    }

    @Override
    public final void onCreated(String path) {
        File createDir = new File(path);
        // Plain files get no watcher of their own, so only directories go on.
        if (!createDir.isDirectory()) {
            return;
        }
        // 启动监听新的文件夹监听器
        DirWatchListener dirWatchListener = new DirWatchListener(watchManager, path);
        boolean register = DirWatcher.getDirObservers(watchManager).register(dirWatchListener);
        if (register) {
            dirWatchListener.startWatching();

            // Each existing entry is fed to onEvent as a CREATE event with its own name, so
            // entries made before watching began are still reported.
            if (!createDir.exists()) {
                return;
            }
            File[] files = createDir.listFiles();
            if (files == null) {
                return;
            }

            // 为文件夹中已存在的文件补发创建事件
            for (File file : files) {
                Event newEvent = Event.CREATE;
                String filename = file.getName();
                dirWatchListener.onEvent(newEvent.getValue() | 0xfffff000, filename);
            }
        }
    }

    @Override
    public final void onModify(String path) {
        // 啥也不干
    }

    @Override
    public final void onDeleted(String path) {
        File deleteDir = new File(path);
        // Only a path that is still a regular file is ignored; any other path, including one
        // already gone, is handled as a directory.
        if (deleteDir.isFile()) {
            return;
        }
        // 取消文件夹监听器
        DirWatchListener dirWatchListener = new DirWatchListener(watchManager, path);
        boolean unregister = DirWatcher.getDirObservers(watchManager).unregister(dirWatchListener);
        if (unregister){
            dirWatchListener.stopWatching();
        }
    }
}
