/*
 * Watches a directory with Android's FileObserver and passes its events on to registered
 * FileEventListeners. addListener starts watching when the first outside listener arrives and also
 * registers an internal listener. removeListener stops watching once only that internal listener
 * remains. startWatching walks the root and its direct subdirectories (maxDepth is 1), registers a
 * DirWatchListener for each directory and switches them on; stopWatching switches them off and
 * unregisters them. onEvent turns each raw event path into a full path under the root before
 * emitting it.
 */
package com.tencent.gaya.foundation.internal;

import android.os.FileObserver;
import androidx.annotation.Nullable;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.interfaces.Observers;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.Stack;

public final class DirWatcher extends FileObserver {

    /**
     * Holds one observer per watched directory; startWatching treats an empty set as not yet
     * started.
     */
    private final Observers<DirWatchListener> dirObservers = Observers.Companion.newImplement();
    private final Observers<FileEventListener> listeners = Observers.Companion.newImplement();
    /**
     * Registered together with the first outside listener, so the listener count is one higher
     * than the number of outside listeners; removeListener relies on this.
     */
    private final FileEventListener internalListener = new DirectoryWatcherListener(this);
    private final File rootFile;
    private final String rootPath;
    private final int maxDepth;
    private boolean started;

    public DirWatcher(final String path) {
        this(path, (byte) 0);
    }

    /**
     * The marker byte is not used, and maxDepth is fixed at 1 here.
     */
    private DirWatcher(final String path, final byte marker) {
        super(path);
        this.rootPath = path;
        maxDepth = 1;
        this.rootFile = new File(path);
    }

    public static Observers getDirObservers(final DirWatcher watcher) {
        return watcher.dirObservers;
    }

    public static void dispatchEvent(final FileEventListener.Event event,
                                     final String path, final FileEventListener listener) {
        notifyListener(event, path, listener);
    }

    /**
     * A listener that returns true from onEvent consumes the event and gets no typed callback.
     * Otherwise deletes and moves away map to onDeleted, creation and moves in map to onCreated,
     * and a finished write maps to onModify; other events are dropped.
     */
    private static void notifyListener(final FileEventListener.Event event,
                                       final String path, final FileEventListener listener) {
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

    private void emitEvent(final FileEventListener.Event event, final String p) {
        // Each registered FileEventListener is notified with a DuidRequestCallback built from the
        // event and the path.
        listeners.notifyObservers(FileEventListener.class,
                                  new DuidRequestCallback(1, event, p));
    }

    public final void addListener(final FileEventListener listener) {
        listeners.register(listener);
        // A size of 1 means this is the first listener. The nested call adds internalListener and
        // raises the size to 2, so it does not recurse again.
        if (listeners.size() == 1) {
            addListener(internalListener);
            startWatching();
        }
    }

    public final void removeListener(final FileEventListener listener) {
        listeners.unregister(listener);
        // Once an outside listener leaves, a size of 1 means only internalListener is left.
        // Removing it drops the size to 0, so the nested call skips this branch.
        if (listeners.size() == 1) {
            removeListener(internalListener);
            stopWatching();
        }
    }

    private boolean isStarted() {
        return started;
    }

    @Override public final boolean equals(@Nullable final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof DirWatcher) {
            DirWatcher another = (DirWatcher) obj;
            // Equality rests on hashCode, which is the root file's hash, so two watchers on the
            // same path compare equal.
            return hashCode() == another.hashCode();
        }
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        if (rootFile == null) {
            return 0;
        }
        return rootFile.hashCode();
    }

    @Override
    public final void onEvent(final int i, @Nullable final String path) {
        String inner = path;
        // rebase is true when a non-empty path already begins with the root path.
        final boolean rebase = !TextUtils.isEmpty(inner) && path.startsWith(rootPath);
        // An empty path means the event is on the root itself. A relative name such as "a.txt"
        // under root "/data/x" becomes "/data/x/a.txt", and a path that already starts with the
        // root is kept as it is.
        if (TextUtils.isEmpty(inner)) {
            inner = rootPath;
        } else if (!rebase) {
            inner = rootPath + File.separator + inner;
        }

        // Masking with ALL_EVENTS strips the flag bits that may accompany an event, so asEvent
        // sees only the event code.
        final FileEventListener.Event e =
                FileEventListener.Event.asEvent(i & FileObserver.ALL_EVENTS);
        emitEvent(e, inner);
    }

    /**
     * Registers directory observers for the root path and its direct entries (bounded by
     * {@code maxDepth}) and notifies them to start.
     */
    @Override
    public final void startWatching() {
        // If observers are still registered, the tree is already being watched, so a second start
        // does nothing.
        if (!dirObservers.isEmpty()) {
            return;
        }
        if (!rootFile.exists()) {
            // The root is created when missing so that it can be listed below.
            FileUtil.createDir(rootFile);
        }

        // Two parallel stacks keep each directory together with its depth; the root has depth 0.
        final Stack<File> directoryQueue = new Stack<>();
        directoryQueue.push(rootFile);

        final Stack<Integer> depthQueue = new Stack<>();
        depthQueue.push(0);
        int depth;
        // depth is the tree level of each popped entry; children are queued only up to maxDepth.
        while (!directoryQueue.isEmpty()) {

            final File dir = directoryQueue.pop();
            depth = depthQueue.pop();
            // isWatchable also accepts paths that do not exist, so such an entry still gets an
            // observer.
            if (isWatchable(dir)) {
                dirObservers.register(new DirWatchListener(this, dir.getAbsolutePath()));
                final File[] files = dir.listFiles();
                // An unlistable directory stays registered but has no children queued.
                if (files == null)
                    continue;
                for (File file : files) {
                    // With maxDepth 1, a child of the root is pushed at depth 1 and registered
                    // when popped, but its own children are never pushed because 1 < 1 fails.
                    if (isWatchable(file) && depth < maxDepth) {
                        directoryQueue.push(file);
                        depthQueue.push(depth + 1);
                    }
                }
            }
        }
        // Observers are notified with toggle 0 once the whole tree is registered; stopWatching
        // uses toggle 1.
        dirObservers.notifyObservers(DirWatchListener.class, new FileObserverToggle(0));
        started = true;
    }

    /**
     * Stops watching and notifies the registered directory observers to stop.
     */
    @Override
    public final void stopWatching() {
        // The FileObserver's own watch on the root is stopped before the per-directory observers
        // are switched off.
        super.stopWatching();
        dirObservers.notifyObservers(DirWatchListener.class, new FileObserverToggle(1));
        // Unregistered so that the next start lists the tree again and registers new observers.
        dirObservers.notifyObservers(DirWatchListener.class, dirObservers::unregister);
        started = false;
    }

    //----------------------------------------------------------//
    private static boolean isWatchable(@Nullable final File file) {
        // Accepts a non-null file that either does not exist or is an existing directory, and
        // rejects entries named "." or "..".
        return file != null &&
               (!file.exists() || (file.exists() && file.isDirectory())) && !file.getName()
                   .equals(".") && !file.getName().equals("..");
    }
}
