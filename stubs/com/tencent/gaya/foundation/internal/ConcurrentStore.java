// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a string map guarded by a
// read/write lock) that the decompiled DispatchRunnable refills and SdkEnvironment hands out.
package com.tencent.gaya.foundation.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConcurrentStore {
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final Map<String, String> entries = new HashMap<>();
}
