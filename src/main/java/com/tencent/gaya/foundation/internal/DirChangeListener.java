/*
 * Keeps a FileDirectory's child listing in step with file events and forwards those events to the
 * directory's owner. A created path is added by name as a file or subdirectory, and a deleted one
 * is removed from the child index under the string received. Creations and modifications are
 * reported through the owner's notifyChanged unless the directory's root is the owner's
 * privateRoot. Every event also goes to the owner's dispatchEvent before the base handling runs.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;

import java.io.File;

public final class DirChangeListener extends FileEventListener {

    public final FileDirectory directory;

    public DirChangeListener(FileDirectory f) {
        this.directory = f;
    }

    @Override
    public final void onDeleted(String s) {
        super.onDeleted(s);
        FileDirectory.getChildIndex(this.directory).remove(s);
    }

    @Override
    public final void onModify(String path) {
        if (FileDirectory.getOwner(directory) != null && FileDirectory.getRoot(directory) != null && FileDirectory.getRoot(directory) != FileDirectory.getOwner(directory).privateRoot) {
            FileDirectory.getOwner(directory).notifyChanged(FileDirectory.getRoot(directory), path);
        }
    }

    @Override
    public final boolean onEvent(Event event, String str) {
        if (FileDirectory.getOwner(directory) != null) {
            FileDirectory.getOwner(directory).dispatchEvent(event, str);
        }
        return super.onEvent(event, str);
    }

    @Override
    public final void onCreated(String path) {
        // Anything that is not a regular file, including a path that no longer exists, is recorded
        // as a directory.
        File file = new File(path);
        if (file.isFile()) {
            this.directory.addFile(file.getName());
        } else {
            this.directory.addDirectory(file.getName());
        }
        if (FileDirectory.getOwner(directory) != null && FileDirectory.getRoot(directory) != null && FileDirectory.getRoot(directory) != FileDirectory.getOwner(directory).privateRoot) {
            FileDirectory.getOwner(directory).notifyChanged(FileDirectory.getRoot(directory), path);
        }
    }
}
