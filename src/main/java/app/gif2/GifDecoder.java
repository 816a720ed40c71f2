/*
 * Decodes GIF frames into ARGB_8888 bitmaps from a parsed GifHeader and the raw file bytes.
 * setData installs both and resets state, and advanceFrame steps currentFrame cyclically.
 * getNextFrame picks the frame's color table and calls decodeFrame, which applies the previous
 * frame's disposal to the shared pixels canvas, LZW-decodes the frame's data into indexPixels,
 * maps those indices through the color table onto the canvas and copies the canvas into a pooled
 * bitmap. pixels persists between calls, so each frame is drawn over whatever the previous call
 * left. status records failures, and getNextFrame returns null while it is 1 or 2.
 */
package app.gif2;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Iterator;

import imagepool.PooledBitmapProvider;

public class GifDecoder {
    public static final Bitmap.Config PIXEL_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Raw file bytes, read little-endian; decodeFrame seeks to each frame's bufferPosition.
     */
    public ByteBuffer buffer;
    /**
     * Holds one data sub-block; a sub-block's length is a single byte, so 256 bytes covers any
     * sub-block.
     */
    public final byte[] block = new byte[256];
    /**
     * Table for the current frame: the frame's local table or the header's global one, or
     * workingTable when a transparent index has to be zeroed.
     */
    public int[] colorTable;
    public BitmapProvider provider;
    /**
     * Set to 0 at start, 1 when a read fails or no color table exists, and 3 when image data runs
     * out or a code is out of range; getNextFrame refuses to decode while it is 1 or 2.
     */
    public int status;
    /**
     * Set to -1 by setData, so advanceFrame must run before getNextFrame can decode anything.
     */
    public int currentFrame;
    /**
     * Canvas copy saved after frames with disposal 0 or 1 (only when hasTransparency is set) and
     * restored when the previous frame's disposal is 3.
     */
    public Bitmap lastImage;
    /**
     * LZW output: one color index per frame pixel, in decode order.
     */
    public byte[] indexPixels;
    /**
     * Scratch stack for one code's expansion; 4097 slots leave room for a 4096-byte string plus
     * the pushed first byte.
     */
    public byte[] pixelStack;
    public GifHeader header;
    /**
     * Code table: prefix[c] is the code that c extends and suffix[c] is its last byte; 4096
     * entries cover 12-bit codes.
     */
    public short[] prefix;
    /**
     * Full-canvas ARGB buffer reused across frames, so each frame is composed over the previous
     * result.
     */
    public int[] pixels;
    /**
     * True when any frame uses disposal 3, which makes decodeFrame keep lastImage.
     */
    public boolean hasTransparency;
    public byte[] suffix;
    /**
     * Scratch copy of the color table, so a transparent index can be zeroed without altering the
     * header's or the frame's table.
     */
    public final int[] workingTable = new int[256];


    /**
     * getNextBitmap casts the provider to PooledBitmapProvider, so only that implementation can be
     * passed in.
     */
    public interface BitmapProvider {
    }


    /**
     * Starts with an empty GifHeader; setData must be called before decoding.
     */
    public GifDecoder(BitmapProvider bitmapProvider) {
        provider = bitmapProvider;
        header = new GifHeader();
    }

