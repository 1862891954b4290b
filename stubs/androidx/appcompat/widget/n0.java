// Stand-in for an R8-renamed internal of androidx.appcompat (AppCompatTextView) that the decompiled
// app/compat/CompatUtils.java takes; only the called members.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class n0 extends TextView {
    public n0(Context context) {
        super(context);
    }
}
