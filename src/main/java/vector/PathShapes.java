/*
 * Appends fixed runs of line commands to a Compose PathBuilder so vector paths can be written as
 * short calls. The create methods start a new builder with moveTo and return it open for more
 * commands; the trace methods extend a builder the caller already holds; the build methods also
 * close the subpath and return getNodes, the node list gathered so far. Commands run in the listed
 * order, so each relative step is measured from the point the previous one reached.
 */
package vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathShapes {

    /**
     * Only the first step is relative; startY and the final point are absolute, and close returns
     * to the subpath start.
     */
    public static void traceHorizontalVerticalLineClosed(PathBuilder pathBuilder, float horizontalDelta, float startY, float finalX, float finalY) {
        pathBuilder.horizontalLineToRelative(horizontalDelta);
        pathBuilder.verticalLineTo(startY);
        pathBuilder.lineTo(finalX, finalY);
        pathBuilder.close();
    }

    /**
     * e.g. from (2,2) with (3, 4, 0, 2): (2,5), (6,5), (6,0), (2,0), then close back to (2,2).
     */
    public static void traceVerticalHorizontalVerticalClosed(PathBuilder pathBuilder, float initialVerticalRel, float endHorizontalRel, float upperVertical, float finalHorizontal) {
        pathBuilder.verticalLineToRelative(initialVerticalRel);
        pathBuilder.horizontalLineToRelative(endHorizontalRel);
        pathBuilder.verticalLineTo(upperVertical);
        pathBuilder.horizontalLineTo(finalHorizontal);
        pathBuilder.close();
    }

    /**
     * The first two steps are offsets from the current point, the third is an absolute x, then
     * close.
     */
    public static void traceHorizontalDiagonalClosed(PathBuilder pathBuilder, float initialHorizontal, float diagonalDeltaX, float diagonalDeltaY, float finalHorizontal) {
        pathBuilder.horizontalLineToRelative(initialHorizontal);
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.horizontalLineTo(finalHorizontal);
        pathBuilder.close();
    }

    /**
     * Leaves the path open; only midVerticalRel is relative, the other three values are absolute.
     */
    public static void traceHorizontalVerticalOpen(PathBuilder pathBuilder, float startX, float midVerticalRel, float midHorizontal, float endY) {
        pathBuilder.horizontalLineTo(startX);
        pathBuilder.verticalLineToRelative(midVerticalRel);
        pathBuilder.horizontalLineTo(midHorizontal);
        pathBuilder.verticalLineTo(endY);
    }

    /**
     * e.g. (1, 2, 8, 3) traces (1,2), (1,8), (4,8) and returns the open builder.
     */
    public static PathBuilder createVerticalHorizontalPath(float startX, float startY, float endY, float finalHorizontalRel) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(endY);
        pathBuilder.horizontalLineToRelative(finalHorizontalRel);
        return pathBuilder;
    }

    /**
     * initialRel is the absolute start y given to moveTo; endRel and finalRel are vertical offsets
     * and finalX an absolute x, e.g. (1,2,3,4,5) traces (1,2), (1,5), (4,5), (4,10).
     */
    public static PathBuilder createVerticalStepPath(float initialX, float initialRel, float endRel, float finalX, float finalRel) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(initialX, initialRel);
        pathBuilder.verticalLineToRelative(endRel);
        pathBuilder.horizontalLineTo(finalX);
        pathBuilder.verticalLineToRelative(finalRel);
        return pathBuilder;
    }

    /**
     * finalHorizontalRel is an absolute x; the returned list holds every node added to this
     * builder, not only these four.
     */
    public static List buildHorizontalVerticalClosedNodes(PathBuilder pathBuilder, float horizontalRel, float verticalRel, float finalHorizontalRel) {
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.horizontalLineTo(finalHorizontalRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Horizontal steps are relative and vertical ones absolute; the builder's node list is
     * returned after close.
     */
    public static List buildZigzagClosedNodes(PathBuilder pathBuilder, float horizontalRel1, float midVertical, float horizontalRel2, float finalVertical) {
        pathBuilder.horizontalLineToRelative(horizontalRel1);
        pathBuilder.verticalLineTo(midVertical);
        pathBuilder.horizontalLineToRelative(horizontalRel2);
        pathBuilder.verticalLineTo(finalVertical);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Only startVerticalRel is relative; both horizontals are absolute, then close.
     */
    public static void traceStepClosed(PathBuilder pathBuilder, float midHorizontal, float startVerticalRel, float finalHorizontal) {
        pathBuilder.horizontalLineTo(midHorizontal);
        pathBuilder.verticalLineToRelative(startVerticalRel);
        pathBuilder.horizontalLineTo(finalHorizontal);
        pathBuilder.close();
    }

    /**
     * Leaves the path open: a relative diagonal and horizontal, then a vertical to the absolute
     * finalY.
     */
    public static void traceDiagonalStepOpen(PathBuilder pathBuilder, float diagonalDeltaX, float diagonalDeltaY, float midHorizontalRel, float finalY) {
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.horizontalLineToRelative(midHorizontalRel);
        pathBuilder.verticalLineTo(finalY);
    }

    /**
     * e.g. (1, 2, 3, 8, -1) traces (1,2), (4,2), (4,8), (3,8).
     */
    public static PathBuilder createStepPath(float startX, float startY, float firstHorizontalRel, float verticalEnd, float finalHorizontalRel) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(firstHorizontalRel);
        pathBuilder.verticalLineTo(verticalEnd);
        pathBuilder.horizontalLineToRelative(finalHorizontalRel);
        return pathBuilder;
    }

    /**
     * startY and finalHorizontalRel are absolute, the middle two are relative; returns all nodes
     * so far.
     */
    public static List buildStepClosedNodes(PathBuilder pathBuilder, float startY, float midHorizontalRel, float verticalRel, float finalHorizontalRel) {
        pathBuilder.verticalLineTo(startY);
        pathBuilder.horizontalLineToRelative(midHorizontalRel);
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.horizontalLineTo(finalHorizontalRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * All three values are absolute, so verticalRel is a y coordinate, not an offset.
     */
    public static void traceHorizontalStep(PathBuilder pathBuilder, float initialHorizontal, float verticalRel, float finalHorizontal) {
        pathBuilder.horizontalLineTo(initialHorizontal);
        pathBuilder.verticalLineTo(verticalRel);
        pathBuilder.horizontalLineTo(finalHorizontal);
    }

    /**
     * Three relative steps and an absolute x of h2, then close.
     */
    public static void traceVerticalStepClosed(PathBuilder pathBuilder, float v1, float h1, float v2, float h2) {
        pathBuilder.verticalLineToRelative(v1);
        pathBuilder.horizontalLineToRelative(h1);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.horizontalLineTo(h2);
        pathBuilder.close();
    }

    /**
     * An absolute x first, then a relative diagonal and a relative horizontal step; the path stays
     * open.
     */
    public static void traceHorizontalDiagonalStep(PathBuilder pathBuilder, float initialHorizontal, float diagonalDeltaX, float diagonalDeltaY, float finalHorizontalRel) {
        pathBuilder.horizontalLineTo(initialHorizontal);
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.horizontalLineToRelative(finalHorizontalRel);
    }

    /**
     * The diagonal uses lineTo, so diagonalDeltaX and diagonalDeltaY are an absolute point; the
     * steps around it are relative.
     */
    public static void traceVerticalDiagonalStep(PathBuilder pathBuilder, float initialVerticalRel, float diagonalDeltaX, float diagonalDeltaY, float finalHorizontalRel) {
        pathBuilder.verticalLineToRelative(initialVerticalRel);
        pathBuilder.lineTo(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.horizontalLineToRelative(finalHorizontalRel);
    }

    /**
     * An absolute y, then relative horizontal and diagonal steps, left open.
     */
    public static void traceVerticalHorizontalDiagonal(PathBuilder pathBuilder, float initialVertical, float horizontalRel, float diagonalDeltaX, float diagonalDeltaY) {
        pathBuilder.verticalLineTo(initialVertical);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
    }

    /**
     * A relative diagonal, then absolute vertical and horizontal lines.
     */
    public static void traceDiagonalVerticalStep(PathBuilder pathBuilder, float diagonalDeltaX, float diagonalDeltaY, float vertical, float horizontal) {
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.verticalLineTo(vertical);
        pathBuilder.horizontalLineTo(horizontal);
    }

    /**
     * close ends the current subpath and moveTo starts a new one at (loopX, loopY) before the
     * absolute vertical; without the move the vertical would start where close left the pen.
     */
    public static void traceVerticalCloseMove(PathBuilder pathBuilder, float initialVertical, float loopX, float loopY, float endVertical) {
        pathBuilder.verticalLineTo(initialVertical);
        pathBuilder.close();
        pathBuilder.moveTo(loopX, loopY);
        pathBuilder.verticalLineTo(endVertical);
    }

    /**
     * finalStepHorizontal goes to verticalLineTo, so it is an absolute y; the first two steps are
     * relative.
     */
    public static void traceVerticalDiagonalClosed(PathBuilder pathBuilder, float initialStepVertical, float diagonalDeltaX, float diagonalDeltaY, float finalStepHorizontal) {
        pathBuilder.verticalLineToRelative(initialStepVertical);
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.verticalLineTo(finalStepHorizontal);
        pathBuilder.close();
    }

    /**
     * firstVerticalStartY is a vertical offset and firstVerticalEndY an absolute x, e.g. (0, 0, 5,
     * 2, 1) traces (0,0), (5,0), (5,2), (1,2).
     */
    public static PathBuilder createHorizontalStepPath(float startX, float startY, float firstVerticalStartX, float firstVerticalStartY, float firstVerticalEndY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(firstVerticalStartX);
        pathBuilder.verticalLineToRelative(firstVerticalStartY);
        pathBuilder.horizontalLineTo(firstVerticalEndY);
        return pathBuilder;
    }

    /**
     * Relative vertical and diagonal steps, then finalStepVerticalRel as an absolute y, close, and
     * the node list.
     */
    public static List buildVerticalDiagonalClosedNodes(PathBuilder pathBuilder, float initialStepHorizontalRel, float diagonalDeltaX, float diagonalDeltaY, float finalStepVerticalRel) {
        pathBuilder.verticalLineToRelative(initialStepHorizontalRel);
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.verticalLineTo(finalStepVerticalRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * lineTo makes the two diagonal arguments an absolute point; verticalStepY is absolute too.
     */
    public static void traceDiagonalVerticalClosed(PathBuilder pathBuilder, float diagonalDeltaX, float diagonalDeltaY, float verticalStepY) {
        pathBuilder.lineTo(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.verticalLineTo(verticalStepY);
        pathBuilder.close();
    }

    /**
     * Both horizontals are absolute x values; only the diagonal is relative.
     */
    public static void traceHorizontalDiagonalRelStep(PathBuilder pathBuilder, float initialStepHorizontal, float diagonalDeltaX, float diagonalDeltaY, float finalStepHorizontal) {
        pathBuilder.horizontalLineTo(initialStepHorizontal);
        pathBuilder.lineToRelative(diagonalDeltaX, diagonalDeltaY);
        pathBuilder.horizontalLineTo(finalStepHorizontal);
    }

    /**
     * x1 and y1 are absolute, and relX is added to x1.
     */
    public static void traceHorizontalVerticalStepRel(PathBuilder pathBuilder, float x1, float y1, float relX) {
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(relX);
    }

    /**
     * Closes the current subpath first, then starts a new one at the given point with an absolute
     * vertical and a relative horizontal.
     */
    public static void traceCloseMoveVerticalStep(PathBuilder pathBuilder, float startMoveX, float startMoveY, float vertical, float horizontal) {
        pathBuilder.close();
        pathBuilder.moveTo(startMoveX, startMoveY);
        pathBuilder.verticalLineTo(vertical);
        pathBuilder.horizontalLineToRelative(horizontal);
    }

    /**
     * nx is an offset, while ny and x are absolute.
     */
    public static void traceRelStepVerticalHorizontal(PathBuilder pathBuilder, float nx, float ny, float x) {
        pathBuilder.horizontalLineToRelative(nx);
        pathBuilder.verticalLineTo(ny);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * All three steps are relative, so the path ends at the current point moved by the summed
     * offsets.
     */
    public static void traceHorizontalDiagonalVerticalRel(PathBuilder pathBuilder, float startHorizontalRel, float diagLineToX, float diagLineToY, float verticalRel) {
        pathBuilder.horizontalLineToRelative(startHorizontalRel);
        pathBuilder.lineToRelative(diagLineToX, diagLineToY);
        pathBuilder.verticalLineToRelative(verticalRel);
    }

    /**
     * All three values are absolute; the path stays open.
     */
    public static void traceVerticalHorizontalVertical(PathBuilder pathBuilder, float startVertical, float horizontalLineTo, float endVertical) {
        pathBuilder.verticalLineTo(startVertical);
        pathBuilder.horizontalLineTo(horizontalLineTo);
        pathBuilder.verticalLineTo(endVertical);
    }

    /**
     * A relative horizontal step, then lineTo an absolute point and an absolute vertical.
     */
    public static void traceHorizontalDiagonalVertical(PathBuilder pathBuilder, float startHorizontalRel, float diagLineToX, float diagLineToY, float verticalLineTo) {
        pathBuilder.horizontalLineToRelative(startHorizontalRel);
        pathBuilder.lineTo(diagLineToX, diagLineToY);
        pathBuilder.verticalLineTo(verticalLineTo);
    }
}
