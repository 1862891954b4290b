// Stand-in for a type of Tencent's "gaya" foundation API (the file finder's options and overflow policy) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.foundation.api.comps.tools.files;

import com.tencent.gaya.framework.tools.KVMap;
import java.util.List;

public interface FileFinder {
    /** Decides when stored files take too much room and what to do with them. */
    interface FileDescOverflowPolicy {
        long maxCapacity();

        boolean hasOverflow(FileDesc.FileData data, long available);

        void onOverFlow(List<FileDesc.FileData> overflowed);

        void overflow(FileDesc.FileData data);
    }

    /** The file finder's options. */
    interface Options {
        Options autoIndex(boolean enable);

        Options directoryName(String name);

        Options logDump(boolean enable);

        Options overflow(FileDescOverflowPolicy policy);

        Options usePrivateDisk(boolean use);

        KVMap.KeyValues data();

        /** Option keys of the file finder. */
        enum Attribute {
            AUTO_INDEX_FILES,
            DIR_NAME,
            LOG_DUMP,
            OVERFLOW_POLICY,
            USE_PRIVATE_DISK
        }
    }
}
