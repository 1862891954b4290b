// Stand-in for an R8-renamed internal of androidx.fragment (DialogFragment) whose dismiss listener the
// decompiled app/dispatch/TaskDispatcher.java calls; only the called members.
package androidx.fragment.app;

import android.content.DialogInterface;

public class f_2 {
    public DialogInterface.OnDismissListener m;
}
