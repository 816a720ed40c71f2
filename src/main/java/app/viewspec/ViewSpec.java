/*
 * Holds a view's width, height, enabled flag and level exactly as passed to the constructor.
 */
package app.viewspec;

public class ViewSpec {

    public int width;
    public int height;
    public boolean enabled;
    public int level = 0;

    public ViewSpec(int width, int height,  String badge, boolean enabled, int level) {
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.level = level;
    }
}
