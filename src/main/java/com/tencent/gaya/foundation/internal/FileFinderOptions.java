/*
 * Collects file-finder settings as typed entries in one KVMap.KeyValues, keyed by
 * FileFinder.Options.Attribute. Every setter stores its value there and returns this so calls can
 * be chained, and data() hands out that same map for the component to read back.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.KVMap;

public final class FileFinderOptions implements FileFinder.Options {

    /**
     * Shared store behind every setter and data(); data() returns this field itself.
     */
    private final KVMap.KeyValues values = new KVMap.KeyValues();

    {
        // Defaults are written when the object is built, before any setter runs: auto-indexing on,
        // private disk and log dump off. Directory name and overflow policy get no entry here.
        autoIndex(true);
        usePrivateDisk(false);
        logDump(false);
    }

    @Override
    public final FileFinder.Options autoIndex(boolean enable) {
        values.addValue(Attribute.AUTO_INDEX_FILES, boolean.class, enable);
        return this;
    }

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

    @Override
    public final FileFinder.Options directoryName(String name) {
        values.addValue(Attribute.DIR_NAME, String.class, name);
        return this;
    }

    @Override
    public final FileFinder.Options logDump(boolean enable) {
        values.addValue(Attribute.LOG_DUMP, boolean.class, enable);
        return this;
    }

    @Override
    public final FileFinder.Options overflow(FileFinder.FileDescOverflowPolicy policy) {
        values.addValue(Attribute.OVERFLOW_POLICY, FileFinder.FileDescOverflowPolicy.class, policy);
        return this;
    }

    @Override
    public final FileFinder.Options usePrivateDisk(boolean use) {
        values.addValue(Attribute.USE_PRIVATE_DISK, boolean.class, use);
        return this;
    }
}
