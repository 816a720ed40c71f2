/*
 * Plain mutable holder for four integer edges: left, top, right and bottom.
 */
package app.group;

public class Bounds {
    public int left, top, right, bottom;
}
