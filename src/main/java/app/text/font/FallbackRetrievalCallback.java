/*
 * Wraps another CompatUtils callback so that a typeface reported later is first applied to a
 * stored TextPaint through the TextAppearance, then forwarded. TextAppearance.applyToPaintAsync
 * creates one around the caller's callback and hands it to fetchTypefaceAsync. Failure reasons
 * pass straight through to the wrapped callback's setStyle.
 */
package app.text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import app.compat.CompatUtils;
import app.deviceid.AppHelper;
import android.text.InputFilter;

public final class FallbackRetrievalCallback extends CompatUtils {

    public final CompatUtils callback;

    public final Context context;

    public final TextPaint paint;

    public final TextAppearance textAppearance;

    public FallbackRetrievalCallback(@NonNull TextAppearance textAppearance, @NonNull Context context, @NonNull TextPaint paint, @NonNull CompatUtils callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void setStyle(int reason) {
        callback.setStyle(reason);
    }

    @Override
    public void setTypeface(@NonNull Typeface typeface, boolean useFallback) {
        // Applying before forwarding means the wrapped callback already sees a paint carrying the
        // new typeface, text size and faked style flags.
        textAppearance.applyTypefaceToPaint(context, paint, typeface);
        callback.setTypeface(typeface, useFallback);
    }

    // The other abstract members of CompatUtils, which this callback does not use.
    @Override
    public InputFilter[] filterInputs(InputFilter[] filters) {
        return filters;
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void setAllCaps(boolean allCaps) {
    }

    @Override
    public void setFontInfo(AppHelper appHelper) {
    }

    @Override
    public void setSingleLineMode(boolean singleLine) {
    }
}
