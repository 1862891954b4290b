// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the event source of one managed
// file) that the decompiled ManagedFileDesc registers its listeners on and DuidRequestCallback
// notifies through; only the called members. An event is mapped to a callback as DirWatcher maps it.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.interfaces.Observers;

public class FileWatcher {
    public final String path;
    public final Observers<FileEventListener> listeners = Observers.Companion.newImplement();

    public FileWatcher(String path) {
        this.path = path;
    }

    public static void notifyListener(FileEventListener.Event event, String path, FileEventListener listener) {
        if (listener.onEvent(event, path)) {
            return;
        }
        switch (event) {
            case DELETE_SELF:
            case DELETE:
            case MOVED_FROM:
            case MOVE_SELF:
                listener.onDeleted(path);
                break;
            case CREATE:
            case MOVED_TO:
                listener.onCreated(path);
                break;
            case CLOSE_WRITE:
                listener.onModify(path);
                break;
            default:
                break;
        }
    }

    public void startWatching() {
    }

    public boolean unregister(FileEventListener listener) {
        return listeners.unregister(listener);
    }
}
