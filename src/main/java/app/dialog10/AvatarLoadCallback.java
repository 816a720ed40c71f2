package app.dialog10;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import util.strings.StringDecoder;

import java.util.Objects;

/**
 * Image load callback that blurs a valid loaded bitmap into the dialog's
 * first image view and lets the dialog handle invalid or failed loads.
 */
public class AvatarLoadCallback implements ImageUtils.ImageLoadListener {

	public final OptionDialog2 host;

	public AvatarLoadCallback(OptionDialog2 host) {
		this.host = host;
	}

	@Override
	public void onLoadFailed(String str, View view, StateHolder stateHolder) {
		String str2 = OptionDialog2.TAG11;
		String str3 = OptionDialog2.TAG11;
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		Objects.toString(stateHolder);
		OptionDialog2.sendReport(host);
	}

	@Override
	public void onLoadSuccess(String str, View view, Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			OptionDialog2.sendReport(host);
		} else {
			host.firstImage.setImageBitmap(LMBitmapHelper.r(LMBitmapHelper.l(bitmap, 0.25f), 8, true));
		}
	}
}
