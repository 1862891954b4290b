// Stand-in for a renamed internal of Tencent's location SDK (a queued location request) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public final class Request {
    /** the request that stops the sender */
    public static final Request SHUTDOWN_REQUEST = new Request(0, "", new byte[0], false);

    public final int type;
    public final String key;
    public final byte[] body;
    public final boolean compressed;
    public int retries = 3;

    public Request(int type, String key, byte[] body, boolean compressed) {
        this.type = type;
        this.key = key;
        this.body = body;
        this.compressed = compressed;
    }
}
