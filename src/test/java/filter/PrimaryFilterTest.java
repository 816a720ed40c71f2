package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.barcode.GrayImage;

import com.google.zxing.common.BitMatrix;
import com.sobot.chat.widget.zxing.NotFoundException;

import org.junit.Test;

public class PrimaryFilterTest {

    private static int gray(int v) {
        return 0xFF000000 | (v << 16) | (v << 8) | v;
    }

    @Test
    public void readsDarkMarksInShadowAndInBrightLight() throws Exception {
        // 160x40: the left half lies in shadow (marks 20 on 60), the right half in light (marks 140 on 230);
        // the marks are 4 px stripes, so one black point for the whole image would misread one of the halves
        int w = 160, h = 40;
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean mark = (x & 4) == 0;
                argb[y * w + x] = gray(x < 80 ? (mark ? 20 : 60) : (mark ? 140 : 230));
            }
        }
        BitMatrix m = new PrimaryFilter(new GrayImage(w, h, argb)).binarize();
        // away from the seam, where all 5x5 neighbouring blocks share the light
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < 64 || x >= 96) {
                    assertEquals("pixel " + x + "," + y, (x & 4) == 0, m.get(x, y));
                }
            }
        }
    }

    @Test
    public void imageTooSmallForBlocksUsesTheWholeImageHistogram() {
        // 30x30 of shades 100 and 108: the histogram path finds too little contrast and says so
        // (the block path never gives up)
        int[] argb = new int[30 * 30];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = gray(i % 30 < 15 ? 100 : 108);
        }
        try {
            new PrimaryFilter(new GrayImage(30, 30, argb)).binarize();
            fail("expected NotFoundException");
        } catch (NotFoundException expected) {
        }
    }
}
