// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (moves old SDK files to their new
// place) that the decompiled SDKFileFinderComponent posts migration jobs through; only the called
// members. A file job renames the file and tells the listener.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.SDKContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMigrator {
    public final SDKJobs jobManager;
    public MigrationListener listener;

    public FileMigrator(SDKContext context) {
        this.jobManager = context == null ? null : context.getComponent(SDKJobs.class);
    }

    /** Migrates the SDK's own directories; there is nothing old to move here. */
    public static class MigrateJob implements Runnable {
        public final FileMigrator migrator;

        public MigrateJob(FileMigrator migrator) {
            this.migrator = migrator;
        }

        @Override
        public void run() {
        }
    }

    /** Moves one file or directory and reports the new path to the listener. */
    public static class MigrateFileJob implements Runnable {
        public final FileMigrator migrator;
        public final String fromPath;
        public final String targetPath;

        public MigrateFileJob(FileMigrator migrator, String fromPath, String targetPath) {
            this.migrator = migrator;
            this.fromPath = fromPath;
            this.targetPath = targetPath;
        }

        @Override
        public void run() {
            List<String> created = new ArrayList<>();
            if (new File(fromPath).renameTo(new File(targetPath))) {
                created.add(targetPath);
            }
            MigrationListener l = migrator.listener;
            if (l != null) {
                l.migrationNotify(created, fromPath);
            }
        }
    }
}
