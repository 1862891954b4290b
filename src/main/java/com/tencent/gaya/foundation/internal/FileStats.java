/*
 * Directory-level FileData for a FileDirectory. length sums the lengths of every entry that
 * getFiles returns, and the times come from the file-system attributes of the directory itself.
 * Identity, equality and hash all follow the directory's path, and toBytes yields null.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.concurrent.TimeUnit;

public final class FileStats implements FileDesc.FileData {
    public final FileDirectory directory;
    public long lastModified;
    public long createTime;
    public long totalLength;

    public FileStats(final FileDirectory directory0) {
        this.directory = directory0;
    }

    @Override
    public final long length() {
        // The total is rebuilt from zero on each call rather than accumulated across calls.
        this.totalLength = 0L;
        for (FileDesc f : this.directory.getFiles()) {
            final FileDesc.FileData d = f.getFileData();
            this.totalLength = this.totalLength + d.length();
        }
        return this.totalLength;
    }

    @Override
    public final long lastModifyTime() {
        File f = FileDirectory.getFile(this.directory);
        if (f != null && f.exists()) {
            Path p = f.toPath();
            try {
                BasicFileAttributes attr = Files.readAttributes(p, BasicFileAttributes.class);
                // On an IOException the previous lastModified value is kept.
                this.lastModified = attr.lastModifiedTime().to(TimeUnit.MILLISECONDS);
            } catch (IOException e) {
            }
            // createTime is only ever lowered toward lastModified. For example, createTime 5000
            // and lastModified 3000 give a createTime of 3000, while a createTime still at 0 stays
            // 0.
            if (this.lastModified != 0L && this.lastModified < this.createTime) {
                this.createTime = this.lastModified;
            }
        }
        return this.lastModified;
    }

    @Override
    public final long createTime() {
        // Refreshes the times first, so createTime reflects the latest lastModified.
        this.lastModifyTime();
        return this.createTime;
    }

    @Override
    public final String id() {
        return this.directory.toPath();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            if (FileStats.class != obj.getClass()) {
                return false;
            } else {
                FileStats stats = (FileStats) obj;
                return this.directory.toPath().equals(stats.directory.toPath());
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.directory.toPath().hashCode();
    }

    @Override
    public final byte[] toBytes() {
        return null;
    }
}
