/*
 * Represents one directory in a tree of file descriptors whose paths are derived from a private
 * root, a public root and a name. Children are kept in a concurrent map keyed by absolute path and
 * are created on demand by getOrCreateFile and getOrCreateDir. A nested path such as "a/b.txt"
 * becomes an entry of this directory, not of a child "a". getFile sets the directory up on first
 * use through newFileDesc, which creates it on disk, registers a change listener with its
 * DirWatcher and stamps the creation time. setOverflow walks the tree against a capacity and hands
 * any files over it to the overflow policy.
 */
package com.tencent.gaya.foundation.internal;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * <pre>
 *  目录文件描述，维护其下的子文件与子目录
 *
 * </pre>
 */
public final class FileDirectory implements FileDesc {
    private final File privateRoot;
    private final File publicRoot;
    private final String name;
    private final FileStorage owner;
    /**
     * Keys are absolute paths, so the same file reached by a relative name or by its full path
     * maps to one entry.
     */
    private final Map<String, FileDesc> children = new ConcurrentHashMap<>();
    /**
     * Raised while delete removes the directory from disk, and lowered before reset.
     */
    private final AtomicBoolean updating = new AtomicBoolean();
    private final boolean privateFlag;
    /**
     * Registered with the watcher in newFileDesc and unregistered in reset.
     */
    private final FileEventListener eventListener = new DirChangeListener(this);
    /**
     * 记录该目录对应本地存储路径
     */
    private File file;
    private DirWatcher watcher;
    /**
     * Set by setOverflow and read through the static getOverflowPolicy.
     */
    private FileFinder.FileDescOverflowPolicy overflowPolicy;

    private FileDirectory(final File privateRoot, final File publicRoot, final String name) {
        this(privateRoot, publicRoot, name, (byte) 0);
    }

    private FileDirectory(final File privateRoot, final File publicRoot, final String name, final byte marker) {

        // Builds a directory with no owning storage and with the private flag off.
        this(null, privateRoot, publicRoot, name, false);
    }

    public FileDirectory(final FileStorage owner, final File privateRoot,
                          final File publicRoot, final String name, final boolean privateFlag) {
        this.owner = owner;
        this.privateRoot = privateRoot;
        this.publicRoot = publicRoot;
        this.name = name;
        this.privateFlag = privateFlag;
        // The watcher is created here on the resolved path, but it only starts once a listener is
        // registered.
        this.watcher = new DirWatcher(toPath());
    }

    /**
     * Works depth-first: the directory's own files are charged against the remaining capacity
     * first, then each subdirectory continues with what is left, and the remainder is returned. A
     * file is collected when the policy flags it or when the remainder has gone below zero. With
     * capacity 100 and files of 60 and 50, the remainder goes to 40 and then to -10, so the second
     * file in map order is collected.
     */
    private static long trimOverflow(final FileDirectory directory, long offspringLength,
                                     final FileFinder.FileDescOverflowPolicy policy,
                                     final List<FileDesc.FileData> overflowList) {
        final List<FileDirectory> child = new ArrayList<>();
        final Collection<FileDesc> descCollection = directory.listEntries();

        for (FileDesc desc : descCollection) {
            if (desc.isDir()) {
                child.add((FileDirectory) desc);
            } else {
                final FileData fd = desc.getFileData();
                offspringLength -= fd.length();
                // && binds tighter than ||, so a negative remainder collects the file even when
                // the policy is null; each collected file has its events suspended before it is
                // listed.
                if (policy != null && policy.hasOverflow(fd, offspringLength) || offspringLength < 0) {
                    ((ManagedFileDesc) desc).suspendEvents();
                    overflowList.add(desc.getFileData());
                }
            }
        }

        for (FileDirectory sd : child) {
            offspringLength = trimOverflow(sd, offspringLength, policy, overflowList);
        }

        return offspringLength;
    }

    public static FileFinder.FileDescOverflowPolicy getOverflowPolicy(
        final FileDirectory directory) {
        return directory.overflowPolicy;
    }

    private FileDesc getChild(final String sub) {
        return children.get(sub);
    }

    public static Map getChildren(final FileDirectory directory) {
        return directory.children;
    }

    public static FileStorage getOwner(final FileDirectory directory) {
        return directory.owner;
    }

    public static File getLocalFile(final FileDirectory directory) {
        return directory.file;
    }

    private DirWatcher getWatcher() {
        return watcher;
    }

    private String getPrivatePath() {
        return new File(privateRoot, name).getAbsolutePath();
    }

    private String getPublicPath() {
        return new File(publicRoot, name).getAbsolutePath();
    }

