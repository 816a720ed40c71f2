package app.net6;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hl.live.utils.classload.ImageUtils;

import util.strings.StringDecoder;
import app.chat6.StateHolder;
import app.logging.FileLogger;
import media.BAG;

public class ImageLoadListener implements ImageUtils.LoadCallback, ImageUtils.ImageLoadListener {
    public ImagePresenter owner;
    public BAG holder;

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
                Fragment fragment = imagePresenter.fragment.get();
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
        Fragment fragment = imagePresenter2.fragment.get();
        if (imagePresenter2.controller != null) {
            imagePresenter2.controller.storeImage(fragment, imagePresenter2.info.key, shareUrl, fileUri);
        }
    }

    public ImageDownloadTask task;

    public ImageLoadListener(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingFailed(String s, View view, StateHolder stateHolder) {
        String tag = StringDecoder.decode("", "");
        StringBuilder message = (new StringBuilder()).append(StringDecoder.decode("", ""));
        String errorText;
        if (stateHolder != null) {
            Throwable error;
            if ((error = (Throwable) stateHolder.value) != null) {
                errorText = error.toString();
            } else {
                errorText = "";
            }
        } else {
            errorText = "";
        }

        FileLogger.logMessage(tag, message.append(errorText).append(StringDecoder.decode("", "")).append(s).toString());
        ShareHandler handler = this.task.shareHandler;
        if (!handler.isShareValid()) {
            return;
        }
        this.task.shareHandler.notifyFailure();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ShareHandler validHandler = this.task.shareHandler;
        if (!validHandler.isShareValid()) {
            return;
        }
        String savedPath = null;
        ShareHandler handler = this.task.shareHandler;
        String tag = StringDecoder.decode("", "");
        String message = StringDecoder.decode("", "");
        FileLogger.logMessage(tag, message);
        if (handler.isShareValid()) {
            if (handler.shareType == 211) {
                Fragment fragment = handler.fragment.get();
                ShareHost controller = handler.controller;
                if (controller != null) {
                    Bitmap shot;
                    if (handler.shareInfo.status == 106) {
                        shot = controller.getScreenshot(fragment);
                    } else {
                        shot = controller.captureScreen(fragment);
                    }

                    savedPath = handler.controller.saveBitmap(shot);
                }
            } else if (handler.controller != null) {
                Bitmap processed = ShareHandler.processBitmap(handler, bitmap, false);
                savedPath = handler.controller.saveBitmap(processed);
            }
        }

        Uri uri;
        if (savedPath != null && !TextUtils.isEmpty(savedPath)) {
            uri = FileUris.fromPath(savedPath);
        } else {
            uri = null;
        }

        ImageDownloadTask downloadTask = this.task;
        ShareHandler.shareFileUri(downloadTask.shareHandler, downloadTask.item.extraPath, uri);
    }
}
