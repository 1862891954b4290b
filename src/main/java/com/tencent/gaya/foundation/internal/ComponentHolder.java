package com.tencent.gaya.foundation.internal;

/** Holds the manager that the dispatch task reads its stores from */
public final class ComponentHolder {
    /**
     * Set after construction and read by DispatchRunnable mode 0.
     */
    public ApolloManager registry;
}
