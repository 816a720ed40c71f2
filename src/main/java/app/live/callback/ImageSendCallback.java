/*
 * Finishes sending an image message once its image is ready. On success it points the ImageMessage
 * at the file's path and stores the image extra in the group message's localPath. The extra's
 * width and height are corrected for EXIF rotation before the message is sent. On error the extra
 * is stored with zero size and the message is still sent.
 */
package app.live.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.live.utils.classload.ImageUtils;

import app.live.ui3.MessageListFragment;
import gallery.MediaScanHelper;
import app.chat6.StateHolder;

import io.rong.message.ImageMessage;

import java.io.File;

import util.strings.StringDecoder;

public class ImageSendCallback implements ImageUtils.ImageCallback {
    public final MessageListFragment fragment;
    public final ImageMessage imageMessage;
    public final GroupMsg groupMsg;

    public ImageSendCallback(MessageListFragment f, ImageMessage img, GroupMsg msg) {
        this.fragment = f;
        this.imageMessage = img;
        this.groupMsg = msg;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap, File file) {
        String prefix=StringDecoder.decode("","");
        // The decoded prefix is joined to the absolute path before the result is parsed as the
        // remote URI.
        String filepath = prefix + file.getAbsolutePath();
        imageMessage.setRemoteUri(Uri.parse(filepath));
        // Without a bitmap, the size is recorded as 0 by 0.
        if (bitmap == null) {
            groupMsg.localPath = MessageJsonUtil.buildImageExtra(imageMessage, null, 0, 0);
        } else {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int orientation = MediaScanHelper.getExifRotation(file.getAbsolutePath());
            // A 90 or 270 degree rotation swaps the sides, so a 4000 by 3000 bitmap rotated 90 is
            // recorded as 3000 by 4000.
            if (orientation == 90 || orientation == 270) {
                w = bitmap.getHeight(); h = bitmap.getWidth();
            }
            groupMsg.localPath = MessageJsonUtil.buildImageExtra(imageMessage, null, w, h);
        }
        fragment.sendMessage(groupMsg);
    }

    @Override
    public void onError(String url, StateHolder state) {
        // Failure still sends the message, so a send is attempted whichever of the two callbacks
        // runs.
        groupMsg.localPath = MessageJsonUtil.buildImageExtra(imageMessage, null, 0, 0);
        fragment.sendMessage(groupMsg);
    }
}