    /**
     * Strips whichever of the private or public path prefixes the child's path. With private path
     * "/r/d", the child "/r/d/x" gives "/x"; a path under neither root comes back whole.
     */
    private String relativePath(final File child) {
        return child.getAbsolutePath().startsWith(
            getPrivatePath()) ?
            child.getAbsolutePath().substring(getPrivatePath().length())
            : child.getAbsolutePath().startsWith(getPublicPath()) ?
                child.getAbsolutePath().substring(getPublicPath().length())
                : child.getAbsolutePath();
    }

    /**
     * Leaves the directory to be set up again by the next getFile call.
     */
    private void reset() {
        file = null;
        children.clear();
        unregisterFileEvent(eventListener);
    }

    private void markUpdating() {
        updating.set(true);
    }

    private void markIdle() {
        updating.set(false);
    }

    @Override
    public final String toPath() {
        // When privateFlag is true the path lies under publicRoot, otherwise under privateRoot;
        // newFileDesc places the directory the same way.
        return new File(privateFlag ? publicRoot : privateRoot, name).getAbsolutePath();
    }

    @Override
    @NonNull public final String toString() {
        return toPath();
    }

    private FileStats fileData;

    /**
     * 延迟创建该目录的文件状态
     *
     * @return 文件状态
     */
    public final FileStats getStats() {
        // Created on first use; equals and hashCode also go through here.
        if (this.fileData == null) {
            this.fileData = new FileStats(this);
        }
        return this.fileData;
    }


    /**
     * 在此目录下获取或创建一个文件描述。
     *
     * @param name 路径可以是相对路径或者以本目录路径开头的绝对路径
     * @return 返回文件描述
     * @throws RuntimeException 名称为空，或与已有目录同名时抛出
     */
    public final ManagedFileDesc getOrCreateFile(final String name) {
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException("文件名不能为null或空");
        }

        // 若为绝对路径，直接获取
        File targetFile = new File(toPath(), name);
        // A name starting with this directory's path is taken as absolute. Any other name, even
        // one starting with "/", is joined beneath this directory.
        if (name.startsWith(toPath())) {    // 绝对路径
            targetFile = new File(name);
        }

        final String key = targetFile.getAbsolutePath();

