package utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class BitmapHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String picture(int width, int height) throws Exception {
        File file = folder.newFile(width + "x" + height + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aPreviewIsHalvedWhileItStaysAtLeastScreenSized() throws Exception {
        // the image preview decodes a photo for a 320x480 screen
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(320, context.getResources().getDisplayMetrics().widthPixels);
        assertEquals(480, context.getResources().getDisplayMetrics().heightPixels);

        String big = picture(1400, 2000);
        // 1400x2000 -> 700x1000 -> 350x500; one more halving (175x250) would be smaller than the screen
        Bitmap sampled = BitmapHelper.decodeBitmap(big, context, true);
        assertEquals(350, sampled.getWidth());
        assertEquals(500, sampled.getHeight());

        // halving stops as soon as one side would drop below the screen's: 1400x900 -> 700x450 is too short
        Bitmap wide = BitmapHelper.decodeBitmap(picture(1400, 900), context, true);
        assertEquals(1400, wide.getWidth());

        // without fitting, the picture is read whole
        assertEquals(1400, BitmapHelper.decodeBitmap(big, context, false).getWidth());
    }
}
