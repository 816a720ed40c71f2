/*
 * Subclasses supply the base URL and the actual bitmap decoding. This class adds VK request
 * building, a hex color parser and a two-pass sampled decode.
 */
package analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import java.util.Locale;

import app.strings.StringLookup;
import kotlin.Pair;

public abstract class BaseImageLoader {
	
	public abstract String getBaseUrl();

	/**
	 * Drops a leading '#' and parses the rest as a hex long, then truncates it to int. For
	 * example, "#FF0000" gives 16711680 and "FFFF0000" gives -65536. Empty or invalid input prints
	 * the exception and returns 0.
	 */
	public static int parseColor(String str) {
		long color = 0;
		try {
			color = Long.parseLong((str.charAt(0) == '#' ? str.substring(1) : str), 16);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) color;
	}

	public VKRequest createRequest(String methodName, VKParameters parameters, Class valueThird) {
		return new VKRequest(String.format(Locale.US, StringLookup.decode("", ""), getBaseUrl(), methodName), parameters, valueThird);
	}

	public Bitmap decodeSampledBitmap(Object img, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// If either requested size is not positive, the first pass decodes the full image and it
		// is returned as is.
		options.inJustDecodeBounds = reqWidth > 0 && reqHeight > 0;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bm = decodeBitmap(img, options);
		if (!options.inJustDecodeBounds) {
			return bm;
		}
		StringLookup.decode("", "");
		// The pair holds the height first and the width second.
		Pair<Integer, Integer> size = new Pair<>(Integer.valueOf(options.outHeight), Integer.valueOf(options.outWidth));
		final int height = size.component1().intValue();
		final int width = size.component2().intValue();
		int inSampleSize = 1;
		if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Doubles the sample size while both halved sides, divided by it, still reach the
			// request. For 3000x4000 with a 500x500 request, 1500/2000 allows 2, 750/1000 allows
			// 4, and 375 stops, so the result is 4.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		// The second pass decodes real pixels at the chosen sample size.
		options.inJustDecodeBounds = false;
		bm = decodeBitmap(img, options);
		return bm;
	}

	public abstract Bitmap decodeBitmap(final Object img, final BitmapFactory.Options opts);
}