        // An existing entry is reused; asking for a file where a directory is already recorded
        // throws.
        final FileDesc desc = children.get(key);
        if (desc != null) {
            if (desc.isDir()) {
                throw new RuntimeException("指定的名称" + targetFile.getName()
                                           + "和目录名冲突！");
            }
            return (ManagedFileDesc) desc;
        } else {
            // The new descriptor's roots are this directory's private and public paths plus the
            // parent's relative part. For "x/y.txt" it gets roots ending in "/x" and the name
            // "y.txt".
            final String relativePath = relativePath(targetFile.getParentFile());
            final ManagedFileDesc ret = new ManagedFileDesc(owner,
                new File(getPrivatePath(), relativePath), new File(getPublicPath(), relativePath),
                targetFile.getName(), privateFlag);
            children.put(key, ret);
            return ret;
        }
    }

    /**
     * 同上，但用于获取或创建子目录；名称为空或等于本目录路径时返回本目录。
     *
     * @param name 同上
     * @return 返回目录
     * @throws RuntimeException 与已有文件同名时抛出
     */
    public final FileDirectory getOrCreateDir(final String name) {
        // An empty name, or this directory's own path, returns this directory rather than a child
        // entry.
        if (TextUtils.isEmpty(name) || toPath().equals(name)) {
            return this;
        }
        File targetFile = new File(toPath(), name);
        if (name.startsWith(toPath())) {    // 绝对路径
            targetFile = new File(name);
        }

        final String key = targetFile.getAbsolutePath();

        final FileDesc desc = children.get(key);
        if (desc != null) {
            if (desc.isFile()) {
                throw new RuntimeException("指定的名称" + targetFile.getName()
                                           + "和文件名冲突！");
            }
            return (FileDirectory) desc;
        } else {
            // Uses the same root derivation as for files: the parent's relative part is appended
            // to both this directory's private and public paths.
            final FileDirectory ret =
                new FileDirectory(owner, new File(getPrivatePath(), relativePath(targetFile.getParentFile())),// 相对于上方的路径，直接拼接即可。
                    new File(getPublicPath(), relativePath(targetFile.getParentFile())),
                    targetFile.getName(), privateFlag);
            children.put(key, ret);
            return ret;
        }
    }

    //------------------------- override function
    @Override
    public final FileDesc addFile(final String path) {
        return getOrCreateFile(path);
    }

    @Override
    public final FileDesc addPath(final String path) {
        return getOrCreateDir(path);
    }

    public final Collection<FileDesc> listEntries() {
        return children.values();
    }

    //------------------------- event methods
    @Override
    public final void registerFileEvent(final FileEventListener listener) {
        // A null listener, or a missing watcher, is ignored.
        if (listener != null) {
            if (watcher != null) {
                watcher.addListener(listener);
            }
        }
    }

    @Override
    public final void unregisterFileEvent(final FileEventListener listener) {
        if (listener != null) {
            if (watcher != null) {
                watcher.removeListener(listener);
            }
        }
    }

    @Override
    public final void setOverflow(final FileFinder.FileDescOverflowPolicy pOverflowPolicy) {
        // The policy is stored even when it is null; a null policy only clears the stored one and
        // trims nothing.
        overflowPolicy = pOverflowPolicy;
        if (pOverflowPolicy != null) {
            List<FileData> cites = new ArrayList<>();
            long maxThreshold = pOverflowPolicy.maxCapacity();
            // The remaining capacity returned by trimOverflow is not used; only the collected list
            // matters.
            trimOverflow(this, maxThreshold, pOverflowPolicy, cites);
            // The policy first receives the whole list, then overflow is called for each entry in
            // collection order.
            pOverflowPolicy.onOverFlow(cites);
            for (FileData fd : cites) {
                pOverflowPolicy.overflow(fd);
            }
        }
    }

    //================================ 实现FileDesc
    @Override
    public final void delete() {
        this.markUpdating();
        // getFile sets the directory up first if that has not been done, so delete always has a
        // path to remove.
        final File file = getFile();
        FileUtil.delete(file);
        this.markIdle();
        // reset runs after the deletion, clearing the children and unregistering the change
        // listener.
        this.reset();
    }


    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileDirectory another = (FileDirectory) o;
        // Two directories of the same class are equal when their FileStats are equal.
        return getStats().equals(another.getStats());
    }

    @Override
    public final File getFile() {
        if (file == null) {
            // Calling newFileDesc with the directory's own flag sets file on this instance.
            newFileDesc(privateFlag);
        }
        return file;
    }

    @Override
    public final FileData getFileData() {
        return getStats();
    }

    @Override
    public final int hashCode() {
        return getStats().hashCode();
    }

    @Override
    public final boolean isDir() {
        return true;
    }

    @Override
    public final boolean isFile() {
        return false;
    }

    @Override
    public final boolean isPrivate() {
        return privateFlag;
    }


    @Override
    public final FileDesc newFileDesc(final boolean privateFile) {
        FileDirectory target = this;
        // A different flag yields a new sibling with the same roots and name instead of changing
        // this directory; in that case this instance's file stays unset.
        if (privateFlag != privateFile) {

            target = new FileDirectory(owner, privateRoot, publicRoot, name, privateFile);
        }
        // The path follows the flag in the same way as toPath: a true flag places the directory
        // under publicRoot.
        final File f = privateFile ? new File(target.publicRoot, target.name) : new File(target.privateRoot, target.name);
        target.file = f;
        FileUtil.createDir(f);
        // Registering the first listener starts the watcher, so the directory is watched from here
        // on.
        target.registerFileEvent(target.eventListener);

        final FileStats stats = target.getStats();

        // 首次建立时记录创建时间与修改时间
        if (stats.createTime == 0L ) {
            stats.createTime = System.currentTimeMillis();
            stats.lastModified = stats.createTime;
        }

        return target;
    }


    @Override
    public final boolean writeTo(final byte[] bytes, final boolean append) {
        // A directory takes no bytes, so this write always reports failure.
        return false;
    }

    // Names used by DirChangeListener, FileStats and FileWatchListener for the members above.
    public static Map getChildIndex(final FileDirectory directory) {
        return directory.children;
    }

    public static File getRoot(final FileDirectory directory) {
        return directory.privateRoot;
    }

    /**
     * The local file, or null until getFile() has set the directory up; unlike getFile() it
     * creates nothing.
     */
    public static File getFile(final FileDirectory directory) {
        return directory.file;
    }

    public final FileDesc addDirectory(final String path) {
        return getOrCreateDir(path);
    }

    public final Collection<FileDesc> getFiles() {
        return listEntries();
    }

    public final FileDirectory subDir(final String name) {
        return getOrCreateDir(name);
    }

    public final ManagedFileDesc subFile(final String name) {
        return getOrCreateFile(name);
    }
}