    /**
     * Canvas arrays are sized width*height from the header (100x50 gives 5000 entries), and the
     * frame scan stops at the first disposal-3 frame.
     */
    public void setData(GifHeader gifHeader, byte[] data) {
        header = gifHeader;
        status = 0;
        currentFrame = -1;
        buffer = ByteBuffer.wrap(data);
        buffer.rewind();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        hasTransparency = false;
        Iterator<GifFrame> it = gifHeader.frames.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().disposal == 3) {
                hasTransparency = true;
                break;
            }
        }
        indexPixels = new byte[(gifHeader.width * gifHeader.height)];
        pixels = new int[(gifHeader.width * gifHeader.height)];
    }

    /**
     * Returns -1 when i is outside 0..frameCount-1.
     */
    public int getDelay(int i) {
        return (i < 0 || i >= header.frameCount) ? -1 : header.frames.get(i).delay;
    }

    /**
     * Wraps after the last frame: with 3 frames, 2 becomes 0, and the initial -1 also gives 0. A
     * frameCount of 0 makes the modulo throw ArithmeticException.
     */
    public void advanceFrame() {
        currentFrame = (currentFrame + 1) % header.frameCount;
    }

    /**
     * Only one thread at a time can run this on an instance. It returns null without decoding when
     * status is 1 or 2, including when there are no frames or advanceFrame has not been called.
     */
    public synchronized Bitmap getNextFrame() {
        // No frames or no current frame marks the decoder as failed before the status check below.
        if (header.frameCount <= 0 || currentFrame < 0) {
            if (Log.isLoggable("c", Log.DEBUG)) {
                int frameCount = header.frameCount;
            }
            status = 1;
        }

        if (this.status != 1 && this.status != 2) {
            this.status = 0;
            GifFrame frame = header.frames.get(currentFrame);
            int previousIndex = currentFrame - 1;
            // The previous frame, null for frame 0, drives disposal handling in decodeFrame.
            GifFrame frame3 = previousIndex >= 0 ? header.frames.get(previousIndex) : null;

            colorTable = frame.localColorTable != null ? frame.localColorTable : header.globalColorTable;
            if (colorTable == null) {
                Log.isLoggable("c", Log.DEBUG);
                status = 1;
                return null;
            }
            // Copying first keeps the shared table intact; the transparent entry becomes 0, which
            // decodeFrame treats as leaving the canvas pixel unchanged.
            if (frame.transparent) {
                System.arraycopy(colorTable, 0, workingTable, 0, colorTable.length);
                colorTable = workingTable;
                colorTable[frame.transparentIndex] = 0;
            }
            return decodeFrame(frame, frame3);
        } else {
            Log.isLoggable("c", Log.DEBUG);
            return null;
        }
    }

    /**
     * Composes the frame onto the canvas and returns a bitmap holding the whole canvas.
     */
    public final Bitmap decodeFrame(GifFrame frame, GifFrame previousFrame) {
        int width = header.width;
        int height = header.height;
        int[] activePixels = pixels;
        // Frame 0 starts from a fully transparent canvas.
        if (previousFrame == null) {
            Arrays.fill(activePixels, 0);
        }
        // Restore the area covered by the previous frame according to its disposal method
        if (previousFrame != null) {
            int previousDisposal = previousFrame.disposal;
            if (previousDisposal > 0) {
                // Disposal 2 clears the previous frame's rectangle to a fill color, which is 0
                // (transparent) when this frame is transparent.
                if (previousDisposal == 2) {
                    int fillColor;
                    if (!frame.transparent) {
                        fillColor = header.backgroundColor;
                        if (frame.localColorTable != null && header.lastFrameIndex == frame.transparentIndex) {
                            fillColor = 0;
                        }
                    } else {
                        fillColor = 0;
                    }
                    // Clamping keeps the fill inside the canvas: top -5 with height 10 on an 8-row
                    // canvas fills rows 0 to 4.
                    int fillTop = Math.max(0, Math.min(previousFrame.top, height));
                    int fillBottom = Math.max(fillTop, Math.min(previousFrame.top + previousFrame.height, height));
                    int fillLeft = Math.max(0, Math.min(previousFrame.left, width));
                    int fillRight = Math.max(fillLeft, Math.min(previousFrame.left + previousFrame.width, width));
                    for (int fillRow = fillTop; fillRow < fillBottom; fillRow++) {
                        int rowStart = fillRow * width;
                        for (int pixel = rowStart + fillLeft; pixel < rowStart + fillRight; pixel++) {
                            activePixels[pixel] = fillColor;
                        }
                    }
                } else if (previousDisposal == 3) {
                    // Disposal 3 restores the saved canvas; with no snapshot yet, the canvas is
                    // left as it is.
                    Bitmap image = lastImage;
                    if (image != null) {
                        image.getPixels(activePixels, 0, width, 0, 0, width, height);
                    }
                }
            }
        }
        // A frame's image data starts with the LZW minimum code size byte, which is read next.
        buffer.position(frame.bufferPosition);
        int pixelCount = frame.width * frame.height;
        // Grows the index buffer when a frame needs more than the canvas-sized one.
        if (indexPixels == null || indexPixels.length < pixelCount) {
            indexPixels = new byte[pixelCount];
        }
        if (prefix == null) {
            prefix = new short[4096];
        }
        if (suffix == null) {
            suffix = new byte[4096];
        }
        if (pixelStack == null) {
            pixelStack = new byte[4097];
        }
        int dataSize;
        try {
            // A read failure sets status 1, and decoding continues with dataSize 0.
            dataSize = buffer.get() & 0xff;
        } catch (Exception e) {
            status = 1;
            dataSize = 0;
        }
        // With dataSize 8: clear is 256, end is 257, the first free code is 258, and codes start 9
        // bits wide with mask 511.
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int initialAvailable = clear + 2;
        int initialCodeSize = dataSize + 1;
        int initialCodeMask = (1 << initialCodeSize) - 1;
        // Codes below clear stand for themselves as single bytes.
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        // LZW decoding of the image data sub-blocks
        int codeSize = initialCodeSize;
        int available = initialAvailable;
        int codeMask = initialCodeMask;
        int decoded = 0;
        int blockRemaining = 0;
        int oldCode = -1;
        int first = 0;
        int blockIndex = 0;
        int bits = 0;
        int datum = 0;
        int outIndex = 0;
        int top = 0;
        // Runs until every frame pixel has an index or the data runs out.
        while (decoded < pixelCount) {
            // Loads the next sub-block, a length byte followed by that many bytes; a zero length
            // ends the data, sets status 3 and stops the loop.
            if (blockRemaining == 0) {
                int blockSize;
                try {
                    blockSize = buffer.get() & 0xff;
                } catch (Exception e) {
                    status = 1;
                    blockSize = 0;
                }
                if (blockSize > 0) {
                    blockRemaining = 0;
                    while (blockRemaining < blockSize) {
                        int toRead = blockSize - blockRemaining;
                        try {
                            buffer.get(block, blockRemaining, toRead);
                            blockRemaining += toRead;
                            continue;
                        } catch (Exception e) {
                            status = 1;
                        }
                        break;
                    }
                } else {
                    blockRemaining = 0;
                }
                if (blockRemaining <= 0) {
                    status = 3;
                    break;
                }
                blockIndex = 0;
            }
            // Each byte is added above the pending bits, because codes are packed least
            // significant bit first.
            datum += (block[blockIndex] & 0xff) << bits;
            bits += 8;
            blockIndex++;
            blockRemaining--;
            // Extracts every whole code currently buffered.
            while (bits >= codeSize) {
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A clear code resets the code width and table size, and the next code is emitted
                // as a literal.
                if (code == clear) {
                    codeMask = initialCodeMask;
                    available = initialAvailable;
                    initialAvailable = available;
                    codeSize = initialCodeSize;
                    oldCode = -1;
                    continue;
                }
                // A code past the next free slot cannot be in the table, so it sets status 3.
                if (code > available) {
                    status = 3;
                    break;
                }
                if (code == endOfInformation) {
                    break;
                }
                // The first code after a clear is output directly and becomes the base for the
                // next table entry.
                if (oldCode == -1) {
                    pixelStack[top] = suffix[code];
                    oldCode = code;
                    top++;
                    first = oldCode;
                    continue;
                }
                int inCode;
                // A code equal to the next free slot is not in the table yet; it expands as
                // oldCode's string plus that string's first byte.
                if (code >= available) {
                    pixelStack[top] = (byte) first;
                    inCode = oldCode;
                    top++;
                } else {
                    inCode = code;
                }
                // Walks the prefix chain, pushing bytes last-first until a literal code is
                // reached.
                while (inCode >= clear) {
                    pixelStack[top] = suffix[inCode];
                    inCode = prefix[inCode];
                    top++;
                }
                first = suffix[inCode] & 0xff;
                int next = top + 1;
                byte firstByte = pixelStack[top] = (byte) first;
                // Adds oldCode's string plus this string's first byte as a new entry; once 4096
                // entries exist, the table stops growing.
                if (available < 4096) {
                    prefix[available] = (short) oldCode;
                    suffix[available] = firstByte;
                    available++;
                    // The code width grows when the next free code leaves the mask's range:
                    // available 512 with mask 511 moves to 10 bits and mask 1023. Width never
                    // passes 12 bits.
                    if ((available & codeMask) == 0 && available < 4096) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                top = next;
                // Popping the stack puts the bytes back in order and never writes past pixelCount.
                while (top > 0 && outIndex < pixelCount) {
                    top--;
                    indexPixels[outIndex] = pixelStack[top];
                    decoded++;
                    outIndex++;
                }
                top = 0;
                oldCode = code;
            }
        }
        // Pixels that the data did not cover get index 0.
        for (; outIndex < pixelCount; outIndex++) {
            indexPixels[outIndex] = 0;
        }
        // Copy the decoded indices into the pixel array, handling interlaced row order
        int interlaceRow = 0;
        int pass = 1;
        int increment = 8;
        int row = 0;
        while (true) {
            int frameHeight = frame.height;
            if (row >= frameHeight) {
                break;
            }
            int nextIncrement;
            int line;
            // Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every
            // 4th from 2, then every 2nd from 1. For height 10, decoded rows map to 0, 8, 4, 2, 6,
            // 1, 3, 5, 7, 9.
            if (frame.interlace) {
                nextIncrement = 4;
                if (interlaceRow >= frameHeight) {
                    if (++pass == 2) {
                        nextIncrement = increment;
                        line = 4;
                    } else if (pass == 3) {
                        line = 2;
                    } else if (pass == 4) {
                        nextIncrement = 2;
                        line = 1;
                    } else {
                        nextIncrement = increment;
                        line = interlaceRow;
                    }
                } else {
                    nextIncrement = increment;
                    line = interlaceRow;
                }
                interlaceRow = line + nextIncrement;
            } else {
                nextIncrement = increment;
                line = row;
            }
            int targetRow = line + frame.top;
            // Rows outside the canvas are skipped; within a row, a negative left is clamped to 0
            // and the end to the row's right edge.
            if (targetRow >= 0 && targetRow < header.height) {
                int headerWidth = header.width;
                int rowOffset = targetRow * headerWidth;
                int target = Math.max(0, frame.left) + rowOffset;
                int frameWidth = frame.width;
                int targetEnd = target + frameWidth;
                int rowEnd = rowOffset + headerWidth;
                if (rowEnd < targetEnd) {
                    targetEnd = rowEnd;
                }
                // Indices are stored in decode order, so source follows row rather than line.
                int source = frameWidth * row;
                while (target < targetEnd) {
                    int index = indexPixels[source] & 0xff;
                    source++;
                    int color = colorTable[index];
                    // Color 0 leaves the canvas pixel as it is, which lets transparency and
                    // earlier frames show through.
                    if (color != 0) {
                        activePixels[target] = color;
                    }
                    target++;
                }
            }
            row++;
            increment = nextIncrement;
        }
        // Saves the canvas for a later disposal-3 frame to restore; frames with disposal 2 or 3
        // are not saved.
        if (hasTransparency) {
            int disposal = frame.disposal;
            if (disposal == 0 || disposal == 1) {
                if (lastImage == null) {
                    lastImage = getNextBitmap();
                }
                lastImage.setPixels(activePixels, 0, width, 0, 0, width, height);
            }
        }
        // The canvas is copied into a separate bitmap, and pixels stays with the decoder for the
        // next frame.
        Bitmap nextBitmap = getNextBitmap();
        nextBitmap.setPixels(activePixels, 0, width, 0, 0, width, height);
        return nextBitmap;
    }

    /**
     * Uses a pooled bitmap of canvas size when obtain returns one and creates one otherwise; alpha
     * is switched on so that transparent pixels stay transparent.
     */
    public final Bitmap getNextBitmap() {
        Bitmap bitmap = ((PooledBitmapProvider) provider).bitmapPool.obtain(header.width, header.height, PIXEL_CONFIG);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(header.width, header.height, PIXEL_CONFIG);
        }
        bitmap.setHasAlpha(true);
        return bitmap;
    }
}
