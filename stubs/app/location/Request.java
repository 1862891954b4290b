// Stand-in for a renamed internal of Tencent's location SDK (a queued location request) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public final class Request {
    /** the request that stops the sender */
    public static final Request SHUTDOWN_REQUEST = new Request();

    public int type;
    public String key;
    public byte[] body;
    public boolean compressed;
    public int retries;
}
