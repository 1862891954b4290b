// Stand-in for a renamed internal of androidx.core (PrecomputedTextCompat.Params) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.text;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class TextMetricsParams {
    public TextMetricsParams(PrecomputedText.Params wrapped) {
    }

    public TextMetricsParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
    }
}
