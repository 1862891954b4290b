/*
 * Receives the outcome of a FontProvider load started by TextAppearance.fetchTypefaceAsync, stores
 * it in that TextAppearance and notifies the CompatUtils callback. Both outcomes set fontResolved,
 * so later loadTypefaceBlocking calls return the stored typeface without loading again.
 */
package app.text.font;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import app.compat.CompatUtils;

import provider.FontCallbackBase;

public final class FontRetrievalCallback extends FontCallbackBase {

    public final CompatUtils callback;

    @NonNull
    public final TextAppearance textAppearance;

    public FontRetrievalCallback(@NonNull TextAppearance textAppearance, @NonNull CompatUtils callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface) {
        // Restyles the fetched font with the appearance's textStyle before storing it.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callback.setTypeface(textAppearance.typeface, false);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // Failure leaves typeface as it was and passes the reason code on unchanged.
        textAppearance.fontResolved = true;
        callback.setStyle(reason);
    }
}
