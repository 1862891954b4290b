// Stand-in for a type of Tencent's "gaya" foundation API (the file-finder component) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and call; only the used members.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.Component;

public interface SDKFileFinder extends Component {
    FileDesc getSdkDirRoot();

    FileDesc getSdkDirLog();

    FileDesc getSdkDirTemp();

    FileDesc getSdkDirDownload();

    FileDesc getSdkDirData();

    long getCurrentUsage();

    long getMaxCapacity();

    FileDesc asFileDesc(String path);

    FileDesc asDirectoryDesc(String path);

    FileSharePrefer getFileSharePrefer(String name);

    void migrateFile(String fromPath, String targetPath, MigrationListener listener);
}
