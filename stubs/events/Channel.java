// Stand-in for a renamed internal of Tencent's location SDK (an event channel) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package events;

public class Channel {
}
