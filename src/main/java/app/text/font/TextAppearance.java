/*
 * Reads text size, text colour, style, font family, shadow and letter spacing from a style once,
 * at construction, and applies them to a TextPaint. The typeface is found in stages: a font
 * resource loaded synchronously through FontProvider when a probe succeeds, otherwise a
 * family-name or generic fallback from resolveTypeface, with an asynchronous load then started for
 * the resource. The typeface and fontResolved fields are shared with FontRetrievalCallback. Once
 * fontResolved is true, loadTypefaceBlocking returns the stored typeface and fetchTypefaceAsync
 * reports it at once instead of starting a request.
 */
package app.text.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.compat.CompatUtils;

import compat.ResourceUtils;

import app.location.TypefaceCompat;

import provider.FontProvider;

import styles.TextAppearanceAttrs;

public final class TextAppearance {

    private static final String LOG_TAG = "TextAppearance";

    public float textSize;

    public final ColorStateList textColor;

    @Nullable
    public Typeface typeface;
    public final String fontFamily;
    public final int fontFamilyIndex;

    public final int fontResourceId;
    public final int textStyle;
    public final float shadowDx;
    public final float shadowDy;

    public final float shadowRadius;

    @Nullable
    public final ColorStateList shadowColor;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public boolean fontResolved = false;

    public TextAppearance(@NonNull Context context, int id) {
        // Attributes are read by position in TextAppearanceAttrs.textAppearance, so these indices
        // must match that array's order.
        TypedArray a = context.obtainStyledAttributes(id, TextAppearanceAttrs.textAppearance);
        {
            textSize = a.getDimension(0, 0);
        }
        {
            textColor = ResourceUtils.getColorStateList(context, a, 3);
        }

        {
            ResourceUtils.getColorStateList(context, a, 4);
        }
        {
            ResourceUtils.getColorStateList(context, a, 5);
        }
        {
            textStyle = a.getInt(2, Typeface.NORMAL);
        }

        // Defaults to 1, which resolveTypeface maps to sans serif when no typeface has been found
        // otherwise.
        fontFamilyIndex = a.getInt(1, 1);
        // Index 12 wins over index 10 when it has a value; the chosen attribute is read both as a
        // resource id and as a string.
        int fontFamilyId = a.hasValue(12)
                ? 12
                : 10;
        // Stays 0 when that attribute is not a resource reference; then isFontResourceAvailable
        // returns false and fetchTypefaceAsync marks the font resolved without a request.
        fontResourceId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);
        {
            a.getBoolean(14, false);
        }
        {
            shadowColor = ResourceUtils.getColorStateList(context, a, 6);
        }
        {
            shadowDx = a.getFloat(7, 0);
        }
        {
            shadowDy = a.getFloat(8, 0);
        }
        {
            shadowRadius = a.getFloat(9, 0);
        }
        a.recycle();

