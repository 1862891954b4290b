// Stand-in for a renamed internal of androidx.datastore (the migrations init task) that the decompiled
// app/datastore/PreferencesDelegate.kt builds; only the called members.
package app.deviceid;

import java.util.List;

public final class MigrationBody {
    public MigrationBody(List<?> migrations, Object continuation) {
    }
}
