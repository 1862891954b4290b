/*
 * Appends fixed runs of line commands to a Compose PathBuilder so vector paths can be written as
 * short calls. createHorizontalVerticalPath starts a fresh builder at a point and returns it open
 * for more commands; the trace methods extend a builder the caller holds, in the listed order, and
 * those ending in close draw back to the subpath's start. joinLongAndString is a separate string
 * helper.
 */
package vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

public abstract class MorePathShapes {

    /**
     * e.g. (0, 0, 10, 5, 2) traces (0,0), (10,0), (10,5), (2,5); the path stays open.
     */
    public static PathBuilder createHorizontalVerticalPath(float startX, float startY, float firstHorizontalLinePoint, float verticalLinePoint, float secondHorizontalLinePoint) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(firstHorizontalLinePoint);
        pathBuilder.verticalLineTo(verticalLinePoint);
        pathBuilder.horizontalLineTo(secondHorizontalLinePoint);
        return pathBuilder;
    }

    /**
     * Appends to the caller's builder and returns its whole contents, so earlier text is kept,
     * e.g. sb holding "t=" with 42 and "ms" returns "t=42ms".
     */
    public static String joinLongAndString(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Only the last segment is relative: horizontalRel is added to the x reached by the absolute
     * horizontal line.
     */
    public static void traceVerticalHorizontalVerticalRel(PathBuilder pathBuilder, float startVertical, float horizontalLineTo, float finalVertical, float horizontalRel) {
        pathBuilder.verticalLineTo(startVertical);
        pathBuilder.horizontalLineTo(horizontalLineTo);
        pathBuilder.verticalLineTo(finalVertical);
        pathBuilder.horizontalLineToRelative(horizontalRel);
    }

    /**
     * Both horizontal lines keep the y of the point they start from, so the middle lineTo sets the
     * y of the last segment.
     */
    public static void traceHorizontalLineHorizontal(PathBuilder pathBuilder, float horizontalLineFirst, float lineFinalX, float lineFinalY, float horizontalLineLast) {
        pathBuilder.horizontalLineTo(horizontalLineFirst);
        pathBuilder.lineTo(lineFinalX, lineFinalY);
        pathBuilder.horizontalLineTo(horizontalLineLast);
    }

    /**
     * All three segments are offsets from the current point, then close draws back to the
     * subpath's start.
     */
    public static void traceRelativeClosedCurve(PathBuilder pathBuilder, float horizontalDelta, float verticalDelta, float curveDeltaX, float curveDeltaY) {
        pathBuilder.horizontalLineToRelative(horizontalDelta);
        pathBuilder.verticalLineToRelative(verticalDelta);
        pathBuilder.lineToRelative(curveDeltaX, curveDeltaY);
        pathBuilder.close();
    }

    /**
     * Every coordinate here is absolute, and close ends the subpath after the horizontal line.
     */
    public static void traceLineVerticalHorizontalClosed(PathBuilder pathBuilder, float lineFinalX, float lineFinalY, float verticalLineTo, float horizontalAfterVertical) {
        pathBuilder.lineTo(lineFinalX, lineFinalY);
        pathBuilder.verticalLineTo(verticalLineTo);
        pathBuilder.horizontalLineTo(horizontalAfterVertical);
        pathBuilder.close();
    }

    /**
     * Only hStartRel is an offset; the other three values are absolute before close.
     */
    public static void traceHorizontalVerticalClosedRel(PathBuilder pathBuilder, float hStartRel, float verticalTo1, float horizontalTo1, float verticalTo2) {
        pathBuilder.horizontalLineToRelative(hStartRel);
        pathBuilder.verticalLineTo(verticalTo1);
        pathBuilder.horizontalLineTo(horizontalTo1);
        pathBuilder.verticalLineTo(verticalTo2);
        pathBuilder.close();
    }

    /**
     * Only the first segment is relative; lineTo and the last horizontal use absolute coordinates.
     */
    public static void traceVerticalLineHorizontal(PathBuilder pathBuilder, float startVerticalRel, float lineToX, float lineToY, float endHorizontalTo) {
        pathBuilder.verticalLineToRelative(startVerticalRel);
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.horizontalLineTo(endHorizontalTo);
    }
}
