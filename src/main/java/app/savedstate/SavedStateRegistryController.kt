/*
 * Holds a registry client, an entry map and restore flags for one owner, and attaches to that
 * owner's lifecycle. performAttach may run only once and only while the lifecycle is still
 * INITIALIZED. It runs onAttach, then adds an observer, then marks itself attached.
 */
package app.savedstate

import android.os.Bundle

import androidx.core.view.o_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.z_2

import app.lifecycle.SavedStateOwner
import app.savedstate.registry.BeaconNetworkClient

public class SavedStateRegistryController(
    public val owner: SavedStateOwner,
    public val onAttach: z_2,
) {

    public val savedStateRegistry: BeaconNetworkClient = BeaconNetworkClient()

    public val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    public var attached: Boolean = false

    public var savedState: Bundle? = null

    public var stateRestored: Boolean = false

    public var savingAllowed: Boolean = true

    public fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) {
            "SavedStateRegistry was already attached."
        }

        onAttach.invoke()

        lifecycle.addObserver(o_2(this, 2))

        // Set last, so if onAttach or addObserver throws, attached stays false.
        attached = true
    }
}
