package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes a picture file for showing on screen, sampled down so that it is not much larger than the screen.
 */
public class BitmapHelper {

    /**
     * Decodes the file at {@code path}; when {@code fitScreen} is set the picture is sampled down
     * (by powers of two) until it fits the screen of {@code context}. Returns null when it can't be read.
     */
    public static Bitmap decodeBitmap(String path, Context context, boolean fitScreen) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (fitScreen && context != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = options.outWidth;
            int height = options.outHeight;
            while (width / 2 >= metrics.widthPixels && height / 2 >= metrics.heightPixels) {
                width /= 2;
                height /= 2;
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
