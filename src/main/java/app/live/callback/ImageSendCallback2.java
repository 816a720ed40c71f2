/*
 * Completes an image message once its image has loaded. The image size is written into the group
 * message's localPath through MessageJsonUtil, and the message is then sent through the chat
 * fragment. A failed load still sends, with a size of 0 by 0.
 */
package app.live.callback;

import android.graphics.Bitmap;

import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.live.utils.classload.ImageUtils;

import app.live.ui3.MessageListFragment;
import app.chat6.StateHolder;
import gallery.MediaScanHelper;

import io.rong.message.ImageMessage;

import java.io.File;

public class ImageSendCallback2 implements ImageUtils.LoadCallback {
	public final ImageMessage message;
	public final MessageListFragment chat;
	public final GroupMsg msg;

	public ImageSendCallback2(MessageListFragment chat, GroupMsg msg, ImageMessage message) {
		this.chat = chat;
		this.msg = msg;
		this.message = message;
	}

	@Override
	public void onImageSendFailed(String imageUrl, StateHolder state) {
		msg.localPath = MessageJsonUtil.buildImageExtra(message, null, 0, 0);
		chat.sendMessage(msg);
	}

	@Override
	public void onImageLoaded(String imageUrl, Bitmap image, File file) {
		if (image != null) {
			int width = image.getWidth();
			int height = image.getHeight();

			if (file != null) {
				int rotateAlignment = MediaScanHelper.getExifRotation(file.getAbsolutePath());
				// An EXIF rotation of 90 or 270 degrees swaps width and height, so a 4000 by 3000
				// bitmap rotated 90 is recorded as 3000 wide and 4000 tall.
				if (rotateAlignment == 90 || rotateAlignment == 270) {
					width = image.getHeight();
					height = image.getWidth();
				}
			}

			msg.localPath = MessageJsonUtil.buildImageExtra(message, null, width, height);
		} else {
			msg.localPath = MessageJsonUtil.buildImageExtra(message, null, 0, 0);
		}

		chat.sendMessage(msg);
	}
}
