// Stand-in for a renamed internal of Tencent's location SDK (its Wi-Fi scan receiver) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class WifiProvider extends BroadcastReceiver {
    public AppContext appContext;
    public Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
