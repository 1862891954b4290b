// Stand-in for a renamed internal of Tencent's location SDK (a component handling its own handler
// messages) that the decompiled gaya ProviderMessageHandler forwards to.
package location;

import android.os.Message;

public class InnerMessageProcessor {
    public String getTag() {
        return getClass().getSimpleName();
    }

    public void handleInnerMessage(Message message) {
    }
}
