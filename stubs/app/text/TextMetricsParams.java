// Stand-in for a renamed internal of androidx.core (PrecomputedTextCompat.Params) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.text;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;


public final class TextMetricsParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final PrecomputedText.Params wrapped;

    public TextMetricsParams(PrecomputedText.Params wrapped) {
        this.paint = wrapped.getTextPaint();
        this.textDirection = wrapped.getTextDirection();
        this.breakStrategy = wrapped.getBreakStrategy();
        this.hyphenationFrequency = wrapped.getHyphenationFrequency();
        this.wrapped = wrapped;
    }

    public TextMetricsParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
        this.wrapped = null;
    }
}
