// Stand-in for a renamed internal of Tencent's location SDK (a session) that the decompiled
// app/location/SessionHolder.java use; only the called members.
package app.location;

public class Session {
}
