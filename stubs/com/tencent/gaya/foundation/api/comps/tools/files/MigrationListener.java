// Stand-in for a type of Tencent's "gaya" foundation API (told when a file migration is done) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.util.List;

public interface MigrationListener {
    void migrationNotify(List createdDirectories, String envAbsPath);
}
