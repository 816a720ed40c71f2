/*
 * Stand-in for the face-detection engine's person mask (the engine is not rebuilt): a plain value
 * holder for a one-byte-per-pixel mask and its size. The stand-in mask detector finds none.
 */
package sg.lorbenix.facesdk;

import java.nio.ByteBuffer;

public class SelfieMask {
    public ByteBuffer buffer;
    public int width;
    public int height;
}
