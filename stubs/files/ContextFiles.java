// Stand-in for a renamed internal of androidx.datastore (preferencesDataStoreFile) that the decompiled
// app/datastore/PreferencesFileProvider.kt calls; only the called members.
package files;

import android.content.Context;

import java.io.File;

public final class ContextFiles {
    public static File resolve(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/app_preferences.preferences_pb");
    }
}
