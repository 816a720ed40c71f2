/*
 * Mutable holder for position, visibility and scale; both scales start at one.
 */
package app.geometry;

public final class TransformState {
    public float x;
    public float y;
    public boolean visible;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
}
