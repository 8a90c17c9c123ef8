package zen.common.util.widget.chart.curve.path;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Smooth curves through chart points: between two points a cubic Bezier whose control points
 * follow the line through the neighbours (a Catmull-Rom curve at smoothness 1; 0 gives
 * straight lines).
 */
public class CurvePathUtils {

    /**
     * A new path that starts at the first point and curves through the others.
     */
    public static Path createCurvePath(List<PointF> points, double smoothness) {
        Path path = new Path();
        if (points == null || points.isEmpty()) {
            return path;
        }
        // moveTo starts a new contour at the first point. A single point adds no segment after it.
        path.moveTo(points.get(0).x, points.get(0).y);
        addCurve(points, path, smoothness);
        return path;
    }

    /**
     * Adds the curve to a path that is already drawing: a line to the first point, then the curve
     * through the others.
     */
    public static void addSmoothCurve(List<PointF> points, Path path, double smoothness) {
        if (points == null || points.isEmpty()) {
            return;
        }
        // lineTo joins from the path's current point, so the path must already have one.
        path.lineTo(points.get(0).x, points.get(0).y);
        addCurve(points, path, smoothness);
    }

    private static void addCurve(List<PointF> points, Path path, double smoothness) {
        // At smoothness 1 each control point lies a sixth of the neighbours' span from its end.
        // For example, through (0,0), (10,10), (20,0) the first segment's control points are
        // (1.67,1.67) and (6.67,10).
        float factor = (float) smoothness / 6f;
        int last = points.size() - 1;
        for (int i = 0; i < last; i++) {
            // At either end the missing neighbour is the end point itself, so the curve leaves the
            // first point heading toward the second.
            PointF before = points.get(Math.max(i - 1, 0));
            PointF start = points.get(i);
            PointF end = points.get(i + 1);
            PointF after = points.get(Math.min(i + 2, last));
            float control1X = start.x + (end.x - before.x) * factor;
            float control1Y = start.y + (end.y - before.y) * factor;
            float control2X = end.x - (after.x - start.x) * factor;
            float control2Y = end.y - (after.y - start.y) * factor;
            path.cubicTo(control1X, control1Y, control2X, control2Y, end.x, end.y);
        }
    }
}
