package app.recorder;

/** Flags of the camera that LiveRoomActivity puts in its live stats: hardware encoding and texture mode. */
public class CameraFlags {
    public static boolean hardwareEncode;
    public static boolean textureMode;
}
