// Stand-in for a renamed internal of accompanist-permissions (the permission request launcher) that
// the decompiled androidx/navigation/y_2.kt stores; it uses no member of it.
package activityresult;

public class ResultLauncher {
}
