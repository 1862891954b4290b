// Stand-in for a renamed internal of Tencent's location SDK (its per-app context holder) that the
// decompiled gaya ProviderMessageHandler reaches through getInstance(context).deviceIdStore.
package app.location;

import android.content.Context;

public class AppContext {
    private static AppContext instance;

    public final Context context;
    public final Object deviceIdStore = new Object();

    private AppContext(Context context) {
        this.context = context;
    }

    public static synchronized AppContext getInstance(Context context) {
        if (instance == null) {
            instance = new AppContext(context);
        }
        return instance;
    }
}
