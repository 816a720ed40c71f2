/*
 * Immutable float pair holding only the x and y constructor arguments.
 */
package app.geometry;

public final class PointF2 {
    public final float x;
    public final float y;

    public PointF2(float x, float y, float z) {
        this.x = x;
        this.y = y;
    }
}
