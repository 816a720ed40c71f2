package app.dialog10;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

/**
 * Image load callback that only blurs the loaded bitmap into the background
 * of the owning dialog when the image is valid.
 */
public class BitmapOnlyLoadCallback implements ImageUtils.ImageLoadListener {

	public final OptionDialog2 host;

	public BitmapOnlyLoadCallback(OptionDialog2 host) {
		this.host = host;
	}

	@Override
	public void onLoadFailed(String str, View view, StateHolder stateHolder) {
	}

	@Override
	public void onLoadSuccess(String str, View view, Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			host.firstImage.setImageBitmap(LMBitmapHelper.r(LMBitmapHelper.l(bitmap, 0.25f), 8, true));
		}
	}
}
