/*
 * Copies one picked image from its content URI into a local cache file, then uploads it. The
 * presenter's handler gets message 1 with a PicInfo on success, or message 2 on error. The copy
 * runs on whatever thread calls run, and results reach the owner only through its Handler. The
 * cached copy is deleted once the upload finishes either way.
 */
package app.task2;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import app.AppRuntime;
import app.logging.FileLogger;
import app.media.thumb.ThumbnailHelper;
import app.util6.StringCodec;
import util.strings.StringDecoder;
import app.upload.UploadParams;

import com.hl.follow.bean.PicInfo;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageSaveTask implements Runnable {
    public final DynamicPublishPresenter owner;

    @Override
    public void run() {
        // The paths entry at index is recorded as the picture's image type on success, so index
        // must be within paths.
        String uploadPath = (String) this.paths.get(index);
        Uri sourceUri = folder.coverUri;
        // copiedPath stays empty when there is no URI, no resolver, no stream, or the copy fails.
        // The upload is then still attempted with the empty local path.
        String copiedPath = "";
        if (sourceUri == null) {
            StringCodec.decode("", "");
        } else {
            ContentResolver resolver = AppRuntime.appContext.getContentResolver();
            if (resolver == null) {
                StringCodec.decode("", "");
            } else {
                // Copy the picked image into a local cache file before uploading it
                InputStream input = null;
                BufferedOutputStream output = null;
                String cachePath = "";
                try {
                    input = resolver.openInputStream(sourceUri);
                    if (input == null) {
                        StringCodec.decode("", "");
                    } else {
                        // The file name joins the current time in milliseconds with the index, so
                        // images of one batch named in the same millisecond still differ.
                        cachePath = ThumbnailHelper.buildCachePath("" + System.currentTimeMillis() + index);
                        output = new BufferedOutputStream(new FileOutputStream(new File(cachePath)));
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        // Set only after the whole stream has been written, so a copy that throws
                        // midway leaves copiedPath empty.
                        copiedPath = cachePath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed copy deletes the partial cache file, and the streams are still
                    // closed afterwards in finally.
                    ThumbnailHelper.deleteFile(cachePath);
                    FileLogger.logMessage(ThumbnailHelper.TAG, StringCodec.decode("", "") + e);
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output close.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        String localPath = copiedPath;
        ThumbnailHelper.uploadFile(folder.coverUri, localPath, listener.uploadKey, listener.picUrl,
                new ThumbnailHelper.ThumbnailCallback() {
                    @Override
                    public void onSuccess(Uri localUri, String cloudPath, String fileKey) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        PicInfo pic = new PicInfo();
                        pic.setPic_url(listener.picUrl);
                        pic.setImage_type(uploadPath);
                        try {
                            // An empty width or height becomes 0. A non-numeric value throws
                            // NumberFormatException, which leaves that dimension and any later one
                            // unset, but the message is still sent.
                            int w = TextUtils.isEmpty(folder.width) ? 0 : Integer.parseInt(folder.width);
                            pic.setWidth(w);
                            int h = TextUtils.isEmpty(folder.height) ? 0 : Integer.parseInt(folder.height);
                            pic.setHeight(h);
                        } catch (NumberFormatException ignored) {
                        }
                        pic.setIndex(index);
                        msg.obj = pic;
                        // The local copy is no longer needed once the upload has succeeded.
                        ThumbnailHelper.deleteFile(localPath);
                        owner.handler.sendMessage(msg);

                        FileLogger.logMessage(StringDecoder.decode("",""),
                                StringDecoder.decode("","") + localUri + StringDecoder.decode("","") + cloudPath + StringDecoder.decode("","") + fileKey);
                    }

                    @Override
                    public void onError(int errorCode, Uri localUri, String filePath) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        PicInfo pic = new PicInfo();
                        // Only the picture URL goes with an error, which lets the handler tell
                        // which upload failed.
                        pic.setPic_url(listener.picUrl);
                        msg.obj = pic;
                        owner.handler.sendMessage(msg);
                        ThumbnailHelper.deleteFile(localPath);

                        FileLogger.logMessage(StringDecoder.decode("",""),
                                StringDecoder.decode("","") + errorCode);
                    }

                    @Override
                    public void onProgress(Uri localUri, int percent) {

                    }
                });
    }

    public ImageSaveTask(DynamicPublishPresenter owner, List list, int index, ImageFolderBean folder, UploadParams listener) {
        this.owner = owner;
        this.paths = list;
        this.index = index;
        this.folder = folder;
        this.listener = listener;
    }

    public final List paths;
    public final int index;
    public final ImageFolderBean folder;
    public final UploadParams listener;
}
