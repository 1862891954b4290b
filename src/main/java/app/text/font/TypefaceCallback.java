/*
 * Reports the outcome of a font request to a helper held by a LocationHolder: a fetched typeface
 * is passed on as it is, while a failure passes the fallbackTypeface given at construction
 * instead. While cancelled is true both paths do nothing, so results reported after that are
 * dropped.
 */
package app.text.font;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import app.compat.CompatUtils;
import app.deviceid.AppHelper;
import android.text.InputFilter;

import location.LocationHolder;

public final class TypefaceCallback extends CompatUtils {

    public final LocationHolder appearanceHolder;

    public final Typeface fallbackTypeface;

    /**
     * Read by both callbacks below but never written in this class.
     */
    public boolean cancelled;

    public TypefaceCallback(@NonNull LocationHolder appearanceHolder, @NonNull Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.appearanceHolder = appearanceHolder;
    }

    @Override
    public void setStyle(int reason) {
        if (!cancelled) {
            // The helper is cast to a fixed type, so a holder carrying another kind of helper
            // throws ClassCastException here.
            com.google.android.material.internal.b_2 delegate = (com.google.android.material.internal.b_2) appearanceHolder.helper;
            // The second call follows only when the first returns true for this typeface.
            if (delegate.j(fallbackTypeface)) {
                delegate.h(false);
            }
        }
    }

    @Override
    public void setTypeface(@NonNull Typeface typeface, boolean useFallback) {
        if (!cancelled) {
            com.google.android.material.internal.b_2 delegate = (com.google.android.material.internal.b_2) appearanceHolder.helper;
            if (delegate.j(typeface)) {
                delegate.h(false);
            }
        }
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
