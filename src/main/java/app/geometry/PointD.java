/*
 * Immutable pair of double coordinates built from a longitude and a latitude.
 */
package app.geometry;

public final class PointD {
    public final double x;
    public final double y;

    public PointD(double x0, double y0, double longitude, double latitude) {
        this.x = longitude;
        this.y = latitude;
    }
}
