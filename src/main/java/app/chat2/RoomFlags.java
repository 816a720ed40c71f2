/*
 * Plain mutable holder of four boolean room flags, with no logic.
 */
package app.chat2;

public class RoomFlags {
    public boolean shared;
    public boolean micAllowed;
    public boolean camAllowed;
    public boolean speakAllowed;
}
