/*
 * Supplies a property animator with points on a quadratic Bezier curve that runs from the start
 * value to the end value and bends toward a stored control point.
 */
package checkin2;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    public PointF controlPoint;

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // A fresh point is built on every call, so the start, end and control points are only
        // read.
        PointF point = new PointF();
        // B(t) = (1-t)^2·start + 2t(1-t)·control + t^2·end; e.g. t = 0.5 with start x 0, control x
        // 300 and end x 100 gives 0.25·0 + 0.5·300 + 0.25·100 = 175.
        point.x = ((((1.0f - t) * (1.0f - t)) * startValue.x) + (((2.0f * t) * (1.0f - t)) * this.controlPoint.x)) + ((t * t) * endValue.x);
        point.y = ((((1.0f - t) * (1.0f - t)) * startValue.y) + (((2.0f * t) * (1.0f - t)) * this.controlPoint.y)) + ((t * t) * endValue.y);
        return point;
    }
}
