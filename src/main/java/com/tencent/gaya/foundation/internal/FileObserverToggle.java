/*
 * A Streams callback that starts the given DirWatchListener when action is 0 and stops it for any
 * other value; any other argument type throws ClassCastException.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

public final class FileObserverToggle implements Streams.Callback {
    public final int action;

    public FileObserverToggle(int action) {
        this.action = action;
    }

    @Override
    public final void callback(Object param) {
        switch (action) {
            case 0:
                ((DirWatchListener) param).startWatching();
                break;
            default:
                ((DirWatchListener) param).stopWatching();
        }
    }
}
