package androidx.navigation

import androidx.compose.runtime.State
import app.deviceid.DataStoreDelegate
import lifecycle.SavedStateObserver
import app.lifecycle.SavedStateOwner
import app.datastore.PreferencesFileProvider
import java.io.File

/**
 * No-argument function object shared by several factories, selected by [kind]:
 * 0 a u0_2 for the controller, 1 an i0_2 for a URI pattern, 2 the DataStore
 * file (rejects a file already used by another active DataStore), 3 the
 * Preferences file (checks its extension), 4 the back stack entries of
 * composable destinations, otherwise registration of a lifecycle observer.
 */
class z_2(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                target as c0_2
                return u0_2()
            }

            1 -> {
                return i0_2(target as String)
            }

            2 -> {
                val file = (target as DataStoreDelegate).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // The check and the add share one lock, so two concurrent calls for the same
                // absolute path cannot both pass.
                synchronized(DataStoreDelegate.activeFilesLock) {
                    val activeFiles = DataStoreDelegate.activeFiles
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    // The path is only added here. A later call for the same path fails the check
                    // until the path leaves activeFiles.
                    activeFiles.add(absolutePath)
                }
                return file
            }

            3 -> {
                val file = (target as PreferencesFileProvider).invoke() as File
                // Only the extension is compared: "settings.preferences_pb" passes, while
                // "settings.pb" throws IllegalStateException.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                return file
            }

            4 -> {
                // The value is read at each invocation, so the result reflects the entries at that
                // moment. It is empty when none match.
                val entries = (target as State<List<r_2>>).value
                return entries
                    .filter { it.e.d == "composable" }
            }

            else -> {
                val owner = target as SavedStateOwner
                // Each call registers a new observer instance.
                owner.lifecycle.addObserver(SavedStateObserver(owner))
                return Unit
            }
        }
    }
}
