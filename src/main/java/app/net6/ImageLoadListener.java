package app.net6;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hl.live.utils.classload.ImageUtils;

import hidden.StringDecoder;
import app.chat6.StateHolder;
import app.logging.FileLogger;
import media.BAG;

public class ImageLoadListener implements ImageUtils.LoadCallback {
    public final ImagePresenter owner;
    public final BAG holder;

    public ImageLoadListener(ImagePresenter imagePresenter, BAG infoHolder) {
        this.owner = imagePresenter;
        this.holder = infoHolder;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder failReason) {
        String cause = failReason != null && failReason.value != null ? failReason.value.toString() : "";
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cause + StringDecoder.decode("", "") + url);
        if (!this.owner.isActive()) {
            return;
        }
        this.owner.handleFailure();
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap loadedImage) {
        if (!this.owner.isActive()) {
            return;
        }
        ImagePresenter imagePresenter = this.owner;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        String tag = ImagePresenter.TAG;
        boolean active = imagePresenter.isActive();
        String savePath;
        if (active) {
            if (imagePresenter.shareType == 211) {
                Fragment fragment = imagePresenter.fragmentRef.get();
                ShareController controller = imagePresenter.controller;
                if (controller != null) {
                    Bitmap bitmap = imagePresenter.info.mode == 106 ? controller.captureFullView(fragment) : controller.captureView(fragment);
                    savePath = imagePresenter.controller.saveBitmap(bitmap);
                } else {
                    savePath = null;
                }
            } else if (imagePresenter.controller != null) {
                Bitmap bitmap = ImagePresenter.prepareBitmap(imagePresenter, loadedImage, false);
                savePath = imagePresenter.controller.saveBitmap(bitmap);
            } else {
                savePath = null;
            }
        } else {
            savePath = null;
        }
        Uri fileUri = !TextUtils.isEmpty(savePath) ? FileUris.fromPath(savePath) : null;
        ImagePresenter imagePresenter2 = this.owner;
        String shareUrl = this.holder.shareUrl;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shareUrl + StringDecoder.decode("", "") + fileUri);
        Fragment fragment = imagePresenter2.fragmentRef.get();
        if (imagePresenter2.controller != null) {
            imagePresenter2.controller.storeImage(fragment, imagePresenter2.info.key, shareUrl, fileUri);
        }
    }
}
