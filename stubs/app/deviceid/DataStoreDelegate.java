// Stand-in for a renamed internal of androidx.datastore (SingleProcessDataStore) that the decompiled
// app/datastore/PreferencesDelegate.kt builds and androidx/navigation/z_2.kt reads; only the called members.
package app.deviceid;

import app.location.k5;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DataStoreDelegate {
    /** Absolute paths of the files that active stores use. */
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();

    public final Function0<?> produceFile;

    public DataStoreDelegate(Function0<?> produceFile, List<?> initTasks, k5 serializer, CoroutineScope scope) {
        this.produceFile = produceFile;
    }
}
