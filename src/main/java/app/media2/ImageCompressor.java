/*
 * Decodes an image file, scales it through a helper with a 720 limit, and writes the result as
 * JPEG at quality 100 to a target path. A separate check reads a remote boolean flag that tells
 * callers whether cover compression is on.
 */
package app.media2;

import app.config10.RemoteConfig;

import android.graphics.Bitmap;
import android.net.Uri;

import com.hl.common.resource.LMBitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    public static boolean isCoverCompressEnabled() {
        // False is passed as the default, so the flag stays off unless the remote config sets it.
        return RemoteConfig.getBoolean("login_ab", "cover_compress", false);
    }
    public static boolean compressImage(Uri sourceUri, Uri targetUri) {
        Bitmap bm = null;
        Bitmap bitmap = null;
        FileOutputStream fos = null;

        try {
            // Only the path part of each Uri is read, so both Uris must name local files.
            bm = LMBitmapHelper.decodeFile(new File(sourceUri.getPath()).getPath());
            bitmap = LMBitmapHelper.scaleBitmap(bm, 720);
            File f = new File(targetUri.getPath());
            if (!f.exists())
                f.createNewFile();
            fos = new FileOutputStream(f);

            // Quality 100 keeps full JPEG quality, so any size reduction comes from the scaling
            // step.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is flushed and closed here even when decoding or compressing threw.
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != bitmap) {
                bitmap.isRecycled();
            }
            if (null != bm) {
                bm.isRecycled();
            }
        }
    }
}
