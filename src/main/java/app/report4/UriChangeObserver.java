package app.report4;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.listener2.MediaItem;
import app.listener2.MediaUtils;
import util.strings.StringDecoder;

public class UriChangeObserver extends ContentObserver {
    
    public final GalleryImageSaver owner;

    public UriChangeObserver(GalleryImageSaver paramHandler, Handler paramHandler1) {
        super((Handler) null);
        this.owner = paramHandler;
    }

    public void onChange(boolean text, Uri uri) {
        if (uri.toString().matches(GalleryImageSaver.GALLERY_URI)) {
            if (TextUtils.equals(uri.toString(), this.owner.path)) {
                return;
            }

            this.owner.path = uri.toString();
            try {
                String title = null;
                MediaItem item = MediaUtils.getImageInfo(uri, (String) null, null, StringDecoder.decode("", ""));
                if (item != null) {
                    title = item.title;
                    long seconds = item.sizeBytes;
                    long currentSeconds = System.currentTimeMillis() / 1000L;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    boolean clock_ = currentSeconds - seconds <= 10L;

                    if (title.contains(StringDecoder.decode("", ""))) {
                        if (clock_ && !owner.pending) {
                            String savedPath = MediaUtils.saveUriToFile(uri, System.currentTimeMillis() + StringDecoder.decode("", ""), StringDecoder.decode("", ""), true);
                            GalleryImageSaver.retrySave(owner, savedPath);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onChange(text, uri);
    }
}
