// Stand-in for a renamed internal of Tencent's location SDK (a config update task) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public class ConfigTask {
}
