package androidx.navigation

import activityresult.DisposeAction
import activityresult.ResultLauncher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import common.GraphUtils
import effects.DisposeActions
import effects.DisposeTarget
import effects.EmptyDisposeResult
import permissions.PermissionsState

/**
 * One-argument function object shared by several callbacks, selected by [kind]:
 * 0 navigation options block (animations, pop up to the start destination
 *   when the target graph is not part of the current hierarchy);
 * 1 DisposableEffect that stores the permission launcher;
 * 2 permission request result callback;
 * 3 DisposableEffect that moves the controller to a new lifecycle owner;
 * otherwise a DisposableEffect built from a state.
 */
class y_2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The owner goes in first and the controller in second, matching the casts in case 3.
     */
    constructor(controller: t0_2, owner: LifecycleOwner) : this(3, owner, controller)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(x: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = x as x0
                val animBuilder = d_2()
                // Both values are preset to -1 so the copies into options are defined even if
                // b_2.m assigns neither.
                animBuilder.a = -1
                animBuilder.b = -1
                b_2.m.invoke(animBuilder)
                val options = builder.a
                options.f = animBuilder.a
                options.g = animBuilder.b
                val node = first as m0
                if (node is p0_2) {
                    val controller = second as t0_2
                    // Only pop when no destination of the new hierarchy is the current destination's parent.
                    var graphChanged = true
                    for (destination in j0_2.b(node)) {
                        // If controller.g is empty, the comparison is against null, so unless a
                        // destination is null the pop below still happens.
                        if (destination == controller.g.lastOrNull()?.e?.e) {
                            graphChanged = false
                            break
                        }
                    }
                    if (graphChanged) {
                        builder.a(GraphUtils.findStartDestination(controller.f()).l, b_2.n)
                    }
                }
                return Unit
            }

            1 -> {
                x as DisposableEffectScope
                val state = first as PermissionsState
                state.launcher = second as ResultLauncher
                return DisposeAction(state, 3)
            }

            2 -> {
                val permissionsResult = x as Map<String, Boolean>
                val state = first as PermissionsState
                for (permission in permissionsResult.keys) {
                    val permissionState = state.permissionStates.firstOrNull { it.permission == permission }
                    if (permissionState != null && permissionsResult[permission] != null) {
                        permissionState.refreshStatus()
                    }
                }
                (second as Function1<Map<String, Boolean>, Any?>).invoke(permissionsResult)
                return Unit
            }

            3 -> {
                x as DisposableEffectScope
                val controller = second as t0_2
                val owner = first as LifecycleOwner
                // Re-registration runs only when the owner changes, so the same observer is never
                // added twice to one lifecycle. It is removed from the previous owner before being
                // added to the new one.
                if (owner != controller.p) {
                    val existingOwner = controller.p
                    val lifecycleObserver = controller.t
                    // On the first run the previous owner may be null, and then there is nothing
                    // to remove.
                    existingOwner?.lifecycle?.removeObserver(lifecycleObserver)
                    controller.p = owner
                    owner.lifecycle.addObserver(lifecycleObserver)
                }
                return EmptyDisposeResult()
            }

            else -> {
                x as DisposableEffectScope
                return DisposeActions(1, first as State<*>, second as DisposeTarget)
            }
        }
    }
}
