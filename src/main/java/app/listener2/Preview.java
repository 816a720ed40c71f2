package app.listener2;

import android.graphics.Bitmap;
import android.net.Uri;

public class Preview {
    public int id;
    public Uri uri;
    public Uri thumbnailUri;
    public Bitmap bitmap;
    public long timestamp;
    public int width;
    public int height;
    public String caption;
}
