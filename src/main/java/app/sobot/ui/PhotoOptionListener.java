/*
 * Reacts to an option chosen on an ImagePickerAdapter item of SobotPostMsgFragment. selectorId 0
 * opens a BottomButtonDialog. selectorId 1 previews the item at position: a local video goes to a
 * file preview and anything else to an image preview. selectorId 2 asks through a
 * DeleteConfirmDialog before removing the entry from S1 and notifying T1. Any other id only hides
 * the keyboard.
 */
package app.sobot.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sobot.chat.api.model.SobotCacheFile;
import com.sobot.chat.api.model.ZhiChiUploadAppFileModelResult;
import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.stats3.KeyboardUtils;
import app.util2.ChatUtils;

import adapters.ImagePickerAdapter;

import chat.ui.BottomButtonDialog;
import chat.ui.DeleteConfirmDialog;

import chatutil.DialogUtils;
import chatutil.MediaUtils;

import imageviewer.FilePreviewActivity;
import imageviewer.ImagePreviewActivity;

import files.FileHelper;

import java.io.File;

public class PhotoOptionListener implements ImagePickerAdapter.OptionListener {
    public final SobotPostMsgFragment fragment;

    public PhotoOptionListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(View imageView, int position, int selectorId) {
        // The keyboard is hidden first for every selectorId, including ids that no case handles.
        KeyboardUtils.hideKeyboard(imageView);
        String deleteTip;
        switch (selectorId) {
            case 0:
                // A new BottomButtonDialog built with g2 replaces whatever U1 held.
                fragment.U1 = new BottomButtonDialog(fragment.p7(), fragment.g2);
                fragment.U1.show();
                break;
            case 1:
                // Without T1 there is no item list to read, so the call ends here.
                if (fragment.T1 == null) {
                    return;
                }
                fragment.T1.getItems();
                ZhiChiUploadAppFileModelResult fileItem = (ZhiChiUploadAppFileModelResult) fragment.T1.getItems().get(position);
                if (fileItem != null) {
                    // Only a non-empty local path that MediaUtils.isVideo accepts goes to
                    // FilePreviewActivity. Anything else, including an item with no local path,
                    // goes to the image preview.
                    if (!TextUtils.isEmpty(fileItem.getFileLocalPath()) &&
                            MediaUtils.isVideo(fileItem.getFileLocalPath())) {
                        File localVideo = new File(fileItem.getFileLocalPath());
                        SobotCacheFile cacheFile = new SobotCacheFile();
                        // The name is the last path segment, e.g. /a/b/clip.mp4 gives clip.mp4;
                        // the type code comes from the MIME type that FileHelper reports for the
                        // path.
                        cacheFile.setFileName(localVideo.getName());
                        cacheFile.setUrl(fileItem.getFileUrl());
                        cacheFile.setFilePath(fileItem.getFileLocalPath());
                        cacheFile.setFileType(ChatUtils.getFileTypeCode(FileHelper.getMimeType(fileItem.getFileLocalPath())));
                        // The current time in milliseconds, as a string, serves as the message id.
                        cacheFile.setMsgId(System.currentTimeMillis() + "");
                        Intent intent = FilePreviewActivity.createIntent(fragment.p7(), cacheFile);
                        fragment.p7().startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.p7(), ImagePreviewActivity.class);
                        // The local path wins when present. With an empty local path and a set
                        // URL, the URL is passed under the imageUrL key.
                        String localPath = fileItem.getFileUrl();
                        if (!TextUtils.isEmpty(fileItem.getFileLocalPath())) {
                            localPath = fileItem.getFileLocalPath();
                        }
                        intent.putExtra("imageUrL", localPath);
                        fragment.p7().startActivity(intent);
                    }
                }
                break;
            case 2:
                // The picture wording is fetched before the T1 check and is swapped for the video
                // wording when the item is a local video.
                deleteTip = DialogUtils.getString(fragment.p7(), "sobot_do_you_delete_picture");
                if (fragment.T1 == null) {
                    return;
                }
                fragment.T1.getItems();
                ZhiChiUploadAppFileModelResult fileItem1 = (ZhiChiUploadAppFileModelResult) fragment.T1.getItems().get(position);
                if (fileItem1 != null && !TextUtils.isEmpty(fileItem1.getFileLocalPath()) &&
                        MediaUtils.isVideo(fileItem1.getFileLocalPath())) {
                    deleteTip = DialogUtils.getString(fragment.p7(), "sobot_do_you_delete_video");
                }
                // Any previous dialog is dismissed and cleared, so the check below always holds
                // and each delete request gets a new dialog.
                if (fragment.V1 != null) {
                    fragment.V1.dismiss();
                    fragment.V1 = null;
                }
                if (fragment.V1 == null) {
                    fragment.V1 = new DeleteConfirmDialog(fragment.p7(), deleteTip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The handler reads fragment.V1 at click time, so it uses the position
                            // stored on the current dialog.
                            fragment.V1.dismiss();
                            int id = v.getId();
                            Context context = fragment.p7();
                            // Only the view whose id resolves by name to btn_pick_photo removes
                            // the entry; every other button just dismisses the dialog.
                            if (id == DialogUtils.getResourceId(context, "id", "btn_pick_photo")) {
                                fragment.S1.remove(fragment.V1.position);
                                fragment.T1.notifyChanged();
                            }
                        }
                    });
                }
                // The position is set before show, so the confirm handler removes the item that
                // was tapped.
                fragment.V1.position = position;
                fragment.V1.show();
                break;
        }
    }
}
