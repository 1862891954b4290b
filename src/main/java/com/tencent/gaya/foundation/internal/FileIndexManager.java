/*
 * Keeps a size-and-count index of cached files in two DiskInfo trees and stores the public one in
 * a binary index file. Construction reads that file, then mounts the storage's cache roots. Later,
 * file-system events reach onFileEvent and the listener, which call back into the add, update and
 * remove methods to adjust counts and byte totals in place. The usePrivate flag picks which
 * DiskInfo each of those methods touches, and rebuildIndex sets it to fill the private tree by a
 * full scan before copying that tree into the public one and writing it out. With no storage, a
 * single root directory bounds the index instead.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.files.jce.DirectoryInfo;
import com.tencent.gaya.foundation.files.jce.DiskInfo;
import com.tencent.gaya.foundation.files.jce.FileInfo;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class FileIndexManager {

    /**
     * Storage whose cache roots are mounted and whose rules decide index scope. It is null when
     * built by the private constructor, in which case rootDir is used instead.
     */
    FileStorage env;
    /**
     * When true, the add, update, remove and log methods work on privateDisk instead of
     * publicDisk; only rebuildIndex sets it, for the length of its scan.
     */
    boolean usePrivate;
    /**
     * Binary index file: its contents are loaded into publicDisk, and saveIndex and rebuildIndex
     * write publicDisk back to it.
     */
    final File indexFile;
    FileDirectory rootDir;
    /**
     * Listener that is handed each file event first; it also receives the created, deleted and
     * modified callbacks that onFileEvent dispatches.
     */
    final FileEventListener listener = new FileWatchListener(this);
    final DiskInfo publicDisk;
    final DiskInfo privateDisk;

    /**
     * Names the index after the business id, so bizId 7 gives "biz_7.file_explorer_index" inside
     * the storage's files directory. Both disks start empty before loadIndex runs.
     */
    public FileIndexManager(int bizId, FileStorage env){
        this.env = env;
        String fileName = "biz_" + bizId + ".file_explorer_index";
        this.indexFile = new File(env.filesDir, fileName);
        this.publicDisk = new DiskInfo(0, 0, 0,new HashMap<String, FileInfo>(), new HashMap<String, DirectoryInfo>());
        this.privateDisk = new DiskInfo(0, 0, 0,new HashMap<String, FileInfo>(), new HashMap<String, DirectoryInfo>());
        loadIndex();
    }

    /**
     * Roots the index at one directory with no storage, so scope checks and path resolution fall
     * back to that root. The index file is required because loadIndex reads it.
     */
    private FileIndexManager(FileDirectory root, File indexFile)  {
        if (indexFile == null) {
            throw new IllegalArgumentException("必须指定索引文件");
        }
        this.rootDir = root;
        this.indexFile = indexFile;
        this.publicDisk = new DiskInfo(0, 0, 0,new HashMap<String, FileInfo>(), new HashMap<String, DirectoryInfo>());
        this.privateDisk = new DiskInfo(0, 0, 0,new HashMap<String, FileInfo>(), new HashMap<String, DirectoryInfo>());
        loadIndex();
    }

    /**
     * acceptAll returns true, so every file passes.
     */
    public static boolean isIndexable(File file) {
        return acceptAll(file);
    }

    /**
     * Zeroes the counters and installs fresh maps rather than clearing the old ones, so anything
     * still holding the previous maps keeps their contents.
     */
    public static void resetIndex(DiskInfo diskInfo) {
        diskInfo.dirCount = 0;
        diskInfo.fileCount = 0;
        diskInfo.totalLength = 0;
        diskInfo.subfiles = new HashMap<String, FileInfo>();
        diskInfo.subDirs = new HashMap<String, DirectoryInfo>();
    }

    private static boolean acceptAll(File file) {
        return true;
    }

    private static FileStorage getEnv(FileIndexManager manager){
        return manager.env;
    }

    /**
     * A missing index file is created empty. An existing but empty file leaves publicDisk at its
     * zero state, while a non-empty one is decoded as UTF-8 into publicDisk.
     */
    private void loadIndex() {
        if (!indexFile.exists()) {
            FileUtil.createFile(indexFile);
        } else {
            byte[] bytes = FileUtil.toBytes(indexFile);
            if (bytes.length > 0) {
                BinaryCodec.BinaryStream stream = new BinaryCodec.BinaryStream();
                stream.encoding = "utf-8";
                stream.wrap(bytes);
                publicDisk.readFrom(stream);
            }
        }
        // Mounting runs after loading, so root entries already in the loaded index are kept and
        // only missing roots are added. The private cache is mounted before the public one.
        if (env != null) {
            mountRootDirectory(env.privateCache);
            mountRootDirectory(env.publicCache);
        }
    }

    /**
     * The listener gets the raw event first. Only when its onEvent returns false is the event
     * mapped here: creates and move-ins go to onCreated, deletes and move-outs to onDeleted,
     * finished writes to onModify, and any other kind is dropped.
     */
    public final void onFileEvent(FileEventListener.Event event, String path) {
        if (!listener.onEvent(event, path)) {
            switch (event){
                case CREATE:
                case MOVED_TO:
                    listener.onCreated(path);
                    break;
                case DELETE:
                case DELETE_SELF:
                case MOVED_FROM:
                case MOVE_SELF:
                    listener.onDeleted(path);
                    break;
                case CLOSE_WRITE:
                    listener.onModify(path);
                    break;
            }
        }
    }

    private long getFileCount() {
        return publicDisk.getFileCount();
    }

    private long getDirCount() {
        return publicDisk.getDirCount();
    }

    private long getTotalLength() {
        return publicDisk.getTotalLength();
    }

    /**
     * Scans the directory recursively through FileUtil.findFiles with ValidFileFilter. It builds
     * one FileInfo per plain file and one nested DirectoryInfo per subdirectory, creating entries
     * in the directory tree as it goes.
     */
    public final DirectoryInfo indexDirectory(FileDirectory directory) {
        DirectoryInfo dirInfo = new DirectoryInfo();
        dirInfo.info = createFileInfo(directory);
        File[] list = FileUtil.findFiles(directory.getFile(), new ValidFileFilter());
        dirInfo.subfiles = new ArrayList<FileInfo>();
        dirInfo.subDirs = new ArrayList<DirectoryInfo>();
        for (File elem : list) {
            if (elem.isFile()) {
                dirInfo.subfiles.add(toFileInfo(directory.getOrCreateFile(elem.getName())));
            } else if (elem.isDirectory()){
                dirInfo.subDirs.add(indexDirectory(directory.getOrCreateDir(elem.getName())));
            }
        }
        // Counts cover only direct children, while totalLength comes from the directory's own
        // stats rather than a sum of the children built here.
        dirInfo.fileCount = dirInfo.subfiles.size();
        dirInfo.dirCount = dirInfo.subDirs.size();
        dirInfo.totalLength = directory.getStats().length();
        return dirInfo;
    }

    private static FileInfo createFileInfo(FileDirectory directory) {
        FileStats stats = directory.getStats();
        FileInfo info = new FileInfo();
        info.path = stats.directory.toPath();
        info.length = stats.length();
        stats.lastModifyTime();
        info.createTime = stats.createTime;
        info.modifyTime = stats.lastModifyTime();
        return info;
    }

    /**
     * Moves the current index aside as ".bak" before writing. A successful write deletes the
     * backup and a failed one renames it back, so a failed save leaves the last written index in
     * place.
     */
    private void saveIndex() {
        File backup = new File(indexFile.getParentFile(), indexFile.getName() + ".bak");
        FileUtil.rename(indexFile, backup);
        if (FileUtil.write(indexFile, publicDisk.toByteArray("utf-8"))) {
            FileUtil.delete(backup);
        } else {
            FileUtil.rename(backup, indexFile);
        }
    }

    /**
     * Scans the root fresh and adds it to the active disk under the root's path only if that key
     * is absent; then dirCount rises by one and totalLength by the scanned size. If the key
     * exists, the fresh scan is discarded and the counters stay as they were.
     */
    private void mountRootDirectory(FileDirectory root) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        if (diskInfo.subfiles == null) {
            publicDisk.subfiles = new HashMap<String, FileInfo>();
        }
        if (diskInfo.subDirs == null) {
            publicDisk.subDirs = new HashMap<String, DirectoryInfo>();
        }
        DirectoryInfo dirInfo = indexDirectory(root);
        DirectoryInfo old = diskInfo.subDirs.get(root.toPath());
        if (old == null) {
            diskInfo.dirCount += 1;
            diskInfo.totalLength += dirInfo.totalLength;
            diskInfo.subDirs.put(root.toPath(), dirInfo);
        }
        logIndexChange("mountRootDirectoryOnDisk");
    }

    /**
     * Sets usePrivate before scanning, so the collector's callbacks into addFile and addDirectory
     * fill the just-reset privateDisk rather than the live publicDisk.
     */
    private void rebuildIndex() {
        resetIndex(privateDisk);
        usePrivate = true;
        FileCollector collector = new FileCollector(this);
        if (env != null) {
            FileUtil.list(new File(env.privateCache.toPath()), null, collector);
            FileUtil.list(new File(env.publicCache.toPath()), null, collector);
        }
        if (rootDir != null) {
            FileUtil.list(new File(rootDir.toPath()), null, collector);
        }
        // Copies the rebuilt tree into publicDisk by encoding privateDisk and decoding those bytes
        // after publicDisk is reset, then saves it with the same backup-and-restore steps as
        // saveIndex.
        BinaryCodec.BinaryStream stream = new BinaryCodec.BinaryStream();
        stream.wrap(privateDisk.toByteArray("utf-8"));
        resetIndex(publicDisk);
        publicDisk.readFrom(stream);
        File backup = new File(indexFile.getParentFile(), indexFile.getName() + ".bak");
        FileUtil.rename(indexFile, backup);
        if (FileUtil.write(indexFile, publicDisk.toByteArray("utf-8"))) {
            FileUtil.delete(backup);
        } else {
            FileUtil.rename(backup, indexFile);
        }
        // Cleared only after the save, so every update made during the rebuild lands in
        // privateDisk.
        usePrivate = false;
    }

    /**
     * Unlike the add and update methods, this has no scope check, so a path already gone from disk
     * (which isInIndexScope would reject) can still be removed. An unknown path changes nothing
     * but is still logged.
     */
    private void removeFileIndex(String path) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        FileInfo oldFile = diskInfo.subfiles.get(path);
        if (oldFile != null) {
            diskInfo.fileCount -= 1;
            diskInfo.subfiles.remove(path);
            diskInfo.totalLength -= oldFile.length;
        }
        logIndexChange("deleteFileIndex");
    }

    /**
     * Counts a path only the first time it is seen, and otherwise swaps its old length for the new
     * one. For example, a 100-byte entry rewritten at 150 bytes raises totalLength by 50 and
     * leaves fileCount unchanged. Out-of-scope paths are ignored without logging.
     */
    public final void addFileIndex(String path) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        if (isInIndexScope(path)) {
            File file = new File(path);
            FileDirectory dir = resolveFile(file.getParent());
            FileInfo fileInfo = toFileInfo(dir.getOrCreateFile(file.getName()));
            FileInfo oldFile = diskInfo.subfiles.get(path);
            if (oldFile == null) {
                diskInfo.fileCount += 1;
            } else {
                diskInfo.totalLength -= oldFile.length;
            }
            diskInfo.totalLength += fileInfo.length;
            diskInfo.subfiles.put(path, fileInfo);
            logIndexChange("addFileIndex");
        }
    }

    /**
     * Works like addFileIndex but never changes fileCount, even when the path had no entry, so a
     * first update adds bytes without counting a file. The log line also records the scope result.
     */
    private void updateFileIndex(String path) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        if (isInIndexScope(path)) {
            File file = new File(path);
            FileDirectory dir = resolveFile(file.getParent());
            FileInfo fileInfo = toFileInfo(dir.getOrCreateFile(file.getName()));
            FileInfo oldFile = diskInfo.subfiles.get(path);
            if (oldFile != null) {
                diskInfo.totalLength -= oldFile.length;
            }
            diskInfo.totalLength += fileInfo.length;
            diskInfo.subfiles.put(path, fileInfo);
        }
        logIndexChange("updateFileIndex:" + isInIndexScope(path));
    }

    /**
     * With storage, the storage resolves the path. Otherwise the root itself is returned for its
     * own path, and any other path is looked up or created below the root.
     */
    public final FileDirectory resolveFile(String path) {
        if (env != null) {
            return env.resolveDir(path);
        }
        if (rootDir.toPath().equals(path)) {
            return rootDir;
        } else {
            return rootDir.getOrCreateDir(path);
        }
    }

    /**
     * Takes the creation time from the data's earliest recorded modify time rather than from a
     * separate creation field.
     */
    public static FileInfo toFileInfo(ManagedFileDesc desc) {
        FileDataImpl fileData = desc.getData();
        FileInfo info = new FileInfo();
        info.path = fileData.file.toPath();
        info.length = fileData.length();
        fileData.lastModifyTime();
        info.createTime = fileData.minModifyTime;
        info.modifyTime = fileData.lastModifyTime();
        return info;
    }

    /**
     * Re-indexes the whole directory and counts it only when its path is new; the disk's
     * totalLength is not adjusted here.
     */
    public final void addDirectoryIndex(String path) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        if (isInIndexScope(path)) {
            File file = new File(path);
            FileDirectory dir =resolveFile(file.getParent());
            DirectoryInfo dirInfo = indexDirectory(dir.getOrCreateDir(file.getName()));
            DirectoryInfo oldDir = diskInfo.subDirs.get(path);
            if (oldDir == null) {
                diskInfo.dirCount += 1;
            }
            diskInfo.subDirs.put(path, dirInfo);
            logIndexChange("addDirectoryIndex");
        }
    }

    /**
     * Replaces the directory's entry with a fresh scan without touching dirCount or totalLength,
     * and logs even when the path is out of scope.
     */
    private void updateDirectoryIndex(String path) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        if (isInIndexScope(path)) {
            File file = new File(path);
            FileDirectory dir =resolveFile(file.getParent());
            DirectoryInfo dirInfo = indexDirectory(dir.getOrCreateDir(file.getName()));
            diskInfo.subDirs.put(path, dirInfo);
        }
        logIndexChange("updateDirectoryIndex");
    }

    /**
     * Lowers only dirCount; the directory's bytes stay in totalLength.
     */
    private void removeDirectoryIndex(String path) {
        DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
        DirectoryInfo oldDir = diskInfo.subDirs.get(path);
        if (oldDir != null) {
            diskInfo.dirCount -= 1;
            diskInfo.subDirs.remove(path);
        }
        logIndexChange("deleteDirectoryIndex");
    }

    /**
     * A path is in scope only if it is non-empty and exists. With storage, private paths always
     * qualify and other paths must start with the public cache path. With only a root, paths must
     * start with the root path; with neither, any existing path qualifies.
     */
    public final boolean isInIndexScope(String path) {
        boolean inScope = false;
        if (env != null) {
            if (!TextUtils.isEmpty(path) && FileUtil.exists(path))  {
                if (!env.isPrivatePath(path)) {
                    FileStorage storage = FileIndexManager.getEnv(this);
                    if (TextUtils.isEmpty(path) || !path.startsWith(storage.publicCache.toPath())) {
                        inScope = false;
                    } else {
                        inScope = true;
                    }
                } else {
                    inScope = true;
                }
            }
        } else if (rootDir != null) {
            inScope = !TextUtils.isEmpty(path) && FileUtil.exists(path) && path.startsWith(rootDir.toPath());
        } else {
            inScope = !TextUtils.isEmpty(path) && FileUtil.exists(path);
        }
        return inScope;
    }

    /**
     * Dumps the active disk to the log only when storage exists and has log dump enabled.
     */
    public final void logIndexChange(String message) {
        if (env != null && env.isLogDump()) {
            StringBuilder sb = new StringBuilder();
            DiskInfo diskInfo = usePrivate ? privateDisk : publicDisk;
            diskInfo.display(sb, 10);
            Log.i(CommonLogTags.FILE_EXPLORER.name(), message + " : " + sb);
        }
    }

    // Names FileCollector, FileWatchListener and FileStorage use for the members above.
    public final void addFile(String path) {
        addFileIndex(path);
    }

    public final void addDirectory(String path) {
        addDirectoryIndex(path);
    }

    public final boolean isIndexable(String path) {
        return isInIndexScope(path);
    }

    public final FileDirectory findDir(String path) {
        return resolveFile(path);
    }

    public final DirectoryInfo toDirectoryInfo(FileDirectory directory) {
        return indexDirectory(directory);
    }

    public final void onIndexChanged(String message) {
        logIndexChange(message);
    }

    /**
     * Returns its argument unchanged.
     */
    static DiskInfo getEnv(DiskInfo disk) {
        return disk;
    }
}
