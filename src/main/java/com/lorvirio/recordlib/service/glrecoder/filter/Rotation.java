/*
 * Maps the four quarter-turn rotations to and from their degree counts.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

/** A picture's rotation in degrees, clockwise. */
public enum Rotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }

    public int asInt() {
        return degrees;
    }

    /** The rotation of 0, 90, 180 or 270 degrees (360 is 0). */
    public static Rotation fromInt(int degrees) {
        // Only 360 is folded to 0. Any other value outside 0, 90, 180 and 270, such as -90 or 450,
        // throws.
        int normalized = degrees == 360 ? 0 : degrees;
        for (Rotation rotation : values()) {
            if (rotation.degrees == normalized) {
                return rotation;
            }
        }
        throw new IllegalArgumentException(degrees + " is an unknown rotation");
    }
}
