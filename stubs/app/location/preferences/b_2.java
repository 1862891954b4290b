// Stand-in for an R8-renamed internal of androidx.datastore (MutablePreferences) that the decompiled
// app/location/LocationLog.kt builds; only the called members.
package app.location.preferences;

public final class b_2 {
    public b_2(boolean startFrozen) {
    }
}