        TypedArray aLetterSpacing =
                context.obtainStyledAttributes(id, TextAppearanceAttrs.letterSpacing);
        {
            // Kept separately so applyTypefaceToPaint leaves the paint's letter spacing alone when
            // the style sets none, instead of forcing 0.
            hasLetterSpacing = aLetterSpacing.hasValue(0);
        }
        {
            letterSpacing = aLetterSpacing.getFloat(0, 0);
        }
        aLetterSpacing.recycle();
    }

    /**
     * Fills typeface only while it is null: first from fontFamily as a family name, then from the
     * generic family picked by fontFamilyIndex, restyled with textStyle. Example: no family name,
     * index 3 and BOLD give Typeface.create(MONOSPACE, BOLD); any index outside 1 to 3 gives
     * DEFAULT.
     */
    public void resolveTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            switch (fontFamilyIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Otherwise tries a synchronous load with no callback, restyles any result, falls back to
     * resolveTypeface when still null, and marks the font resolved whether or not the load worked.
     * A restricted context skips the load.
     */
    @Nullable
    public Typeface loadTypefaceBlocking(final @NonNull Context context) {
        if (fontResolved) {
            return typeface;
        }
        if (!context.isRestricted()) {
            try {
                ThreadLocal threadLocal = FontProvider.threadLocal;
                if (context.isRestricted()) {
                    typeface = null;
                } else {
                    typeface = FontProvider.loadFont(context, fontResourceId, new TypedValue(), 0, null, false, false);
                }
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e) {
                // Only unexpected errors are logged; a missing resource or unsupported operation
                // is ignored quietly, and every failure still ends in the fallback below.
                Log.d(LOG_TAG, "Error loading font " + fontFamily, e);
            }
        }
        resolveTypeface();
        fontResolved = true;
        return typeface;
    }

    /**
     * When the probe succeeds the blocking load resolves the font, and with fontResourceId 0 there
     * is nothing to fetch; both cases call setTypeface(typeface, true) right away. Otherwise a
     * FontRetrievalCallback is handed to loadFont and reports later.
     */
    public void fetchTypefaceAsync(final @NonNull Context context, final @NonNull CompatUtils callback) {
        if (isFontResourceAvailable(context)) {
            loadTypefaceBlocking(context);
        } else {
            resolveTypeface();
        }
        if (fontResourceId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            callback.setTypeface(typeface, true);
            return;
        }
        try {
            FontRetrievalCallback retrievalCallback = new FontRetrievalCallback(this, callback);
            ThreadLocal threadLocal = FontProvider.threadLocal;
            if (context.isRestricted()) {
                // A restricted context takes the retrieval callback's failure path with reason -4
                // instead of loading.
                retrievalCallback.callbackFailAsync(-4, null);
                return;
            }
            FontProvider.loadFont(context, fontResourceId, new TypedValue(), 0, retrievalCallback, false, false);
        } catch (Resources.NotFoundException e) {
            // Marking the font resolved on failure stops later calls from requesting it again.
            fontResolved = true;
            callback.setStyle(1);
        } catch (Exception e) {
            Log.d(LOG_TAG, "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.setStyle(-3);
        }
    }

    /**
     * Probes by calling loadFont with no callback and the final flag true; returns true only for a
     * non-zero id, an unrestricted context and a non-null result. Nothing is cached, so each call
     * probes again.
     */
    public boolean isFontResourceAvailable(final @NonNull Context context) {
        Typeface resolvedTypeface = null;
        if (fontResourceId != 0) {
            ThreadLocal threadLocal = FontProvider.threadLocal;
            if (!context.isRestricted()) {
                resolvedTypeface = FontProvider.loadFont(context, fontResourceId, new TypedValue(), 0, null, false, true);
            }
        }
        return resolvedTypeface != null;
    }

    /**
     * Colours are taken for paint.drawableState with each list's default as fallback; no textColor
     * gives black and no shadowColor a transparent shadow.
     */
    public void applyToPaintWithShadow(@NonNull Context context, @NonNull TextPaint paint, @NonNull CompatUtils callback) {
        applyToPaintAsync(context, paint, callback);
        paint.setColor(textColor != null ? textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()) : Color.BLACK);
        int shadowColorValue = shadowColor != null ? shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT;
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    public void applyToPaintAsync(@NonNull Context context, @NonNull TextPaint paint, @NonNull CompatUtils callback) {
        // 第一步: 先设置默认字体或已经获取到的字体
        if (isFontResourceAvailable(context)) {
            applyTypefaceToPaint(context, paint, loadTypefaceBlocking(context));
            return;
        }
        // The fallback typeface is applied now so text can draw at once; the
        // FallbackRetrievalCallback re-applies to this same paint when a fetched font is reported.
        resolveTypeface();
        applyTypefaceToPaint(context, paint, typeface);

        // 第二步: 异步请求下来的新字体
        fetchTypefaceAsync(context, new FallbackRetrievalCallback(this, context, paint, callback));
    }

    public void applyTypefaceToPaint(@NonNull Context context, @NonNull TextPaint paint, @NonNull Typeface tf) {
        Typeface newTf = TypefaceCompat.applyConfig(context.getResources().getConfiguration(), tf);
        if (newTf != null) tf = newTf;

        paint.setTypeface(tf);

        // Only styles requested but missing from the typeface are faked. Example: textStyle
        // BOLD_ITALIC (3) on a BOLD (1) typeface gives ~1 & 3 = 2, so fake bold stays off and
        // italic becomes a -0.25 skew.
        int styleMask = ~tf.getStyle() & textStyle;

        paint.setFakeBoldText((styleMask & Typeface.BOLD) != 0);
        paint.setTextSkewX((styleMask & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }

    }
}
