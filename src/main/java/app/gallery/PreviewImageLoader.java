/*
 * Decodes a bean's cover image on the thread that runs it, scaled to the screen's width and
 * height, then posts a PreviewImageSetter through MainHandler.post2 to put the result, or a
 * fallback, into the target view.
 */
package app.gallery;

import android.graphics.Bitmap;

import app.task5.MainHandler;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.Gallery.bean.ImageFolderBean;

public class PreviewImageLoader implements Runnable {
    public final ImageFolderBean bean;
    public final LabelImageView target;

    public PreviewImageLoader(ImagePreviewActivity.PreviewPagerAdapter previewPagerAdapter, ImageFolderBean fileBean, LabelImageView picture) {
        this.bean = fileBean;
        this.target = picture;
    }

    @Override
    public void run() {
        Bitmap bitmap = LMBitmapHelper.decodeScaledBitmap(bean.coverUri,
                DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        MainHandler.post2(new PreviewImageSetter(this, bitmap));
    }
}
