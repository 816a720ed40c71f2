/*
 * Loads the game item's download image and, once it arrives, turns it into a shareable file
 * through the presenter. For share type 211 the file is a screen capture of the presenter's
 * fragment; for other types it is the processed downloaded bitmap. Either one is saved by the
 * controller, and the resulting Uri, or null, is passed to ShareHandler.shareImageUri. A failed
 * load is logged with its state and url, and the presenter is notified if its share is still
 * valid.
 */
package app.net6;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

import util.strings.StringDecoder;
import app.chat6.StateHolder;
import app.logging.FileLogger;
import live.room.GameItem;

public class ImageLoadTask implements Runnable {
    public final GameItem gameItem;
    public final ShareHandler presenter;

    public ImageLoadTask(ShareHandler presenter, GameItem gameItem) {
        this.presenter = presenter;
        this.gameItem = gameItem;
    }

    @Override
    public void run() {
        // A null or empty downloadUrl makes run a no-op, so neither share callback ever fires.
        if (!TextUtils.isEmpty(this.gameItem.downloadUrl)) {
            CommonsSDK.loadImage(this.gameItem.downloadUrl, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadFailed(String url, View view, StateHolder state) {
                    String tag = StringDecoder.decode("", "");
                    StringBuilder message = new StringBuilder();
                    StringBuilder append = message.append(StringDecoder.decode("", ""));
                    // A null state or state value adds nothing here instead of the text "null".
                    append.append((state == null || state.value == null) ? "" : state.value.toString());
                    append.append(StringDecoder.decode("", ""));
                    append.append(url);
                    FileLogger.logMessage(tag, append.toString());
                    // The load finishes asynchronously, so the presenter may have become invalid
                    // meanwhile; in that case no failure is reported.
                    if (!ImageLoadTask.this.presenter.isShareValid()) {
                        return;
                    }
                    ImageLoadTask.this.presenter.notifyFailure();
                }

                @Override
                public void onLoadComplete(String url, View view, Bitmap bitmap) {
                    if (!ImageLoadTask.this.presenter.isShareValid()) {
                        return;
                    }
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String path = null;
                    Bitmap screenshot = null;
                    if (ImageLoadTask.this.presenter.isShareValid()) {
                        // Share type 211 ignores the downloaded bitmap and shares a capture of the
                        // fragment; share info type 106 picks getScreenshot over captureScreen.
                        if (ImageLoadTask.this.presenter.shareType == 211) {
                            Fragment fragment = ImageLoadTask.this.presenter.fragment.get();
                            if (ImageLoadTask.this.presenter.controller != null) {
                                if (ImageLoadTask.this.presenter.shareInfo.type == 106) {
                                    screenshot = ImageLoadTask.this.presenter.controller.getScreenshot(fragment);
                                } else {
                                    screenshot = ImageLoadTask.this.presenter.controller.captureScreen(fragment);
                                }
                                path = ImageLoadTask.this.presenter.controller.saveBitmap(screenshot);
                            }
                        } else if (ImageLoadTask.this.presenter.controller != null) {
                            // Without a controller path stays null, and the presenter receives a
                            // null Uri below.
                            path = ImageLoadTask.this.presenter.controller.saveBitmap(ShareHandler.processBitmap(ImageLoadTask.this.presenter, bitmap, false));
                        }
                    }
                    Uri uri = null;
                    // shareImageUri is called even when no file was saved, so once the share is
                    // valid the presenter always gets exactly one completion call with either a
                    // Uri or null.
                    if (!TextUtils.isEmpty(path)) {
                        uri = FileUris.fromPath(path);
                    }
                    ShareHandler.shareImageUri(ImageLoadTask.this.presenter, uri);
                }
            });
        }
    }
}
