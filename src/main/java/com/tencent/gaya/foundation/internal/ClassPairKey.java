/*
 * Value key that combines an int code with two Class references so it can be used in hash maps.
 * equals requires the exact same runtime class and compares the code and both classes, treating
 * two nulls as equal. hashCode mixes the same three fields with the multiply-by-31 scheme, so
 * equal keys always hash equally.
 */
package com.tencent.gaya.foundation.internal;

public final class ClassPairKey {

    public final Class first;
    public final Class second;
    public final int code;

    public ClassPairKey(int code, Class messageClass, Class listenerClass) {
        this.code = code;
        this.first = messageClass;
        this.second = listenerClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClassPairKey that = (ClassPairKey) o;

        if (code != that.code) return false;
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;

    }

    @Override
    public final int hashCode() {
        int result = code;
        result = 31 * result + (first != null ? first.hashCode() : 0);
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
