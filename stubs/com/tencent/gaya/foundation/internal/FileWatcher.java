// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the event source of one managed
// file) that the decompiled ManagedFileDesc registers its listeners on and DuidRequestCallback
// notifies through; only the called members.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.interfaces.Observers;

public class FileWatcher {
    public final String path;
    public final Observers<FileEventListener> listeners = Observers.Companion.newImplement();

    public FileWatcher(String path) {
        this.path = path;
    }

    /** Maps the event to the listener's callback, as DirWatcher does for a directory. */
    public static void notifyListener(FileEventListener.Event event, String path, FileEventListener listener) {
        DirWatcher.dispatchEvent(event, path, listener);
    }

    public void startWatching() {
    }

    public boolean unregister(FileEventListener listener) {
        return listeners.unregister(listener);
    }
}
