// Stand-in for a renamed internal of Tencent's location SDK (the OPPO/OnePlus OpenID service connection)
// that the decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.location;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class OpenIdConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
