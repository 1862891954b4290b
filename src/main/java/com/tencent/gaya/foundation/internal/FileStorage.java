/*
 * Sets up the storage roots for one space and builds two FileDirectory trees over them,
 * privateCache and publicCache, then routes each path to one of them by prefix. An optional
 * FileIndexManager journal receives the file events passed through dispatch, dispatchEvent and
 * journalEvent. setOverflowPolicy stores a policy and schedules a job with it. applyOverflow first
 * rewrites the journal's index file from a fresh scan and then trims both trees. checkOverflow
 * tests a single file against the capacity left after subtracting the journal's own length.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.List;

public final class FileStorage {

    final File filesDir;
    final FileDirectory privateCache;
    final FileDirectory publicCache;
    private final SDKContext context;
    final File privateRoot;
    private final File publicRoot;
    private final File externalDir;
    private final boolean journalEnabled;
    long maxCapacity;
    FileFinder.FileDescOverflowPolicy overflowPolicy;
    FileIndexManager journal;

    public FileStorage(final SDKContext descriptor,
                       final String externalScope,
                       final String space, final boolean withJournal) {
        this.context = descriptor;
        this.filesDir = context.getContext().getFilesDir();

        // A given external scope is used only when it is non-empty and already exists; otherwise
        // the app's external files directory is used.
        if (!TextUtils.isEmpty(externalScope) && FileUtil.exists(externalScope)) {
            this.externalDir = new File(externalScope);
        } else {
            this.externalDir = context.getContext().getExternalFilesDir(null);
        }
        this.journalEnabled = withJournal;
        context.getOptions().isDebug();
        // A non-empty space nests both roots in a subdirectory of that name.
        if (!TextUtils.isEmpty(space)) {
            privateRoot = new File(externalDir, space);
            publicRoot = new File(filesDir, space);
        } else {
            privateRoot = externalDir;
            publicRoot = filesDir;
        }
        // privateCache has the flag set, so by FileDirectory.toPath its path is publicRoot, under
        // filesDir. publicCache's path is privateRoot, under externalDir.
        privateCache = new FileDirectory(this, privateRoot, publicRoot, "", true);
        publicCache = new FileDirectory(this, privateRoot, publicRoot, "", false);

        if (withJournal) {
            journal = new FileIndexManager(context.getBizId(), this);
        }

    }

    public FileStorage(final SDKContext context, final String space, final boolean withJournal) {
        this(context, null, space, withJournal);
    }

    public static void applyPolicy(final FileStorage storage, final FileFinder.FileDescOverflowPolicy policy) {
        storage.applyOverflow(policy);
    }

    private FileFinder.FileDescOverflowPolicy getOverflowPolicy() {
        return overflowPolicy;
    }

    private File getFilesDir() {
        return filesDir;
    }

    /**
     * <pre>
     *  获取指定路径对应的文件描述
     * </pre>
     *
     * @param filePath 路径
     * @return 文件描述
     */
    private ManagedFileDesc resolveFile(final String filePath) {
        // Paths under privateCache are resolved there. Every other path, including one outside
        // both roots, goes to publicCache, which joins any path not starting with its own path
        // beneath itself.
        return isPrivatePath(filePath) ? privateCache.getOrCreateFile(filePath)
                                       : publicCache.getOrCreateFile(filePath);
    }

    /**
     * For example, "/other/x", which lies outside both roots, resolves to a directory at
     * publicCache's path plus "/other/x".
     */
    public final FileDirectory resolveDir(final String path) {
        return isPrivatePath(path) ? privateCache.getOrCreateDir(path)
                                   : publicCache.getOrCreateDir(path);
    }

    private void applyOverflow(final FileFinder.FileDescOverflowPolicy policy) {
        if (journal != null) {

            FileIndexManager.getEnv(journal.privateDisk);
            // usePrivate is held true for the whole rebuild below and is cleared at its end.
            journal.usePrivate = true;

            // Files under the env's two caches and under the journal's rootDir are listed into a
            // collector over the journal; a missing env or rootDir skips that part.
            final FileCollector collector = new FileCollector(journal);
            if (journal.env != null) {

                FileUtil.list(new File(journal.env.privateCache.toPath()), null, collector);
                FileUtil.list(new File(journal.env.publicCache.toPath()), null, collector);
            }
            if (journal.rootDir != null) {

                FileUtil.list(new File(journal.rootDir.toPath()), null, collector);
            }

            // The private index is serialized as UTF-8 bytes and read back into publicDisk, and
            // publicDisk is what then gets written to the index file.
            final BinaryIO.BinaryStream walFileStream = new BinaryIO.BinaryStream();
            walFileStream.wrap(journal.privateDisk.toByteArray("utf-8"));
            FileIndexManager.getEnv(journal.publicDisk);
            journal.publicDisk.readFrom(walFileStream);
            // 先备份索引文件，写入失败时还原
            final File backup = new File(journal.indexFile.getParentFile(), journal.indexFile.getName() + ".bak");
            // The rename moves the old index away, so after a failed write the backup is the only
            // copy until it is renamed back.
            FileUtil.rename(journal.indexFile, backup);
            if (FileUtil.write(journal.indexFile, journal.publicDisk.toByteArray("utf-8"))) {
                FileUtil.delete(backup);
            } else {
                FileUtil.rename(backup, journal.indexFile);
            }
            journal.usePrivate = false;
        }

        // Trimming runs whether or not a journal exists, with the public tree first.
        publicCache.setOverflow(policy);
        privateCache.setOverflow(policy);
    }

    private File getExternalDir() {
        return externalDir;
    }

    private boolean isPublicPath(final String p) {
        return !TextUtils.isEmpty(p) && p.startsWith(publicCache.toPath());
    }

    private FileDirectory getPublicCache() {
        return publicCache;
    }

    private FileDirectory getPrivateCache() {
        return privateCache;
    }

    private long getJournalLength() {
        // Without a journal, the length counts as zero.
        if (journal == null) {
            return 0;
        }
        return journal.publicDisk.getTotalLength();
    }

    public final void journalEvent(final FileEventListener.Event e, final String path) {
        if (journal != null) {
            journal.onFileEvent(e, path);
        }
    }

    private long getMaxCapacity() {
        return maxCapacity;
    }

    public final void setOverflowPolicy(final FileFinder.FileDescOverflowPolicy policy) {
        // A null policy is ignored and keeps any earlier policy in place.
        if (policy == null) {
            return;
        }
        this.overflowPolicy = policy;
        // The capacity is captured at the moment the policy is set.
        this.maxCapacity = policy.maxCapacity();
        // The policy and this storage are handed to a DispatchRunnable job that is posted to the
        // Scheduled worker.
        context.getComponent(SDKJobs.class)
            .newJob(new DispatchRunnable(4, this, policy))
            .postTo(JobWorker.Type.Scheduled);
    }

    public final boolean isPrivatePath(final String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(privateCache.toPath());
    }

    private boolean isJournalEnabled() {
        return journalEnabled;
    }

    public final void checkOverflow(final FileFinder.FileDescOverflowPolicy policy, final String path) {
        if (policy == null) {
            return;
        }
        final File file = new File(path);
        // Directories and missing paths are skipped, so only a regular file is checked.
        if (!file.isFile()) {
            return;
        }
        // Looking the file up creates descriptors for its parent directory and for the file if
        // they are not yet recorded.
        final FileDataImpl dataNode = resolveDir(file.getParent()).getOrCreateFile(file.getName()).getData();

        // With capacity 100 and a journal of 30, the result is 70; a journal of 120 gives -20,
        // which is passed on as 0.
        final long total = policy.maxCapacity() - (journal != null ? journal.publicDisk.getTotalLength() : 0);

        if (policy.hasOverflow(dataNode, (total >= 0 ? total : 0))) {
            policy.overflow(dataNode);
        }
    }

    private static void overflowAll(final FileFinder.FileDescOverflowPolicy policy,
                                    final List<FileDesc.FileData> cites) {
        // A null list is ignored; otherwise each entry goes to overflow in list order.
        if (cites == null) {
            return;
        }

        for (int i = 0; i < cites.size(); i++) {
            policy.overflow(cites.get(i));
        }
    }

    public final void overflowPath(final String path) {
        // Until setOverflowPolicy has stored a policy, this field is null and checkOverflow
        // returns at once.
        checkOverflow(overflowPolicy, path);
    }

    public final boolean isLogDump() {
        return context.getOptions().getBoolValue(FileFinder.Options.Attribute.LOG_DUMP);
    }

    // Calls of DirChangeListener and CacheFileListener: file events go to the journal, and a change
    // under a watched root is checked against the stored overflow policy.
    public final void dispatch(final FileEventListener.Event e, final String path) {
        journalEvent(e, path);
    }

    public final void dispatchEvent(final FileEventListener.Event e, final String path) {
        journalEvent(e, path);
    }

    /**
     * The root argument is not used.
     */
    public final void notifyChanged(final File root, final String path) {
        overflowPath(path);
    }
}
