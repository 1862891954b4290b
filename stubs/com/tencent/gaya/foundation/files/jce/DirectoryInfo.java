// Stand-in for a type of Tencent's "gaya" foundation SDK (the JCE record of one indexed directory) that the decompiled com/tencent/gaya/foundation/internal/*.java fill and read; only the used members.
package com.tencent.gaya.foundation.files.jce;

import java.util.ArrayList;

public class DirectoryInfo {
    public FileInfo info;
    public ArrayList<FileInfo> subfiles;
    public ArrayList<DirectoryInfo> subDirs;
    public long fileCount;
    public long dirCount;
    public long totalLength;
}
