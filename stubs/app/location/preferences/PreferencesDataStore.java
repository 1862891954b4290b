// Stand-in for a renamed internal of androidx.datastore (PreferenceDataStore) that the decompiled
// app/datastore/PreferencesDelegate.kt builds; only the called members.
package app.location.preferences;

import app.deviceid.DataStoreDelegate;

public final class PreferencesDataStore {
    public PreferencesDataStore(DataStoreDelegate delegate) {
    }
}
