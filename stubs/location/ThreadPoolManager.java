// Stand-in for a renamed internal of Tencent's location SDK (its background task scheduler) whose
// timer messages the decompiled gaya ProviderMessageHandler handles.
package location;

import android.os.Handler;

public class ThreadPoolManager {
    public Handler handler;
    public boolean running;

    public static void runTask(int taskId) {
    }
}
