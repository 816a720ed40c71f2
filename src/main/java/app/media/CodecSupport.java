/*
 * Scans the device's media codec list once to learn whether any decoder supports either of two
 * MIME types, and caches both answers in static flags.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import app.lang.KeyCombiner;

public class CodecSupport {
	public static boolean mHasTypePrimary;
	public static boolean mHasTypeSecondary;
	public static boolean mInited;

	public static boolean hasDecoder() {
		// Fast path without locking; the check is repeated inside the lock so that only one thread
		// performs the scan.
		if (mInited)
			return mHasTypePrimary;
		synchronized (CodecSupport.class) {
			if (mInited)
				return mHasTypePrimary;

			int mediaCodecCount = MediaCodecList.getCodecCount();
			if (mediaCodecCount > 0) {
				for (int i = 0; i < mediaCodecCount; i++) {
					MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
					// Encoders are skipped, so the flags reflect decoding support only.
					if (codecInfo.isEncoder())
						continue;
					String[] types = codecInfo.getSupportedTypes();
					for (int j = 0; j < types.length; j++) {
						if (!mHasTypePrimary
								&& types[j].equalsIgnoreCase(KeyCombiner.combine("", ""))) {
							mHasTypePrimary = true;
							continue;
						}
						if (!mHasTypeSecondary
								&& types[j].equalsIgnoreCase(KeyCombiner.combine("", ""))) {
							mHasTypeSecondary = true;
							continue;
						}
					}
				}
			}
			mInited = true;
			return mHasTypePrimary;
		}
	}
}
