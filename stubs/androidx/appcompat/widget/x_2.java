// Stand-in for an R8-renamed internal of androidx.appcompat (AppCompatEditText) that the decompiled
// androidx/lifecycle/viewmodel/compose/c_2.java passes content to; only the called members.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

public class x_2 extends EditText {
    public x_2(Context context) {
        super(context);
    }
}
