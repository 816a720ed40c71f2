package app.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import app.chat4.ChatActivity;
import keys.KeyJoiner;
import app.listener2.MediaUtils;

import java.io.File;

/**
 * 将 Uri 保存为本地文件后，按房间类型发送该文件
 */
public class ImageUploadTask implements Runnable {

    public final ChatActivity activity;
    public final Uri uri;

    public ImageUploadTask(ChatActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The name begins with the current millisecond time, so runs in different milliseconds get
        // different file names.
        String fileName = System.currentTimeMillis() + KeyJoiner.join("", "");
        String format = KeyJoiner.join("", "");
        // 将 Uri 保存为本地文件
        String path = MediaUtils.saveUriToFile(this.uri, fileName, format, false);
        // A null or empty path from saveUriToFile ends the run without sending anything.
        if (!TextUtils.isEmpty(path)) {
            Uri fileUri = Uri.fromFile(new File(path));
            if (fileUri != null) {
                String debugTag = ChatActivity.TAG3;
                // Only room types 1 and 4 send, with codes 5 and 1048581 respectively; any other
                // room type sends nothing.
                if (this.activity.getRoomType() == 1) {
                    this.activity.sendMessage(fileUri.toString(), 5);
                } else if (this.activity.getRoomType() == 4) {
                    this.activity.sendMessage(fileUri.toString(), 1048581);
                }
            }
        }
    }
}
