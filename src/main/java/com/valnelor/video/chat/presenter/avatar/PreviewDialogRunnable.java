/*
 * Shows a SharePanelDialog previewing the captured bitmap once the upload has succeeded. It walks
 * from UploadListener back through BitmapUploadCallback to the bridge's Callback, which must be an
 * AvatarSessionListener, and does nothing when that callback is null or its activity already holds
 * a dialogProxy, so only one such dialog exists at a time.
 */
package com.valnelor.video.chat.presenter.avatar;

import android.graphics.Bitmap;

import app.weldarex.AvatarSessionListener;
import app.weldarex.DialogCancelListener;
import app.weldarex.ExitDialogCallback;

import app.dialog5.SharePanelDialog;

import live.room.GameItem;

import util.strings.StringDecoder;

public class PreviewDialogRunnable implements Runnable {
    public final UploadListener listener;

    public PreviewDialogRunnable(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BitmapUploadCallback callback1 = listener.callback;
        AvatarBridge.Callback callback = callback1.bridge.callback;
        if (callback != null) {
            Bitmap bitmap = callback1.bitmap;
            String path = listener.result.second;
            AvatarSessionListener listener = (AvatarSessionListener) callback;
            if (listener.activity.dialogProxy == null) {
                listener.activity.dialogProxy = new SharePanelDialog();
                SharePanelDialog dialog = listener.activity.dialogProxy;
                // The room info is cloned twice: the first clone goes on the dialog, then a clone
                // of it is given the upload path with the value 2, reloaded, and replaces it.
                GameItem room = new GameItem("");
                GameItem roomCopy = dialog.roomInfo = room.clone();
                dialog.snapshot = bitmap;
                GameItem updatedRoom = roomCopy.clone();
                updatedRoom.rawJson.access_videocapture(path, 2);
                updatedRoom.reload();
                dialog.roomInfo = updatedRoom;
                dialog = listener.activity.dialogProxy;
                // Both exit and cancel callbacks wrap the same session listener.
                dialog.listener = new ExitDialogCallback(listener);
                dialog.cancelListener = new DialogCancelListener(listener);
                try {
                    dialog.showDialog(listener.activity.getSupportFragmentManager(), StringDecoder.decode("", ""));
                } catch (Exception e) {
                    // a failure to show the dialog is ignored
                }
            }
        }
    }
}
