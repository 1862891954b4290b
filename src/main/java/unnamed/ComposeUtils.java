/*
 * Gathers small stateless helpers for the Compose UI code: closing groups and nodes on a Composer,
 * applying node setters, float arithmetic, hash-combining steps, inspector property setters and
 * string building. The builder-taking methods mutate the caller's StringBuilder. Each hash helper
 * performs one add-then-multiply step.
 */
package unnamed;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public abstract class ComposeUtils {

    /**
     * Closes the current replace group and then the current node, so the caller must have opened
     * both in the matching order. The returned trace flag tells the caller whether a trace event
     * is still open.
     */
    public static boolean endGroupAndCheckTrace(Composer composer) {
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Example: f=2, f2=3, f3=1 and f4=0.5 give (2*3+1)*0.5 = 3.5.
     */
    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        return (f * f2 + f3) * f4;
    }

    /**
     * Uses the same formula as hashFloat, applied to a Dp's float value; int overflow wraps
     * silently.
     */
    public static int hashDp(int i, int i2, float dp) {
        return (Float.hashCode(dp) + i) * i2;
    }

    /**
     * Maps codes 1 to 9 to their names. Zero, negatives and anything above 9 reach throw null,
     * which raises NullPointerException.
     */
    public static String alignmentName(int alignment) {
        switch (alignment) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Example: f=5, f2=3, f3=2 and f4=1 give (5-3)*2+1 = 5.
     */
    public static float lerpScale(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    public static int hashFloat(int i, int i2, float f) {
        return (Float.hashCode(f) + i) * i2;
    }

    /**
     * Unlike its siblings, this takes the hashed value first and the accumulator second. Because
     * Integer.hashCode returns the int itself, hashInt(5, 2, 31) = (5+2)*31 = 217.
     */
    public static int hashInt(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hashBoolean(0, 31, true) =
     * 1231*31 = 38161.
     */
    public static int hashBoolean(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static int hashColor(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * Adds the placeable measured with constraints j to the list and returns i + offset, which is
     * unrelated to the measured size; for example, i=10 and offset=4 return 14.
     */
    public static int measureInto(Measurable measurable, long j, ArrayList arrayList, int i, int offset) {
        arrayList.add(ComposeMangled.measure(measurable, j));
        return i + offset;
    }

    /**
     * Writes the boxed Dp under key into the given sequence, then returns inspectorInfo's property
     * sequence rather than the one passed in.
     */
    public static ValueElementSequence setDpProperty(float value, ValueElementSequence sequence, String key, InspectorInfo inspectorInfo) {
        sequence.set(key, ComposeMangled.boxDp(value));
        return inspectorInfo.getProperties();
    }

    public static ValueElementSequence setBooleanProperty(boolean z, ValueElementSequence sequence, String key, InspectorInfo inspectorInfo) {
        sequence.set(key, z);
        return inspectorInfo.getProperties();
    }

    public static String concatIntAndString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatIntAndStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatStringIntChar(String str, int i, char c) {
        return new StringBuilder(str).append(i).append(c).toString();
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Returns the builder's whole content, not just the appended part: a builder holding "x=" with
     * 1.5 and ';' returns "x=1.5;".
     */
    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Interleaves the values as str, i, str2, i2, str3, so (3, 4, "(", ",", ")") builds "(3,4)".
     * The builder is returned unfinished.
     */
    public static StringBuilder buildIntsAndStrings(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder buildIntAndStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Sets the measure policy through the first composer and the resolved composition locals
     * through the second, then returns the composite-key-hash setter for the caller to apply.
     */
    public static Function2 updateNode(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        ComposeMangled.updaterSet(composer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeMangled.updaterSet(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    public static void appendDp(float dp, StringBuilder sb, String str) {
        sb.append(ComposeMangled.dpToString(dp));
        sb.append(str);
    }

    /**
     * Stores i as the current slot's remembered value before scheduling lambda to run with i2 on
     * the node being built.
     */
    public static void rememberAndApply(int i, Composer composer, int i2, Function2 lambda) {
        composer.updateRememberedValue(i);
        composer.apply(i2, lambda);
    }

    public static void appendLongWithStrings(long value, String prefix, String suffix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    public static void appendColor(long color, String str, StringBuilder sb) {
        sb.append(ComposeMangled.colorToString(color));
        sb.append(str);
    }

    /**
     * Restores an earlier canvas save, so a matching save must come first, then resets the draw
     * context's size to j.
     */
    public static void restoreDrawContext(DrawContext drawContext, long j) {
        drawContext.getCanvas().restore();
        ComposeMangled.setSize(drawContext, j);
    }

    public static void logError(Exception ex, StringBuilder builder, String tag) {
        builder.append(ex.getMessage());
        Log.e(tag, builder.toString());
    }
}
