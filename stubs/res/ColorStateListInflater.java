// Stand-in for a renamed internal of androidx.core (ColorStateListInflaterCompat) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

public final class ColorStateListInflater {
    public static ColorStateList createFromXml(Resources res, XmlPullParser parser, Resources.Theme theme) throws Exception {
        return ColorStateList.createFromXml(res, parser, theme);
    }
}
