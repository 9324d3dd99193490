/*
 * Interpolates a Point along a quadratic Bézier curve from start to end, bent toward a fixed
 * control point.
 */
package app.animation

import android.animation.TypeEvaluator
import android.graphics.Point

class BezierPointEvaluator(
    val controlPoint: Point
) : TypeEvaluator<Point> {

    // 二阶贝塞尔曲线插值
    override fun evaluate(fraction: Float, start: Point?, end: Point?): Point {
        val oneMinusT = 1f - fraction
        // start and end must be non-null or !! throws; e.g. fraction 0.5, start (0,0), control
        // (100,0), end (100,100) gives (75,25), with toInt truncating any fraction.
        val x = start!!.x * (oneMinusT * oneMinusT) +
                2f * fraction * oneMinusT * controlPoint.x +
                fraction * fraction * end!!.x
        val y = start.y * (oneMinusT * oneMinusT) +
                2f * fraction * oneMinusT * controlPoint.y +
                fraction * fraction * end.y
        return Point(x.toInt(), y.toInt())
    }
}
