/*
 * Builds a key from an object and an optional Looper, creating a Handler for that looper when one
 * is given. equals and hashCode combine the handler and the key, so two instances made without a
 * looper, where handler stays null, are equal whenever their keys are equal.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class HandlerKey {

    public Handler handler;

    public final Object key;

    public HandlerKey(Object obj, Looper looper) {
        this.key = obj;
        if (looper != null) {
            this.handler = new Handler(looper);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && HandlerKey.class == obj.getClass()) {
            HandlerKey handlerKey = (HandlerKey) obj;
            if (Objects.equals(this.handler, handlerKey.handler) && Objects.equals(this.key, handlerKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.handler, this.key);
    }
}
