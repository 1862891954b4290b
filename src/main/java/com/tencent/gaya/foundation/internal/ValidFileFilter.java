/*
 * A FileFilter that accepts a file exactly when FileIndexManager.isIndexable returns true for it.
 */
package com.tencent.gaya.foundation.internal;

import java.io.File;
import java.io.FileFilter;

/**
 * 通过{@link FileIndexManager}判断文件是否可以建立索引
 */
public final class ValidFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        return FileIndexManager.isIndexable(file);
    }
}
