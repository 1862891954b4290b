// Stand-in for JPush's JCommonService (cn.jpush.android.service.JCommonService): the Service the app
// subclasses and declares, through which the real SDK keeps its connection. Here it is a plain,
// unbound service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
