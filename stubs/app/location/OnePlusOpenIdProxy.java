// Stand-in for a renamed internal of Tencent's location SDK (the OnePlus OpenID binder proxy) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.location;

import android.os.IBinder;

public class OnePlusOpenIdProxy implements OnePlusOpenId {
    public IBinder remote;
}
