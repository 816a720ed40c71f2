package app.coords;

import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;

/**
 * Texture coordinates for the full-screen quad whose vertices run (-1,-1), (1,-1), (-1,1), (1,1)
 * (CameraRenderThread.VERTEX_COORDS): one (s,t) pair per vertex.
 */
public final class TexCoords {

    public static final float[] defaultCoords = {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};

    /** The default coordinates mirrored left to right. */
    public static final float[] hMirrorCoords = {1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};

    public static final float[] rotated90Coords = {0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F};
    public static final float[] rotated180Coords = {1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F};
    public static final float[] rotated270Coords = {1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};

    private TexCoords() {
    }

    /** The coordinates for a picture turned by the rotation, then flipped on either axis. */
    public static float[] coordsFor(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        switch (rotation) {
            case ROTATION_90:
                base = rotated90Coords;
                break;
            case ROTATION_180:
                base = rotated180Coords;
                break;
            case ROTATION_270:
                base = rotated270Coords;
                break;
            default:
                base = defaultCoords;
                break;
        }
        float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1.0F - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1.0F - coords[i + 1];
            }
        }
        return coords;
    }
}
