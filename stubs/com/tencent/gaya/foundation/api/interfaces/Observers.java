// Stand-in for a type of Tencent's "gaya" foundation SDK (a set of observers notified together) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.interfaces;

import com.tencent.gaya.framework.tools.Streams;
import java.util.concurrent.CopyOnWriteArrayList;

public interface Observers<T> {
    Companion Companion = new Companion();

    /** Adds the observer; false when it is already there. */
    boolean register(T observer);

    /** Removes the observer; false when it was not there. */
    boolean unregister(T observer);

    int size();

    boolean isEmpty();

    /** Hands each observer that is an instance of type to the callback. */
    void notifyObservers(Class<?> type, Streams.Callback<? super T> callback);

    /** Makes observer sets. */
    final class Companion {
        public <T> Observers<T> newImplement() {
            final CopyOnWriteArrayList<T> list = new CopyOnWriteArrayList<>();
            return new Observers<T>() {
                @Override
                public boolean register(T observer) {
                    return observer != null && list.addIfAbsent(observer);
                }

                @Override
                public boolean unregister(T observer) {
                    return list.remove(observer);
                }

                @Override
                public int size() {
                    return list.size();
                }

                @Override
                public boolean isEmpty() {
                    return list.isEmpty();
                }

                @Override
                public void notifyObservers(Class<?> type, Streams.Callback<? super T> callback) {
                    for (T observer : list) {
                        if (type == null || type.isInstance(observer)) {
                            callback.callback(observer);
                        }
                    }
                }
            };
        }
    }
}
