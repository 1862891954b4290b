/*
 * Captures a store, a key and a long at construction; run() takes an editor from the store and
 * puts the long under that key, so the work can be handed to anything that runs a Runnable.
 */
package app.stats;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class PreferenceLongWriter implements Runnable {
    public final com.tencent.tmsbeacon.a.d.a_2 store;

    public final String key;
    public final long value;

    public PreferenceLongWriter(@NotNull com.tencent.tmsbeacon.a.d.a_2 store, String key, long value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = store.edit();
        // The put is skipped when this check on the editor fails.
        if (com.tencent.tmsbeacon.base.util.b_2.a(editor)) {
            editor.putLong(key, value);
        }
    }
}
