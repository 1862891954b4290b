// Stand-in for a renamed internal of androidx.customview (ViewDragHelper) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.dispatch;

public class DragHelper {
    public void setDragState(int state) {
    }
}
