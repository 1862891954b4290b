/*
 * Single-method interface, so a lambda can receive a non-null SavedStateOwner.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

@FunctionalInterface
public interface OnRecreatedListener {
    void onRecreated(@NonNull SavedStateOwner owner);
}
