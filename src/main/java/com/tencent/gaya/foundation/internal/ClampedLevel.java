/*
 * Clamps a raw level into 1 to 3: values above 3 become 3, and zero or negative values become 1.
 */
package com.tencent.gaya.foundation.internal;

public final class ClampedLevel {
    public int level;
    public boolean enabled = true;

    public ClampedLevel(int raw) {
        this.level = raw;
        if (this.level > 3) {
            this.level = 3;
        }
        if (this.level <= 0) {
            this.level = 1;
        }
    }
}
