// Stand-in for a renamed internal of Tencent's location SDK (the RSA key update task) that the decompiled
// app/location/TimeoutTask.java and app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public class RsaKeyTask {
    public String url;
}
