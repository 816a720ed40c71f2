/*
 * ContentObserver that reacts to a change by posting work to a thread pool, which reads a single
 * image record through MediaUtils.getImageInfo on the external images URI. If a record comes back,
 * its type, URI and title go into an ImageFolderBean sent to the handler under the configured what
 * code. Nothing runs while any permission in ActivityUtil.permissionPairOne is denied.
 */
package gallery;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.hl.letter.Gallery.bean.ImageFolderBean;

import keys.KeyJoiner;
import app.listener2.MediaItem;
import app.listener2.MediaUtils;
import app.util2.ActivityUtil;
import app.task5.ThreadPools;

/**
 * 图片库发生改变的监听者
 */
public class ImageChangeObserver extends ContentObserver {
    public Context context;
    public Handler handler;
    public int what;

    public ImageChangeObserver(Context context, Handler handler, int what) {
        // The same handler goes to ContentObserver, so onChange is delivered on that handler's
        // thread.
        super(handler);
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        if (ActivityUtil.hasAnyDenied(ActivityUtil.permissionPairOne)) {
            return;
        }

        // The query runs on the pool rather than the notifying thread; its result comes back
        // through the handler.
        ThreadPools.postToPool(new Runnable() {
            @Override
            public void run() {

                MediaItem item = MediaUtils.getImageInfo(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, KeyJoiner.join("", ""),
                        new String[]{KeyJoiner.join("",""), KeyJoiner.join("", "")}, KeyJoiner.join("",""));

                // No record means no message, so the receiver sees only successful reads.
                if (item != null) {
                    ImageFolderBean folderBean = new ImageFolderBean();
                    folderBean.position = item.type;
                    folderBean.coverUri = item.uri;
                    folderBean.folderId = item.title;
                    Message message = handler.obtainMessage(what, folderBean);
                    message.sendToTarget();
                }


            }
        });
    }
}
