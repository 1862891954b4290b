/*
 * Represents one cached file whose location is one of two directories, chosen by a private flag
 * fixed at construction. The File and its FileDataImpl are built lazily and rebuilt after delete,
 * and equality and hash code go through that data object. A FileWatcher on the file's path is
 * created up front and starts when a registration leaves it with one listener. Events are
 * suspended while the file is deleted or an overflow policy handles it, and writeTo refuses all
 * writes during that time.
 */
package com.tencent.gaya.foundation.internal;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ManagedFileDesc implements FileDesc {

    /**
     * While true, writeTo returns false without touching the file; it is set and cleared around
     * delete and overflow handling.
     */
    private final AtomicBoolean suspended = new AtomicBoolean();
    private final File privateDir;
    private final File publicDir;
    private final String fileName;
    private final boolean privateFlag;

    private final FileEventListener fileListener = new CacheFileListener(this);
    /**
     * Filled by newFileDesc on the first getFile and cleared by delete and clearCache, so the next
     * getFile creates the file again.
     */
    private File resolvedFile;
    private FileWatcher watcher;
    private FileFinder.FileDescOverflowPolicy overflowPolicy;
    private FileDataImpl fileData;
    private final FileStorage env;

    /**
     * Fields are assigned before the watcher is built because toPath, which names the watched
     * path, reads the directories, the name and the flag.
     */
    public ManagedFileDesc(FileStorage root, File dir, File publicDir, String fileName, boolean privateFlag) {
        this.env = root;
        this.privateDir = dir;
        this.publicDir = publicDir;
        this.fileName = fileName;
        this.privateFlag = privateFlag;
        this.fileData = new FileDataImpl(this);
        this.watcher = new FileWatcher(toPath());
    }

    private ManagedFileDesc(File dir, File publicDir, String fileName){
        this(dir, publicDir, fileName, false);
    }

    private ManagedFileDesc(File dir, File publicDir, String fileName, boolean privateFlag) {
        this(null, dir, publicDir, fileName, privateFlag);
    }

    /**
     * Drops both cached objects so the next getFile and getData rebuild them.
     */
    private void clearCache() {
        resolvedFile = null;
        fileData = null;
    }

    public final void suspendEvents() {
        suspended.set(true);
    }

    private void resumeEvents() {
        suspended.set(false);
    }

    public static FileWatcher getWatcher(ManagedFileDesc managedFileDesc) {
        return managedFileDesc.watcher;
    }

    public static FileFinder.FileDescOverflowPolicy getOverflowPolicy(ManagedFileDesc managedFileDesc) {
        return managedFileDesc.overflowPolicy;
    }

    public static FileStorage getEnv(ManagedFileDesc managedFileDesc) {
        return managedFileDesc.env;
    }

    @Override
    public final FileDesc addFile(String child) {
        return this;
    }

    @Override
    public final FileDesc addPath(String subPath) {
        return this;
    }

    /**
     * Events are suspended around the delete so writes during it are refused. Afterwards the
     * caches are dropped, so a later getFile recreates an empty file at the same path.
     */
    @Override
    public final void delete() {
        suspendEvents();
        FileUtil.delete(getFile());
        resumeEvents();
        resolvedFile = null;
        fileData = null;
    }

    /**
     * Two descriptors are equal when their FileDataImpl objects are equal; calling this may create
     * those objects.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ManagedFileDesc.class != object.getClass()) {
            return false;
        }
        ManagedFileDesc o = (ManagedFileDesc) object;
        return getData().equals(o.getData());
    }

    /**
     * newFileDesc called with the descriptor's own flag returns this, so the call fills
     * resolvedFile on this object and creates the file on disk.
     */
    @Override
    public final File getFile() {
        if (resolvedFile == null) {
            newFileDesc(privateFlag);
        }
        return resolvedFile;
    }

    @Override
    public final FileData getFileData() {
        return getData();
    }

    public final FileDataImpl getData() {
        if (fileData == null) {
            fileData = new FileDataImpl(this);
        }
        return fileData;
    }

    @Override
    public final int hashCode() {
        return getData().hashCode();
    }

    @Override
    public final boolean isDir() {
        return false;
    }

    @Override
    public final boolean isFile() {
        return true;
    }

    @Override
    public final boolean isPrivate() {
        return privateFlag;
    }

    /**
     * With a matching flag this descriptor is reused; otherwise a new one is built without
     * storage. Either way the file is created, the descriptor's own listener is registered, and a
     * minModifyTime of 0 is replaced with the current time, which also becomes modifyTime.
     */
    @Override
    public final FileDesc newFileDesc(boolean inPrivateDir) {
        // 目标磁盘不同时创建新的描述对象
        ManagedFileDesc desc = privateFlag == inPrivateDir
                ? this : new ManagedFileDesc(privateDir, publicDir, fileName, inPrivateDir);
        File dir = inPrivateDir ? desc.publicDir : desc.privateDir;
        desc.resolvedFile = new File(dir, desc.fileName);
        FileUtil.createFile(desc.resolvedFile);
        desc.registerFileEvent(desc.fileListener);
        FileDataImpl fileData = desc.getData();
        if (fileData.minModifyTime == 0) {
            fileData.minModifyTime = System.currentTimeMillis();
            fileData.modifyTime = fileData.minModifyTime;
        }
        return desc;
    }

    @Override
    public final void registerFileEvent(FileEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        FileWatcher watcher = this.watcher;
        if (watcher != null) {
            watcher.listeners.register(eventListener);
            if (watcher.listeners.size() == 1) {
                watcher.startWatching();
            }
        }
    }

    @Override
    public final void setOverflow(FileFinder.FileDescOverflowPolicy policy) {
        // The policy is stored even when null, which clears it. Space left is the quota minus the
        // current length: a 1000-byte quota with a 1200-byte file leaves -200, so overflow
        // handling runs even if hasOverflow says no. The policy is told first and then applied,
        // with writes refused meanwhile.
        this.overflowPolicy = policy;
        if (policy != null) {
            FileDataImpl fileData = getData();
            long quota = policy.maxCapacity(), length = fileData.length();
            long available = quota - length;
            if (policy.hasOverflow(fileData, available) || available < 0) {
                suspendEvents();
                policy.onOverFlow(Collections.singletonList(fileData));
                policy.overflow(fileData);
                resumeEvents();
            }
        }
    }

    @Override
    public final String toPath() {
        // Built from the directory selected by the flag and the name alone, without resolving or
        // creating the file.
        return new File(privateFlag ? publicDir : privateDir, fileName).getAbsolutePath();
    }

    @NonNull
    @Override
    public final String toString() {
        return toPath();
    }

    @Override
    public final void unregisterFileEvent(FileEventListener eventListener) {
        if (eventListener == null) {
            return;
        }

        FileWatcher watcher = this.watcher;
        if (watcher != null) {
            watcher.unregister(eventListener);
        }
    }

    @Override
    public final boolean writeTo(byte[] content, boolean append) {
        // Returns true only when non-null, non-empty content was written. Suspended events, null
        // content or a failed write give false, and an empty array that succeeds on disk still
        // returns false.
        if (suspended.get()) {
            return false;
        }
        boolean writeSuccess = false;
        FileDataImpl fileData = getData();
        if (append) {
            if (content != null && FileUtil.writeContinue(fileData.file.getFile(), content)) {
                writeSuccess = content.length != 0;
                // Keeps an in-memory copy of the file while the tracked length stays within 10240
                // bytes. With 10000 bytes cached, a 500-byte append makes 10500 and drops the
                // copy; since appends only grow the length, the copy stays dropped until a full
                // rewrite.
                fileData.cachedLength += content.length;
                if (fileData.cachedLength <= 10240) {
                    byte[] targetArray = (byte[]) Streams.mergeArray(fileData.cachedBytes, content);
                    fileData.cachedBytes = targetArray;
                } else {
                    fileData.cachedBytes = null;
                }
                fileData.modifyTime = System.currentTimeMillis();
            }
        } else {
            if (content != null && FileUtil.write(fileData.file.getFile(), content)) {
                writeSuccess = content.length != 0;
                // A full rewrite resets the tracked length to this content, so a rewrite of up to
                // 10240 bytes restores the cached copy.
                fileData.cachedLength = content.length;
                if (fileData.cachedLength <= 10240) {
                    byte[] targetArray = (byte[]) Streams.mergeArray(null, content);
                    fileData.cachedBytes = targetArray;
                } else {
                    fileData.cachedBytes = null;
                }
                fileData.modifyTime = System.currentTimeMillis();
            }
        }
        return writeSuccess;
    }

}
