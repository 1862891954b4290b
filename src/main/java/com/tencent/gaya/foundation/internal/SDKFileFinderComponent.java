/*
 * Sets up the SDK's file storage from the business options when the component is created, then
 * serves descriptors for its directories and paths. onCreated must run first, since the other
 * instance methods read the storage it builds; it also applies any overflow policy and queues a
 * one-off migration on the scheduled worker. migrateFile reuses the same migrator, swapping in its
 * listener and queuing one job per valid request.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.List;

@SDKCompRefer(interfaceCls = SDKFileFinder.class, optionsClasses = FileFinderOptions.class)
public class SDKFileFinderComponent extends StatelessComponent implements SDKFileFinder {

    /**
     * Built in onCreated and read by the other instance methods.
     */
    private FileStorage env;
    /**
     * Picks the private or public cache as the SDK root returned by getSdkDirRoot.
     */
    private boolean usePrivate;
    private FileMigrator migrator;

    private static void collect(List list, String path) {}

    public static void collectPath(List list, String path) {
        collect(list, path);
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        // Without a DIR_NAME option the folder is named after the business id, so bizId 3 gives
        // "sdk_3"; auto-indexing defaults to true when the option is absent.
        final BizOptions options = context.getOptions();

        // 读取自定义根目录的值
        final String customRootDir = options.getStringValue(SDKOptions.GlobalOptions.Attribute.CUSTOM_ROOT_DIR);
        // 读取自定义目录的值
        final String myDir = options.getStringValue(FileFinder.Options.Attribute.DIR_NAME, "sdk_" + context.getBizId());
        // 读取是否使用私有磁盘
        usePrivate = options.getBoolValue(FileFinder.Options.Attribute.USE_PRIVATE_DISK);
        // 是否自动索引
        boolean autoIndex = options.getValue(FileFinder.Options.Attribute.AUTO_INDEX_FILES, boolean.class, true);
        // 超额溢出策略
        FileFinder.FileDescOverflowPolicy policy = options.getValue(FileFinder.Options.Attribute.OVERFLOW_POLICY, FileFinder.FileDescOverflowPolicy.class);

        // 设置目录结构
        if (!TextUtils.isEmpty(customRootDir) && FileUtil.exists(customRootDir)) {
            // The custom root is used only when it is non-empty and already exists; otherwise the
            // storage uses its default location.
            env = new FileStorage(context, customRootDir, myDir, autoIndex);
        } else {
            env = new FileStorage(context, myDir, autoIndex);
        }

        // 超额溢出策略
        if (policy != null){
            env.setOverflowPolicy(policy);
        }

        // migrateFile posts its jobs through this migrator's job manager to the same scheduled
        // worker.
        migrator = new FileMigrator(context);
        // 执行迁移
        migrator.jobManager.newJob(new FileMigrator.MigrateJob(migrator)).postTo(migrator.jobManager.get(JobWorker.Type.Scheduled));
    }

    @Override
    public FileDesc getSdkDirRoot() {
        // The Log, Temp, Download and Data getters below build on this root, so they follow the
        // same private or public choice.
        return usePrivate ? env.privateCache : env.publicCache;
    }

    @Override
    public FileDesc getSdkDirLog() {
        return getSdkDirRoot().addPath("Log");
    }

    @Override
    public FileDesc getSdkDirTemp() {
        return getSdkDirRoot().addPath("Temp");
    }

    @Override
    public FileDesc getSdkDirDownload() {
        return getSdkDirRoot().addPath("Download");
    }

    @Override
    public FileDesc getSdkDirData() {
        return getSdkDirRoot().addPath("Data");
    }

    @Override
    public long getCurrentUsage() {
        // Reports the public disk's byte total from the storage's index whichever disk is the
        // root, or 0 when the storage keeps no index.
        return env.journal != null ? env.journal.publicDisk.getTotalLength() : 0;
    }

    @Override
    public long getMaxCapacity() {
        return env.maxCapacity;
    }

    @Override
    public FileDesc asFileDesc(String path) {
        FileStorage env = this.env;
        FileDirectory dir =env.publicCache;
        // The storage decides which cache owns the path; paths it does not mark as private go to
        // the public cache.
        return (env.isPrivatePath(path) ? env.privateCache : dir).getOrCreateFile(path);
    }

    @Override
    public FileDesc asDirectoryDesc(String path) {
        return env.resolveDir(path);
    }

    @Override
    public FileSharePrefer getFileSharePrefer(String name) {
        return new FileSharePreferImpl(mContext, name);
    }

    @Override
    public void migrateFile(String fromPath, String targetPath, MigrationListener listener) {
        // A null listener is replaced with a MigrationNotifier so the migrator always has one to
        // call.
        if (null == listener){
            listener = new MigrationNotifier();
        }

        FileMigrator migrator = this.migrator;
        // Stored on the shared migrator, replacing any listener set by an earlier call.
        migrator.listener = listener;

        // 操作非法
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(targetPath) || !(new File(fromPath).exists())){
            // An empty path or a missing source ends here: the listener is notified with null at
            // once and no job is queued.
            migrator.listener.migrationNotify(null, fromPath);
            return;
        }

        migrator.jobManager.newJob(new FileMigrator.MigrateFileJob(migrator, fromPath, targetPath)).postTo(migrator.jobManager.get(JobWorker.Type.Scheduled));
    }

    /**
     * MigrationNotifier's name for collectPath.
     */
    public static void addToList(List list, String path) {
        collectPath(list, path);
    }
}
