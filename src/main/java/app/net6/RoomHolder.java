/*
 * Single process-wide Cache slot, null until some code assigns it.
 */
package app.net6;

public class RoomHolder {
    public static Cache current;
}
