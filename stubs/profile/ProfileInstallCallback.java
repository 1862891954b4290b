// Stand-in for a renamed internal of androidx.profileinstaller (ProfileInstaller.DiagnosticsCallback) that
// the decompiled app/savedstate/registry/BeaconNetworkClient.java use; only the called members.
package profile;

import java.io.Serializable;

public interface ProfileInstallCallback {
    void onResult(int code, Serializable data);

    void onProfileCompressed();
}
