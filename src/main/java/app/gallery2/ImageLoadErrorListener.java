/*
 * Handles a failed image load for one album cover in ImageRecycleAdapter. It logs the bean, the
 * URI and the failure cause through ChatHelper. It then drops the album whose folder id appears in
 * the failed URI and notifies the adapter that the bound position was removed. Successful loads
 * are ignored.
 */
package app.gallery2;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import app.dispatch.ChatHelper;
import keys.KeyJoiner;
import com.hl.letter.Gallery.adapter.ImageRecycleAdapter;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.hl.live.utils.classload.ImageUtils;

public class ImageLoadErrorListener implements ImageUtils.ImageLoadListener {

    public final ImageRecycleAdapter adapter;
    public final int position;
    public final ImageFolderBean bean;


    public ImageLoadErrorListener(ImageRecycleAdapter adapter, ImageFolderBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder state) {

        String key = KeyJoiner.decode("", "");

        StringBuilder builder = new StringBuilder();
        builder.append(KeyJoiner.decode("", ""));
        builder.append(bean);
        builder.append(KeyJoiner.decode("", ""));
        builder.append(imageUri);
        builder.append(KeyJoiner.decode("", ""));


        String errorMsg = "";
        if (state != null) {
            // state.value is expected to hold the Throwable; a null state or null value leaves the
            // logged cause empty.
            final Throwable cause = (Throwable) state.value;
            if (cause != null) {
                errorMsg = cause.toString();
            }
        }

        ChatHelper.appendAndLog(builder, errorMsg, key);
        if (imageUri != null) {
            //遍历已加载的相册，id一样的删除
            ImageFolderBean item = null;

            // The loop variable hides the bean field, so the album removed is the first one whose
            // folder id is contained in the URI, not necessarily the bean passed in.
            for (ImageFolderBean bean : adapter.items) {
                String folderId = bean.folderId;
                if (folderId != null && imageUri.contains(folderId)) {
                    item = bean;
                    break;
                }
            }

            if (item != null) {
                adapter.items.remove(item);
            }
        }
        // The removal notice uses the position captured at creation and runs even when no album
        // matched or the URI was null.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }
}
