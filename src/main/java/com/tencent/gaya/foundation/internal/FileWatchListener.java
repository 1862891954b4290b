/*
 * Keeps the disk index of FileIndexManager in step with file-system events. Each event picks
 * privateDisk or publicDisk from owner.usePrivate, updates the directory and file maps, counts and
 * total length, and reports a tag through onIndexChanged. Create and modify events then call
 * FileStorage.overflowPath when owner.env is set.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.files.jce.DirectoryInfo;
import com.tencent.gaya.foundation.files.jce.DiskInfo;
import com.tencent.gaya.foundation.files.jce.FileInfo;

import java.io.File;

public final class FileWatchListener extends FileEventListener {
    public final FileIndexManager owner;

    public FileWatchListener(FileIndexManager m) {
        owner = m;
    }

    @Override
    public void onCreated(String path) {
        // 判断文件还是目录
        File file = new File(path);
        // isDirectory is false for a path that is already gone, so such a path is indexed as a
        // file.
        if (file.isDirectory()) {
            owner.addDirectoryIndex(path);
        } else {
            owner.addFileIndex(path);
        }
        FileStorage storage = owner.env;
        if (storage != null) {
            storage.overflowPath(path);
        }
    }

    @Override
    public void onDeleted(String path) {
        // The deleted path can no longer be checked, so it is looked up both as a directory and as
        // a file. Both onIndexChanged calls happen even when nothing was removed.
        DiskInfo dirDisk = owner.usePrivate ? owner.privateDisk : owner.publicDisk;
        if (dirDisk.subDirs.get(path) != null) {
            dirDisk.dirCount -= 1L;
            dirDisk.subDirs.remove(path);
        }
        owner.onIndexChanged("deleteDirectoryIndex");
        DiskInfo fileDisk = owner.usePrivate ? owner.privateDisk : owner.publicDisk;
        FileInfo info = fileDisk.subfiles.get(path);
        if (info != null) {
            fileDisk.fileCount -= 1L;
            fileDisk.subfiles.remove(path);
            // Subtracts the recorded length, since the file can no longer be measured.
            fileDisk.totalLength -= info.length;
        }
        owner.onIndexChanged("deleteFileIndex");
    }

    @Override
    public void onModify(String path) {
        File file = new File(path);
        String tag;
        if (file.isDirectory()) {
            DiskInfo disk = owner.usePrivate ? owner.privateDisk : owner.publicDisk;
            // Only indexable paths update the maps, but the change is still reported for the
            // others.
            if (owner.isIndexable(path)) {
                DirectoryInfo dirInfo = owner.toDirectoryInfo(owner.findDir(file.getParent()).subDir(file.getName()));
                disk.subDirs.put(path, dirInfo);
            }
            tag = "updateDirectoryIndex";
        } else {
            DiskInfo disk = owner.usePrivate ? owner.privateDisk : owner.publicDisk;
            if (owner.isIndexable(path)) {
                FileInfo fileInfo = FileIndexManager.toFileInfo(owner.findDir(file.getParent()).subFile(file.getName()));
                FileInfo oldInfo = disk.subfiles.get(path);
                // For example, with a total of 1000 and a file whose length goes from 100 to 150,
                // the total drops to 900 and then rises to 1050.
                if (oldInfo != null) {
                    disk.totalLength -= oldInfo.length;
                }
                disk.totalLength += fileInfo.length;
                disk.subfiles.put(path, fileInfo);
            }
            // isIndexable is evaluated again for the tag, so the tag shows its result at the time
            // of the call.
            tag = "updateFileIndex:" + owner.isIndexable(path);
        }
        owner.onIndexChanged(tag);
        FileStorage storage = owner.env;
        if (storage != null) {
            storage.overflowPath(path);
        }
    }
}
