package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.barcode.GrayImage;

import com.google.zxing.common.BitMatrix;
import com.sobot.chat.widget.zxing.NotFoundException;

import org.junit.Test;

public class FallbackFilterTest {

    private static int gray(int v) {
        return 0xFF000000 | (v << 16) | (v << 8) | v;
    }

    @Test
    public void splitsTwoToneImageBetweenItsPeaks() throws Exception {
        // left half black, right half white: black pixels set, white ones not
        int w = 30, h = 30;
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = gray(i % w < 15 ? 0 : 255);
        }
        BitMatrix m = new FallbackFilter(new GrayImage(w, h, argb)).binarize();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                assertEquals("pixel " + x + "," + y, x < 15, m.get(x, y));
            }
        }
    }

    @Test
    public void lowContrastImageHoldsNoCode() {
        // shades 100 and 108 fall into neighbouring histogram buckets: too close to tell black from white
        int w = 30, h = 30;
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = gray(i % w < 15 ? 100 : 108);
        }
        try {
            new FallbackFilter(new GrayImage(w, h, argb)).binarize();
            fail("expected NotFoundException");
        } catch (NotFoundException expected) {
        }
    }
}
