// Stand-in for a renamed internal of Material Components (its motion easing interpolators) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package anim;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class Interpolators {
    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    public static Interpolator fromPath(Path path) {
        return new PathInterpolator(path);
    }
}
