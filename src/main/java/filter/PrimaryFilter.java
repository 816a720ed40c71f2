package filter;

import app.barcode.GrayImage;

import com.google.zxing.common.BitMatrix;

import com.sobot.chat.widget.zxing.NotFoundException;

/**
 * Binarizer with a black point for each 8x8 block, averaged over the 5x5 blocks around it, so that
 * shadows and uneven light keep a code readable. The image scan tries it first; images too small
 * for blocks go through the whole-image histogram of {@link FallbackFilter}.
 */
public class PrimaryFilter extends FallbackFilter {

    private static final int BLOCK_SIZE_POWER = 3;
    private static final int BLOCK_SIZE = 1 << BLOCK_SIZE_POWER;
    private static final int BLOCK_SIZE_MASK = BLOCK_SIZE - 1;
    private static final int MINIMUM_DIMENSION = BLOCK_SIZE * 5;
    private static final int MIN_DYNAMIC_RANGE = 24;

    public PrimaryFilter(GrayImage source) {
        super(source);
    }

    @Override
    public BitMatrix binarize() throws NotFoundException {
        GrayImage source = this.source;
        int width = source.width;
        int height = source.height;
        if (width < MINIMUM_DIMENSION || height < MINIMUM_DIMENSION) {
            return super.binarize();
        }
        byte[] luminances = source.getMatrix();
        int subWidth = width >> BLOCK_SIZE_POWER;
        if ((width & BLOCK_SIZE_MASK) != 0) {
            subWidth++;
        }
        int subHeight = height >> BLOCK_SIZE_POWER;
        if ((height & BLOCK_SIZE_MASK) != 0) {
            subHeight++;
        }
        int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);
        BitMatrix matrix = new BitMatrix(width, height);
        calculateThresholdForBlock(luminances, subWidth, subHeight, width, height, blackPoints, matrix);
        return matrix;
    }

    /** Marks black each pixel of each block at or below the average black point of the blocks around it. */
    private static void calculateThresholdForBlock(byte[] luminances, int subWidth, int subHeight, int width,
                                                   int height, int[][] blackPoints, BitMatrix matrix) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        for (int y = 0; y < subHeight; y++) {
            int yoffset = Math.min(y << BLOCK_SIZE_POWER, maxYOffset);
            int top = cap(y, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xoffset = Math.min(x << BLOCK_SIZE_POWER, maxXOffset);
                int left = cap(x, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }
                int average = sum / 25;
                for (int yy = 0, offset = yoffset * width + xoffset; yy < BLOCK_SIZE; yy++, offset += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        if ((luminances[offset + xx] & 0xff) <= average) {
                            matrix.set(xoffset + xx, yoffset + yy);
                        }
                    }
                }
            }
        }
    }

    private static int cap(int value, int max) {
        return value < 2 ? 2 : Math.min(value, max);
    }

    /**
     * The black point of each block: its mean luminance, or, for a block of nearly one shade, half its darkest
     * luminance unless its already computed neighbours suggest a darker black.
     */
    private static int[][] calculateBlackPoints(byte[] luminances, int subWidth, int subHeight, int width, int height) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yoffset = Math.min(y << BLOCK_SIZE_POWER, maxYOffset);
            for (int x = 0; x < subWidth; x++) {
                int xoffset = Math.min(x << BLOCK_SIZE_POWER, maxXOffset);
                int sum = 0;
                int min = 0xff;
                int max = 0;
                for (int yy = 0, offset = yoffset * width + xoffset; yy < BLOCK_SIZE; yy++, offset += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        int pixel = luminances[offset + xx] & 0xff;
                        sum += pixel;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // Once the block shows contrast, only the sum is still needed.
                    if (max - min > MIN_DYNAMIC_RANGE) {
                        for (yy++, offset += width; yy < BLOCK_SIZE; yy++, offset += width) {
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                sum += luminances[offset + xx] & 0xff;
                            }
                        }
                    }
                }

                int average = sum >> (BLOCK_SIZE_POWER * 2);
                if (max - min <= MIN_DYNAMIC_RANGE) {
                    average = min / 2;
                    if (y > 0 && x > 0) {
                        int neighbourAverage =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < neighbourAverage) {
                            average = neighbourAverage;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }
}
