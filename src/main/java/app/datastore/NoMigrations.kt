/*
 * Supplies an empty migration list for any context passed in.
 */
package app.datastore

import android.content.Context

object NoMigrations : (Context) -> List<Any> {
    override fun invoke(context: Context): List<Any> {
        return emptyList()
    }
}
