/*
 * Decodes one album cover on whatever thread runs this task, then hands the result to
 * MainHandler.post2, which sets it on the LabelImageView. A null result shows a failure image
 * instead.
 */
package app.gallery2;

import android.graphics.Bitmap;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.Gallery.adapter.ImageRecycleAdapter;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import app.task5.MainHandler;
import app.widget5.LabelImageView;

public class ImageLoadTask implements Runnable {

    public final ImageFolderBean bean;
    public final LabelImageView imageView;


    public ImageLoadTask(ImageRecycleAdapter adapter, ImageFolderBean bean, LabelImageView imageView) {
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The bitmap is sized to the adapter's static item width and height, which all cells
        // share.
        Bitmap loadedBitmap = LMBitmapHelper.decodeBitmap(bean.coverUri, ImageRecycleAdapter.itemWidth, ImageRecycleAdapter.itemHeight);

        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // loadedBitmap is effectively final, so the inner Runnable can capture it; a null
                // decode result shows the image_load_failed drawable.
                if (loadedBitmap != null) {
                    imageView.setImageBitmap(loadedBitmap);
                } else {
                    imageView.setImageResource(R.drawable.image_load_failed);
                }
            }
        });
    }
}
