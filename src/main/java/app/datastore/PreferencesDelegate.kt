/*
 * Lazily builds one PreferencesDataStore per delegate the first time a Context reads the property,
 * then hands every later reader that same instance. The store is assembled from the application
 * context, the migrations that produceMigrations returns and a PreferencesFileProvider, and it
 * runs on the given scope.
 */
package app.datastore

import android.content.Context

import androidx.navigation.z_2

import app.deviceid.DataStoreDelegate
import app.deviceid.MigrationBody

import app.location.preferences.PreferencesDataStore

import app.location.k5

import kotlinx.coroutines.CoroutineScope

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferencesDelegate(val produceMigrations: (Context) -> List<Any>, val scope: CoroutineScope) :
    ReadOnlyProperty<Context, PreferencesDataStore> {

    /**
     * Guards the one-time build so concurrent first reads create a single store.
     */
    val lock = Any()

    /**
     * Volatile so the unlocked fast path sees a fully built store.
     */
    @Volatile
    var cached: PreferencesDataStore? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferencesDataStore {
        val existing = cached
        if (existing != null) return existing
        return synchronized(lock) {
            if (cached == null) {
                // The application context is used so the store never holds an Activity passed in
                // as thisRef.
                val appContext = thisRef.applicationContext
                val migrations = produceMigrations(appContext)
                val scopeRef = scope
                val fileProvider = PreferencesFileProvider(appContext, this)
                cached = PreferencesDataStore(
                    DataStoreDelegate(
                        z_2(fileProvider, 3), listOf(
                            MigrationBody(migrations, null)
                        ), k5(2), scopeRef
                    )
                )
            }
            cached!!
        }
    }
}
