// Stand-in for a renamed internal of accompanist-permissions (MutableMultiplePermissionsState) that
// the decompiled androidx/navigation/y_2.kt uses; only the called members.
package permissions;

import activityresult.ResultLauncher;

import java.util.ArrayList;
import java.util.List;

public final class PermissionsState {
    public ResultLauncher launcher;
    public final List<Entry> permissionStates = new ArrayList<>();

    /** One permission's state. */
    public static final class Entry {
        public final String permission;

        public Entry(String permission) {
            this.permission = permission;
        }

        public void refreshStatus() {
        }
    }
}
