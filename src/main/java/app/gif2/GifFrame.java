package app.gif2;

/**
 * One frame of a GIF as its header lists it: where the image lies in the picture, how it is drawn and
 * disposed of, its delay, its own colour table (or null for the global one), and where its image data
 * starts in the file's buffer (GifDecoder reads it from there).
 */
public class GifFrame {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean interlace;
    public boolean transparent;
    public int disposal;
    public int transparentIndex;
    public int delay;
    public int bufferPosition;
    public int[] localColorTable;
}
