/*
 * Implements FileDesc.FileData over a ManagedFileDesc and identifies it by the file's path. Length
 * and modify time are read from disk on each call and remembered in public fields. createTime is
 * approximated by the smallest modify time seen so far. equals and hashCode compare paths only, so
 * two wrappers of the same path are interchangeable in sets and maps.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.concurrent.TimeUnit;

public final class FileDataImpl implements FileDesc.FileData {
    public final ManagedFileDesc file;

    public FileDataImpl(ManagedFileDesc paramFile) {
        this.file = paramFile;
    }

    public long modifyTime;
    public long cachedLength;
    public long minModifyTime;
    public byte[] cachedBytes;

    @Override
    public String id() {
        return file.toPath();
    }

    @Override
    public long length() {
        // File.length gives 0 for a missing file, so cachedLength drops to 0 in that case.
        long length = file.getFile().length();
        if (length != cachedLength) {
            cachedLength = length;
        }
        return cachedLength;
    }

    @Override
    public byte[] toBytes() {
        // A non-null cachedBytes is returned as is. Otherwise a file is read again on every call
        // and the bytes are not kept, and a directory with no cached bytes gives null.
        if (cachedBytes == null && !file.isDir()) {
            return FileUtil.toBytes(file.getFile());
        }
        return cachedBytes;
    }

    /**
     * The lowest modify time seen so far. minModifyTime starts at 0, takes the first time read and is only lowered after that.
     */
    @Override
    public long createTime() {
        // Called only for its side effect of refreshing minModifyTime before that value is
        // returned.
        lastModifyTime();
        return minModifyTime;
    }

    @Override
    public long lastModifyTime() {
        // For a missing file, returns 0 and leaves modifyTime and minModifyTime untouched.
        if (!new File(file.toPath()).exists()) {
            return 0;
        }

        try {
            // If reading the attributes fails, modifyTime keeps its previous value, and the
            // minimum check below uses that old value.
            this.modifyTime = Files.readAttributes(new File(file.toPath()).toPath(), BasicFileAttributes.class)
                    .lastModifiedTime().to(TimeUnit.MILLISECONDS);
        } catch (IOException ignore) {

        }
        // For example, reads of 5000 then 7000 keep the minimum at 5000, and a later read of 3000
        // lowers it to 3000. A read of 0 sets it to 0, which the next positive read then replaces.
        if (minModifyTime <= 0 || modifyTime < minModifyTime) {
            minModifyTime = modifyTime;
        }
        return modifyTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileDataImpl fileData = (FileDataImpl) o;
        return id().equals(fileData.id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
