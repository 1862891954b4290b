/*
 * Plain holder pairing a path with an ApolloManager entry; both start null.
 */
package com.tencent.gaya.foundation.internal;

public final class PathRecord {
    public String path;
    public ApolloManager entry;
}
