package rp;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * An image to be drawn over the camera picture: where it comes from (url), the bitmap once it is
 * loaded and the pixels handed to the GL thread (buffer, with the bitmap's byte count it was filled for:
 * the render thread fills a new buffer when the bitmap's size changes). The render thread drops bitmap
 * and buffer under lock, as other threads read them.
 */
public class ImageRequest2 {
    public final Object lock = new Object();
    public String url;
    public Bitmap bitmap;
    public ByteBuffer buffer;
    public int byteCount;
}
