// Stand-in for an R8-renamed internal of androidx.appcompat (a widget whose pending state the runnable
// in app/dispatch/TaskDispatcher.java clears); only the called members.
package androidx.appcompat.widget;

public class d1_2 {
    public Object r;

    public void drawableStateChanged() {
    }
}
