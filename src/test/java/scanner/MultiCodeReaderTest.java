package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.barcode.GrayImage;
import app.barcode.LazyBitmap;
import app.barcode.Result2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sobot.chat.widget.zxing.DecodeHintType;
import com.sobot.chat.widget.zxing.NotFoundException;
import filter.PrimaryFilter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class MultiCodeReaderTest {

    private static LazyBitmap picture(String... texts) throws Exception {
        int side = 200;
        int w = side * texts.length + 40;
        int h = side + 40;
        int[] argb = new int[w * h];
        Arrays.fill(argb, 0xFFFFFFFF);
        for (int i = 0; i < texts.length; i++) {
            BitMatrix code = new QRCodeWriter().encode(texts[i], BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        argb[(y + 20) * w + 20 + i * side + x] = 0xFF000000;
                    }
                }
            }
        }
        return new LazyBitmap(new PrimaryFilter(new GrayImage(w, h, argb)));
    }

    @Test
    public void readsEveryCodeInThePictureAndFailsWhenThereIsNone() throws Exception {
        // ShareImagePopup asks with the character set hint under the chat SDK's hint names
        Map<DecodeHintType, String> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        Result2[] found = new MultiCodeReader().decodeMultiple(picture("first code", "second code"), hints);
        String[] texts = {found[0].text, found[1].text};
        Arrays.sort(texts);
        assertEquals(2, found.length);
        assertEquals(Arrays.asList("first code", "second code"), Arrays.asList(texts));

        try {
            new MultiCodeReader().decodeMultiple(picture(), null);
            fail("a picture without a code must throw NotFoundException");
        } catch (NotFoundException expected) {
        }
    }
}
