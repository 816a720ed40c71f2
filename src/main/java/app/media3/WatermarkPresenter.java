/*
 * Places a logo and an optional text label on a video, re-encodes it, and reports progress,
 * failure and the finished path to a Listener. start, or apply, takes a WatermarkInfo. A url with
 * a fixed prefix is first fetched by TrackDownloader, whose onComplete passes the local file to
 * drawWatermark; any other url is used as a file path directly. drawWatermark reads the rotated
 * video size, scales and positions both bitmaps, then starts a VideoRecordSession whose
 * RecorderCallback ends the run. release invalidates the cached download, marks its track type 3
 * and stops recording.
 */
package app.media3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.assets.ResourceHelper;
import app.download3.CacheManager;
import app.format.TextHelper;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.player.VideoRecordSession;
import app.recorder.CameraParams;
import app.stats3.ReportUtils;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorvirio.recordlib.service.model.base.WrapBitmap;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;
import media.MediaProbe;
import media.SessionController;

public class WatermarkPresenter implements TrackDownloader.TrackDownloadListener {

	/** Its implementer (app.live.ui3.UploadCallback) takes the failure and the result as onFailed and onComplete. */
	public interface Listener {
		/**
		 * The default methods forward onError and onSuccess, so an implementer writes only the
		 * three abstract methods.
		 */
		public default void onError() {
			onFailed();
		}

		public default void onSuccess(Object obj) {
			onComplete(obj);
		}

		public void onProgress(int i);

		public void onFailed();

		public void onComplete(Object obj);
	}

	public static class WatermarkInfo {
		public String text;
        public int    type;
        public String url;
        /** The share dialog's names (apply): the video's address, and the name shown as the watermark's text. */
        public String packageId;
        public String sizeText;

		public WatermarkInfo() {
			StringDecoder.a("", "");
			type = 0;
		}
	}

	public static final int TAG = 0;
    /**
     * Ratio of the logo's width in the video to its pixel width. drawWatermark sets it and reuses
     * it for the text label.
     */
    public float scale;
    public WatermarkInfo info;
    public int videoWidth;
    public int videoHeight;
    public TrackDownloader task;
    /**
     * Set to 1 minus the latest volume in onVolumeChanged.
     */
    public float alpha = 1.0f;
    /**
     * Captured once at construction. drawWatermark clamps a copy for sizing, but uses this
     * unclamped value as the square output size.
     */
    public int screenWidth;
	public Context context;
	public Handler handler;
	public Listener listener;
	public VideoRecordSession recorder;

	public WatermarkPresenter(Context context, Handler handler, Listener listener) {
		this.context = context;
		this.handler = handler;
		this.listener = listener;
		screenWidth = ChatUtils.getScreenWidth();
	}

