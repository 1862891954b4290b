/*
 * Watches a cache file for its owning ManagedFileDesc. Creation or modification applies the
 * owner's overflow policy, and deletion unregisters this listener. Each event is also forwarded to
 * the owner's environment when one is set.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;

public final class CacheFileListener extends FileEventListener {

    public final ManagedFileDesc owner;

    public CacheFileListener(ManagedFileDesc owner) {
        this.owner = owner;
    }

    @Override
    public final void onModify(String file) {
        // With no policy nothing happens. Otherwise overflow runs only when hasOverflow reports
        // that the owner's data exceeds the policy's maxCapacity.
        if (ManagedFileDesc.getOverflowPolicy(owner) != null) {
            if (ManagedFileDesc.getOverflowPolicy(owner)
                    .hasOverflow(owner.getData(),
                            ManagedFileDesc.getOverflowPolicy(owner).maxCapacity())) {
                ManagedFileDesc.getOverflowPolicy(owner)
                        .overflow(owner.getData());
            }
        }
    }

    @Override
    public final void onCreated(String file) {
        if (ManagedFileDesc.getOverflowPolicy(owner) != null) {
            if (ManagedFileDesc.getOverflowPolicy(owner)
                    .hasOverflow(owner.getData(),
                            ManagedFileDesc.getOverflowPolicy(owner).maxCapacity())) {
                ManagedFileDesc.getOverflowPolicy(owner)
                        .overflow(owner.getData());
            }
        }
    }

    @Override
    public final void onDeleted(String file) {
        // Once the file is gone, the listener removes itself from the owner's watcher and gets no
        // further events.
        ManagedFileDesc.getWatcher(owner).unregister(this);
    }

    @Override
    public final boolean onEvent(Event event, String src) {
        // The environment receives the event before base handling, whose result is returned.
        if (ManagedFileDesc.getEnv(owner) != null) {
            ManagedFileDesc.getEnv(owner).dispatch(event, src);
        }
        return super.onEvent(event, src);
    }
}
