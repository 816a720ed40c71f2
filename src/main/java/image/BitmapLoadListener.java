package image;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.discover.viewholder.AvartAdapter;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.widget5.SafeImageView;

public class BitmapLoadListener implements ImageUtils.ImageLoadListener {
    public final SafeImageView imageView;
    public final int roundRadius;

    public BitmapLoadListener(AvartAdapter avartAdapter, int i, SafeImageView imageView) {
        this.roundRadius = i;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingFailed(String str, View view, StateHolder failReason) {
        imageView.loadResourceId(R.drawable.ooww);
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            imageView.loadResourceId(R.drawable.ooww);
            return;
        }
        Bitmap scaleBitmap = LMBitmapHelper.scale(bitmap, 0.25f);
        Bitmap roundCornerBitmap = LMBitmapHelper.roundCorners(scaleBitmap, roundRadius, true);
        imageView.setImageBitmap(roundCornerBitmap);
    }
}
