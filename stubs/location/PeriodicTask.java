// Stand-in for a renamed internal of Tencent's location SDK (a task ticked by its handler) that the
// decompiled gaya ProviderMessageHandler calls on each timer message.
package location;

public class PeriodicTask {
    public void onTimer() {
    }
}
