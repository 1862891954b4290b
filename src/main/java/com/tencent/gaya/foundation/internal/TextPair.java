package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

/** two strings plus a mutable current value that starts as the fallback */
public final class TextPair {
    public final String primary;
    public String current;
    public final String fallback;

    public TextPair(String primary, String fallback) {
        this.primary = primary;
        this.fallback = fallback;
        this.current = fallback;
    }

    /**
     * True only when both primary and fallback are null or empty. current is not checked.
     */
    public final boolean isEmpty() {
        return TextUtils.isEmpty(fallback) && TextUtils.isEmpty(primary);
    }
}
