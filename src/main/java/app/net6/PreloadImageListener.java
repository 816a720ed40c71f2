package app.net6;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hl.live.utils.classload.ImageUtils;

import live.room.GameItem;
import util.strings.StringDecoder;
import app.chat6.StateHolder;
import app.logging.FileLogger;

public class PreloadImageListener implements ImageUtils.LoadCallback {
    public final ShareHandler owner;
    public final GameItem holder;

    public PreloadImageListener(ShareHandler shareHandler, GameItem infoHolder) {
        this.owner = shareHandler;
        this.holder = infoHolder;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder failReason) {
        String cause = failReason != null && failReason.value != null ? failReason.value.toString() : "";
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cause + StringDecoder.decode("", "") + url);
        if (!this.owner.isShareValid()) {
            return;
        }
        this.owner.notifyFailure();
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap loadedImage) {
        if (!this.owner.isShareValid()) {
            return;
        }
        ShareHandler shareHandler = this.owner;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        boolean active = shareHandler.isShareValid();
        String savePath;
        if (active) {
            if (shareHandler.shareType == 211) {
                Fragment fragment = shareHandler.fragment.get();
                ShareHost controller = shareHandler.controller;
                if (controller != null) {
                    Bitmap bitmap = shareHandler.shareInfo.status == 106 ? controller.getScreenshot(fragment) : controller.captureScreen(fragment);
                    savePath = shareHandler.controller.saveBitmap(bitmap);
                } else {
                    savePath = null;
                }
            } else if (shareHandler.controller != null) {
                Bitmap bitmap = ShareHandler.processBitmap(shareHandler, loadedImage, false);
                savePath = shareHandler.controller.saveBitmap(bitmap);
            } else {
                savePath = null;
            }
        } else {
            savePath = null;
        }
        Uri fileUri = !TextUtils.isEmpty(savePath) ? FileUris.fromPath(savePath) : null;
        ShareHandler shareHandler2 = this.owner;
        String shareUrl = this.holder.extraPath;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shareUrl + StringDecoder.decode("", "") + fileUri);
        Fragment fragment = shareHandler2.fragment.get();
        if (shareHandler2.controller != null) {
            shareHandler2.controller.saveImage(fragment, shareHandler2.shareInfo.emptyText, shareUrl, fileUri);
        }
    }
}
