// Stand-in for Firebase messaging (firebase-messaging, not served), ImageDownload: fetches a notification's picture.
// a(download, source) reads the picture from its URL and answers the source with the bitmap, or with the failure.
package com.google.firebase.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownload {
    public final URL url;

    public ImageDownload(URL url) {
        this.url = url;
    }

    public Bitmap blockingDownload() throws IOException {
        InputStream in = url.openStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Failed to decode image: " + url);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    @SuppressWarnings("unchecked")
    public static void a(ImageDownload download, TaskCompletionSource<?> source) {
        TaskCompletionSource<Object> target = (TaskCompletionSource<Object>) source;
        try {
            target.setResult(download.blockingDownload());
        } catch (Exception e) {
            target.setException(e);
        }
    }
}
