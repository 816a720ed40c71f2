/*
 * Holds a parsed GIF's canvas size, color tables, background color and frame list, which
 * GifDecoder reads; frames start empty and lastIndex starts at -1.
 */
package app.gif2;

import java.util.ArrayList;
import java.util.List;

public class GifHeader {
    public GifFrame activeFrame;
    public int backgroundColor;
    public int backgroundIndex;
    public boolean hasGlobalTable;
    public int[] globalColorTable = null;
    public int width;
    public int height;
    public int lastFrameIndex;
    public int loopCount = 0;
    public int frameCount = 0;
    public List<GifFrame> frames = new ArrayList<>();
    public int lastIndex = -1;
}
