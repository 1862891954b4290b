// Stand-in for a renamed internal of androidx.core (ResourcesCompat's framework color lookup) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class FrameworkColors {
    public static ColorStateList getColorStateList(Resources res, int id, Resources.Theme theme) {
        return res.getColorStateList(id, theme);
    }
}
