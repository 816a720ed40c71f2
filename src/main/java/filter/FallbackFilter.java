package filter;

import app.barcode.Binarizer;
import app.barcode.GrayImage;

import com.google.zxing.common.BitMatrix;

import com.sobot.chat.widget.zxing.NotFoundException;

/**
 * Binarizer with one black point for the whole image, taken from a histogram of the luminance of
 * rows sampled across its middle. The image scan tries it when the block-wise filter finds nothing.
 */
public class FallbackFilter extends Binarizer {

    private static final int LUMINANCE_BITS = 5;
    private static final int LUMINANCE_SHIFT = 8 - LUMINANCE_BITS;
    private static final int LUMINANCE_BUCKETS = 1 << LUMINANCE_BITS;

    public FallbackFilter(GrayImage source) {
        super(source);
    }

    @Override
    public BitMatrix binarize() throws NotFoundException {
        GrayImage source = this.source;
        int width = source.width;
        int height = source.height;
        BitMatrix matrix = new BitMatrix(width, height);

        // Sample four rows from the middle of the image, skipping the outer fifth on each side.
        int[] buckets = new int[LUMINANCE_BUCKETS];
        byte[] row = null;
        for (int y = 1; y < 5; y++) {
            row = source.getRow(height * y / 5, row);
            int right = (width * 4) / 5;
            for (int x = width / 5; x < right; x++) {
                buckets[(row[x] & 0xff) >> LUMINANCE_SHIFT]++;
            }
        }
        int blackPoint = estimateBlackPoint(buckets);

        byte[] luminances = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                if ((luminances[offset + x] & 0xff) < blackPoint) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    /** The luminance between the histogram's two highest peaks that separates black from white. */
    private static int estimateBlackPoint(int[] buckets) throws NotFoundException {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }

        // The second peak is the bucket that is both high and far from the first.
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distance = x - firstPeak;
            int score = buckets[x] * distance * distance;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // Peaks too close together: the image has too little contrast to hold a code.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw new NotFoundException();
        }

        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        return bestValley << LUMINANCE_SHIFT;
    }
}
