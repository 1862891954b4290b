/*
 * Static helpers that append fixed runs of move, line and close commands to a Compose vector
 * PathBuilder, so icon paths can be built from short calls. The ones returning a PathBuilder
 * create it and move to a start point, and the void ones extend the current subpath. Those
 * returning a List close the subpath and hand back the builder's node list. Each helper mixes
 * absolute and relative commands in a fixed order, and several parameter names do not match how
 * the value is used, so check the called command before passing numbers.
 */
package vector.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathBuilders {
    /**
     * Example: start (2, 3), stem 4, target 5, step -1 draws through (2, 7) and (7, 7) and ends at
     * (7, 6); all three lengths are relative.
     */
    public static PathBuilder newStepPath(float startX, float startY, float stem, float target, float step) {
        PathBuilder b = new PathBuilder();
        b.moveTo(startX, startY);
        b.verticalLineToRelative(stem);
        b.horizontalLineToRelative(target);
        b.verticalLineToRelative(step);
        return b;
    }

    /**
     * verticalHeight is used as a relative horizontal run, while across and finalY are absolute y
     * values.
     */
    public static void stepAcross(PathBuilder b, float verticalHeight, float across, float horizontalWidth, float finalY) {
        b.horizontalLineToRelative(verticalHeight);
        b.verticalLineTo(across);
        b.horizontalLineToRelative(horizontalWidth);
        b.verticalLineTo(finalY);
    }

    public static void stepDownAcross(PathBuilder b, float verticalIn, float across, float verticalOut, float horizontalRun) {
        b.verticalLineToRelative(verticalIn);
        b.horizontalLineTo(across);
        b.verticalLineToRelative(verticalOut);
        b.horizontalLineToRelative(horizontalRun);
    }

    /**
     * close joins the last point back to the start of the current subpath, so the shape is sealed
     * after the four relative moves.
     */
    public static void closedStepPath(PathBuilder b, float verticalLength, float earlyHorizontal, float centerVertical, float lateHorizontal) {
        b.verticalLineToRelative(verticalLength);
        b.horizontalLineToRelative(earlyHorizontal);
        b.verticalLineToRelative(centerVertical);
        b.horizontalLineToRelative(lateHorizontal);
        b.close();
    }

    public static void stepPartial(PathBuilder b, float firstHorizontal, float drop, float secondHorizontal) {
        b.horizontalLineToRelative(firstHorizontal);
        b.verticalLineToRelative(drop);
        b.horizontalLineTo(secondHorizontal);
    }

    public static void stepDoubleEnd(PathBuilder b, float firstHorizontal, float drop, float secondHorizontal, float finalDrop) {
        b.horizontalLineToRelative(firstHorizontal);
        b.verticalLineToRelative(drop);
        b.horizontalLineToRelative(secondHorizontal);
        b.verticalLineTo(finalDrop);
    }

    /**
     * finalRise is used as an absolute x target, not a rise.
     */
    public static List closedStepSlantNodes(PathBuilder b, float outHorizontal, float dxSlant, float dySlant, float finalRise) {
        b.horizontalLineToRelative(outHorizontal);
        b.lineToRelative(dxSlant, dySlant);
        b.horizontalLineTo(finalRise);
        b.close();
        return b.getNodes();
    }

    /**
     * Takes no move of its own, so the slant starts wherever the builder last stopped.
     */
    public static List closedSlantStepNodes(PathBuilder b, float revX, float revDy, float slantH) {
        b.lineToRelative(revX, revDy);
        b.horizontalLineToRelative(slantH);
        b.close();
        return b.getNodes();
    }

    /**
     * endX is passed to verticalLineTo, so it is an absolute y; diagX and diagY are an absolute
     * end point.
     */
    public static PathBuilder newVerticalLine(float x, float startY, float endX, float diagX, float diagY) {
        PathBuilder b = new PathBuilder();
        b.moveTo(x, startY);
        b.verticalLineTo(endX);
        b.lineTo(diagX, diagY);
        return b;
    }

    /**
     * dyEase is the y part of the relative slant, and endX is an absolute y for the last vertical
     * line.
     */
    public static void slantVerticalEnd(PathBuilder b, float dyLead, float dx, float dyEase, float endX) {
        b.verticalLineToRelative(dyLead);
        b.lineToRelative(dx, dyEase);
        b.verticalLineTo(endX);
    }

    /**
     * dxLead is a relative vertical length and endX an absolute x.
     */
    public static void verticalSlantEnd(PathBuilder b, float dxLead, float endX, float dxSlant, float dySlant) {
        b.verticalLineToRelative(dxLead);
        b.horizontalLineTo(endX);
        b.lineToRelative(dxSlant, dySlant);
    }

    public static void stepSlantEnd(PathBuilder b, float dxEarly, float dxSlant, float dySlant, float endX) {
        b.horizontalLineToRelative(dxEarly);
        b.lineToRelative(dxSlant, dySlant);
        b.horizontalLineTo(endX);
    }

    public static List closedSlantNodes(PathBuilder b, float dxSlant, float dySlant, float endX) {
        b.lineToRelative(dxSlant, dySlant);
        b.horizontalLineTo(endX);
        b.close();
        return b.getNodes();
    }

    public static void slantThenStep(PathBuilder b, float dxSlant, float dySlant, float dxStep, float dyStep) {
        b.lineToRelative(dxSlant, dySlant);
        b.horizontalLineToRelative(dxStep);
        b.verticalLineToRelative(dyStep);
    }

    /**
     * Example: from (0, 0), the values 4, 2, -4, -2 trace a 4 by 2 rectangle and return to (0, 0)
     * before close; other values give an open step that close seals.
     */
    public static List closedRectNodes(PathBuilder b, float dx1, float dy1, float dx2, float dy2) {
        b.horizontalLineToRelative(dx1);
        b.verticalLineToRelative(dy1);
        b.horizontalLineToRelative(dx2);
        b.verticalLineToRelative(dy2);
        b.close();
        return b.getNodes();
    }

    public static void slantAfterStep(PathBuilder b, float horizontal, float vertical, float dxSlant, float dySlant) {
        b.horizontalLineTo(horizontal);
        b.verticalLineToRelative(vertical);
        b.lineToRelative(dxSlant, dySlant);
    }

    public static void stepMixed(PathBuilder b, float horizontal, float vertical, float traversal, float drop) {
        b.horizontalLineTo(horizontal);
        b.verticalLineToRelative(vertical);
        b.horizontalLineToRelative(traversal);
        b.verticalLineTo(drop);
    }

    public static void closedStepBack(PathBuilder b, float runOut, float rise, float retreatX) {
        b.horizontalLineToRelative(runOut);
        b.verticalLineToRelative(rise);
        b.horizontalLineTo(retreatX);
        b.close();
    }

    /**
     * Closing before the move seals the current shape; the later segments then belong to a new
     * subpath starting at (moveX, moveY).
     */
    public static void closeThenMove(PathBuilder b, float moveX, float moveY, float dropRise, float targetX) {
        b.close();
        b.moveTo(moveX, moveY);
        b.verticalLineToRelative(dropRise);
        b.horizontalLineTo(targetX);
    }

    public static void stepSegment(PathBuilder b, float outHorizontal, float middleVertical, float tail) {
        b.horizontalLineToRelative(outHorizontal);
        b.verticalLineTo(middleVertical);
        b.horizontalLineToRelative(tail);
    }

    public static void slantBetweenVertical(PathBuilder b, float repositionY, float dx, float dyMid, float splice) {
        b.verticalLineTo(repositionY);
        b.lineToRelative(dx, dyMid);
        b.verticalLineToRelative(splice);
    }

    /**
     * The first two targets are absolute, so the end point does not depend on where the builder
     * stood.
     */
    public static void stepBackAbsolute(PathBuilder b, float repositionX, float repositionY, float dx, float dy) {
        b.horizontalLineTo(repositionX);
        b.verticalLineTo(repositionY);
        b.horizontalLineToRelative(dx);
        b.verticalLineToRelative(dy);
    }

    /**
     * Same shape as newStepPath, except that sideAbs is an absolute y for the first vertical line.
     */
    public static PathBuilder newStepPathAbsolute(float x, float y, float sideAbs, float topRel, float fallRel) {
        PathBuilder b = new PathBuilder();
        b.moveTo(x, y);
        b.verticalLineTo(sideAbs);
        b.horizontalLineToRelative(topRel);
        b.verticalLineToRelative(fallRel);
        return b;
    }

    public static void stepAbsolute(PathBuilder b, float x1, float y1, float x2, float y2) {
        b.horizontalLineTo(x1);
        b.verticalLineTo(y1);
        b.horizontalLineTo(x2);
        b.verticalLineTo(y2);
    }

    public static void verticalStepAbsolute(PathBuilder b, float y, float x, float dy) {
        b.verticalLineTo(y);
        b.horizontalLineTo(x);
        b.verticalLineToRelative(dy);
    }

    /**
     * Example: at (1, 1) with 3, -1.5, 2 the path reaches (4, 1) then (2.5, 3) before close.
     */
    public static List closedTriangleNodes(PathBuilder b, float topRel, float ddx, float ddy) {
        b.horizontalLineToRelative(topRel);
        b.lineToRelative(ddx, ddy);
        b.close();
        return b.getNodes();
    }

    public static List closedPolyNodes(PathBuilder b, float leadVertical, float leadHorizontal, float tipX, float tipY) {
        b.verticalLineToRelative(leadVertical);
        b.horizontalLineToRelative(leadHorizontal);
        b.lineTo(tipX, tipY);
        b.close();
        return b.getNodes();
    }

    /**
     * seamX finishes the old shape on an absolute x before close. A new subpath then starts at
     * (newStartX, startY) and runs to the absolute y verticalDrop.
     */
    public static void closeAndRestart(PathBuilder b, float seamX, float newStartX, float startY, float verticalDrop) {
        b.horizontalLineTo(seamX);
        b.close();
        b.moveTo(newStartX, startY);
        b.verticalLineTo(verticalDrop);
    }

    public static void stepBackPartial(PathBuilder b, float horizontal, float vertical, float tailRetreat) {
        b.horizontalLineTo(horizontal);
        b.verticalLineToRelative(vertical);
        b.horizontalLineTo(tailRetreat);
    }

    /**
     * headRetreat is absolute, so the second horizontal line ends at a fixed x whatever the two
     * relative steps before it.
     */
    public static void stepMixedEnd(PathBuilder b, float horizontal, float vertical, float headRetreat, float drop) {
        b.horizontalLineToRelative(horizontal);
        b.verticalLineToRelative(vertical);
        b.horizontalLineTo(headRetreat);
        b.verticalLineToRelative(drop);
    }
}