	public final void drawWatermark(Uri uri) {
        MediaProbe probe = new MediaProbe();
		try {
			// A metadata failure reports onError and returns before any recorder or bitmap is
			// created.
			probe.loadMetadata(uri);
		} catch (Exception e) {
			if (listener != null) {
				listener.onError();
			}
			e.printStackTrace();
			return;
		}

		if (probe.hasVideo()) {
			int[] size = probe.getRotatedSize(probe.videoFormat);
			videoWidth = size[0];
			videoHeight = size[1];
			int rotate = probe.rotation;

			SessionController controller = new SessionController(context);
			controller.setCropRect(new Rect(0, 0, videoWidth, videoHeight));

			Bitmap bm = null;
			int width = 0, height = 0;
			bm = LMBitmapHelper.decodeResource(R.drawable.ffffkk);

			if (null != bm) {
				width = bm.getWidth();
				height = bm.getHeight();
			}

			// Watermark width is 238/1080 of the clamped screen width, mapped onto the video's short side
			int screenWidth = this.screenWidth;
			if (screenWidth >= 720) {
				screenWidth = 720;
			} else if (screenWidth < 480) {
				screenWidth = 480;
			}
			// Integer division truncates at each step. A 1080 px screen clamps to 720, giving
			// 720*238/1080 = 158. A 1920x1080 video then maps that to 158*1080/720 = 237 px.
			int markW = screenWidth * 238 / 1080;
			if (videoWidth > videoHeight) {
				markW = markW * videoHeight / screenWidth;
			} else {
				markW = markW * videoWidth / screenWidth;
			}

			// With a 200 px wide logo, scale = 237/200 = 1.185; the text label is scaled by the
			// same factor.
			scale = markW / (width * 1.0f);

			StringDecoder.a("", "");
			StringDecoder.a("", "");
			StringDecoder.a("", "");
			StringDecoder.a("", "");
			StringDecoder.a("", "");
			StringDecoder.a("", "");
			StringDecoder.a("", "");

			// The scaled copy replaces the original, which is recycled here, so no earlier
			// reference to bm may be used afterward.
			if (scale != 1f) {
				Matrix mat = new Matrix();
				mat.setScale(scale, scale);
				Bitmap newbm = LMBitmapHelper.createTransformed(bm, width, height, mat, false);
				bm.recycle();
				bm = newbm;

				StringDecoder.a("", "");
				bm.getByteCount();
				StringDecoder.a("", "");
			}

			WrapBitmap wrapper = new WrapBitmap(bm);
			int wmWidth = wrapper.getBitmap().getWidth();
			int wmHeight = wrapper.getBitmap().getHeight();

			int x0, y0, x1, y1;
			WrapBitmap tips = null;
			// The label is built only for non-empty text; otherwise tips stays null and the logo
			// takes no extra vertical offset.
			if (!TextUtils.isEmpty(info.text)) {
				String text = TextHelper.concat("", "", new StringBuilder(), info.text);
				TextPaint tp = new TextPaint();
				tp.setAntiAlias(true);
				tp.setTextSize(ChatUtils.dpToPx(context, 12));
				tp.setColor(ResourceHelper.getInstance().getColor(R.color.aaaatt));

				// The +1 covers the fraction lost when the float width is cast to int.
				int w = (int)tp.measureText(text) + 1;
				int h = (int)ChatUtils.dpToPx(context, 15);

				// When the scaled label would be wider than the video, characters are dropped from
				// the end one at a time until the unscaled width fits videoWidth. Reaching the
				// empty string ends the loop.
				if (w * scale > videoWidth) {
					for (int i = text.length() - 1; i >= 0; --i) {
						text = text.substring(0, i);
						w = (int)tp.measureText(text) - 1;
						if (w <= videoWidth) {
							break;
						}
					}
				}

				// The canvas is exactly the measured width by 15 dp, and StaticLayout centres the
				// text within that width.
				Bitmap tipsBitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, w, h);
				Canvas canvas = new Canvas(tipsBitmap);
				canvas.drawBitmap(tipsBitmap, 0, 0, null);

				StaticLayout tl = new StaticLayout(text, tp, tipsBitmap.getWidth(), Layout.Alignment.ALIGN_CENTER, 0, 0, false);
				tl.draw(canvas);

				StringDecoder.a("", "");
				StringDecoder.a("", "");
				StringDecoder.a("", "");

				if (scale != 1f) {
					Matrix mat = new Matrix();
					mat.setScale(scale, scale);
					Bitmap newbm = LMBitmapHelper.createTransformed(tipsBitmap, w, h, mat, false);
					tipsBitmap.recycle();
					tipsBitmap = newbm;

					StringDecoder.a("", "");
					tipsBitmap.getByteCount();
					StringDecoder.a("", "");
				}

				tips = new WrapBitmap(tipsBitmap);

				int tipsNameWidth = tips.getBitmap().getWidth();
				int tipsNameHeight = tips.getBitmap().getHeight();
				// In landscape, the label's right edge is at the right side of the centred square
				// of side videoHeight, inset by 15 dp scaled by videoWidth/screen width. For
				// 1920x1080 on a 1080 px screen where 15 dp is 45 px, that gives 1500 - 80 = 1420.
				// Portrait mirrors this vertically.
				if (videoWidth > videoHeight) {
					x1 = (int)(videoWidth / 2 + videoHeight / 2 - ChatUtils.dpToPx(
							context, 15) * videoWidth / ChatUtils.getScreenWidth());
					x0 = x1 - tipsNameWidth;
					y1 = (int)(videoHeight - ChatUtils.dpToPx(
							context, 10) * videoWidth / ChatUtils.getScreenWidth());
					y0 = y1 - tipsNameHeight;
				} else {
					x1 = (int)(videoWidth - ChatUtils.dpToPx(
							context, 15) * videoWidth / ChatUtils.getScreenWidth());
					x0 = x1 - tipsNameWidth;
					y1 = (int)(videoHeight / 2 + videoWidth / 2 - ChatUtils.dpToPx(
							context, 10) * videoWidth / ChatUtils.getScreenWidth());
					y0 = y1 - tipsNameHeight;
				}

				tips.setLoc(new Rect(x0, y0, x1, y1));
				controller.bitmaps.add(tips);
			}

			// The logo shares the label's right edge. Its bottom is 15 dp up and a further label
			// height higher, which leaves a 5 dp gap above the label.
			if (videoWidth > videoHeight) {
				x1 = (int)(videoWidth / 2 + videoHeight / 2 - ChatUtils.dpToPx(
						context, 15) * videoWidth / ChatUtils.getScreenWidth());
				x0 = x1 - wmWidth;
				y1 = (int)(videoHeight - ChatUtils.dpToPx(
						context, 15) * videoWidth / ChatUtils.getScreenWidth() - (tips != null ? tips
						.getBitmap().getHeight() : 0));
				y0 = y1 - wmHeight;
			} else {
				x1 = (int)(videoWidth - ChatUtils.dpToPx(context, 15)
						* videoWidth / ChatUtils.getScreenWidth());
				x0 = x1 - wmWidth;
				y1 = (int)(videoHeight / 2 + videoWidth / 2 - ChatUtils.dpToPx(context, 15)
						* videoWidth / ChatUtils.getScreenWidth() - (tips != null ? tips
						.getBitmap().getHeight() : 0));
				y0 = y1 - wmHeight;
			}

			wrapper.setLoc(new Rect(x0, y0, x1, y1));
			controller.bitmaps.add(wrapper);

			StringBuilder sb = new StringBuilder();
			sb.append(StringDecoder.a("", ""));
			sb.append(x0);
			sb.append(StringDecoder.a("", ""));
			sb.append(x1);
			sb.append(StringDecoder.a("", ""));
			sb.append(y0);
			VcallUtils.appendMixed("", "", sb, y1, "", "");
			twitter4j.c_2.r(sb, videoWidth, "", "");

			FileLogger.logMessage("", sb.append(videoHeight)
			.append(StringDecoder.a("", "")).append(wmWidth)
			.append(StringDecoder.a("", "")).append(wmHeight).toString());

			final int videoWidth = this.videoWidth;
			final int videoHeight = this.videoHeight;
			final Uri outputUri = uri;

			// The input uri is also the output target, so the result is written back to the same
			// address.
			if (outputUri == null) {
				listener.onError();
				return;
			}

			CameraParams.Builder b = new CameraParams.Builder();
			b.mode = 2;
			b.videoProfile = BaseMediaHelper.h(ReportUtils.getConfigValueTwo());
			// The output is square, with both sides equal to the unclamped screen width.
			b.outputHeight = b.outputWidth = this.screenWidth;
			b.maxFileSize = ReportUtils.getMaxFileSizeBytes();
			b.interval = ReportUtils.getIntervalMinutes();
			b.configValue = ReportUtils.getConfigValueOne();
			b.cacheSize = ReportUtils.getCacheSizeBytes();
			b.enabled = true;
			b.optional = false;

			CameraParams config;
			try {
				config = new CameraParams(b);
			} catch (Exception e) {
				if (listener != null) {
					listener.onError();
				}
				e.printStackTrace();
				return;
			}

			recorder = new VideoRecordSession(context, videoWidth, videoHeight,
					rotate, 68, 2, 5, handler);
			// The callback is attached before startRecording so that every session event reaches
			// this presenter.
			recorder.recorder.recorderListener = new RecorderCallback(this);
			recorder.config = config;
			recorder.outputUri = outputUri;
			recorder.title = "";
			recorder.startRecording(0, 0x7fffffff, new ProcessListener(this), controller);
		} else {
			if (listener != null) {
				listener.onError();
			}
		}
	}

	@Override
	public void onComplete(String absolutePath) {
		// The downloaded file becomes the source for drawWatermark.
		drawWatermark(MediaUtils.toFileUri(absolutePath));
	}

	@Override
	public void onFailed() {
		FileLogger.logMessage("", StringDecoder.a("", ""));
		if (listener != null) {
			listener.onError();
		}
		release();
	}

	@Override
	public void onVolumeChanged(float cost, float volume) {
		if (listener != null) {
			// Progress is cost times volume, truncated; for example, cost 40 and volume 0.5 report
			// 20 and leave alpha at 0.5.
			listener.onProgress((int) (cost * volume));
		}
		alpha = 1 - volume;
	}

	public void release() {
		if (task != null) {
			// The cached file is invalidated only when the downloader recorded a local path.
			if (!TextUtils.isEmpty(task.localPath)) {
				String cacheTag = CacheManager.TAG;
				CacheManager.Holder.INSTANCE.markInvalid(task.localPath);
			}
			task.track.type = 3;
			task = null;
		}

		if (recorder != null) {
			// Nulling recorder makes a pending onFinish skip the success report.
			recorder.stopRecording(false);
			recorder = null;
		}
	}

	/** start under the share dialog's name: its info holds the address as packageId and the text as sizeText. */
	public void apply(WatermarkInfo request) {
		if (request.text == null) {
			// The share names fill only null fields; empty strings are kept as they are.
			request.text = request.sizeText;
		}
		if (request.url == null) {
			request.url = request.packageId;
		}
		start(request);
	}

	public void start(WatermarkInfo request) {
		// info is stored before the checks because drawWatermark later reads info.text. With no
		// listener, nothing starts.
		info = request;
		if(listener == null) return;
		if (context == null) {
			listener.onError();
			return;
		}

		if (TextUtils.isEmpty(info.url)) {
			listener.onError();
			return;
		}

		// A url with the prefix is downloaded and comes back through onComplete; any other url is
		// treated as a file path.
		if (info.url.startsWith(StringDecoder.a("", ""))) {
			task = new TrackDownloader(context, handler, this);
			task.prepareTrack(info);
		} else {
			drawWatermark(MediaUtils.toFileUri(info.url));
		}
	}
}
