/*
 * Wraps a file-producing lambda as a () -> File, so the data store asks for its file only when
 * needed. Both public constructors resolve to app_preferences.preferences_pb under the datastore
 * folder of the app's files directory.
 */
package app.datastore

import android.content.Context

import androidx.datastore.preferences.preferencesDataStoreFile

import java.io.File

class PreferencesFileProvider private constructor(
    private val getFile: () -> File
) : () -> File {

    constructor(appContext: Context) : this(
        {
            appContext.preferencesDataStoreFile("app_preferences")
        }
    )

    /**
     * Preferences file at datastore/app_preferences.preferences_pb in the app's files directory.
     */
    constructor(appContext: Context, delegate: PreferencesDelegate) : this(
        {
            File(
                appContext.applicationContext.filesDir, "datastore/app_preferences.preferences_pb"
            )
        }
    )

    override fun invoke(): File = getFile()
}
