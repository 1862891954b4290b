// Stand-in for a renamed internal of Material Components (BottomSheetBehavior.StateSettlingTracker) that
// the decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package sheet;

public class SettlingTracker {
    /** the BottomSheetBehavior */
    public Object parent;
    /** the target state */
    public int child;
    public boolean pending;

    /** continueSettlingToState: schedules the next frame. */
    public void settle(int state) {
        child = state;
        pending = true;
    }
}
