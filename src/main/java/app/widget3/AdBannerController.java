/*
 * Runs a splash-screen ad. The caller assigns activity, handler, presenter and completeListener,
 * then calls showBanner and scheduleState. showBanner reads an ad code, a countdown and an item id
 * from one of three sources, fills the banner views and may set up video playback through
 * VideoSurfaceCallback. scheduleState clears the handler's queue and posts a delayed message;
 * CountdownHandler then ticks the skip label or chooses a remote-config ad and stores it in
 * PrefsStore, where the default showBanner path reads it on a later run. onClick sends the same
 * handler messages from a tap on the banner, the video or the skip label.
 */
package app.widget3;

import app.analytics2.TaskReporter;
import app.settings3.PrefsStore;
import app.config10.RemoteConfig;
import app.config7.SettingsResolver;
import app.format.TextHelper;
import app.group.ui.SplashGotoTarget;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.main.MainApplication;
import app.manager.ConfigItem;
import app.nav.ConfigRefreshTask;
import app.nav.ImageDownloader;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.net6.DeepLinkRouter;
import app.task5.ThreadPools;
import app.util2.Analytics;
import app.util2.ConfigGroups;
import app.util2.MainThread2;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import app.text.KeyDecoder;
import live.room.SplashActivity;
import model.CodedText;
import util.strings.StringDecoder;
import task.ChainedTask;
import task.TaskCallback;
import app.text.TextDecoder;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.browser.trusted.h_2;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * 开屏广告
 */
public class AdBannerController  implements View.OnClickListener {
	
	/**
	 * Set true when the class loads and cleared only inside scheduleState. Once cleared, later
	 * logged-in routing in the same process sends message 1 at once instead of after the delay,
	 * unless isShownToday is true.
	 */
	public static boolean firstLaunch;

	static {
		TextDecoder.decode("", "");
		firstLaunch = true;
	}
	
	/**
	 * Set by showBanner. scheduleState turns it into milliseconds for states 1 and 5 and also
	 * sends it as the first countdown tick, so a value of 3 gives a 3000 ms delay.
	 */
	public int countdownSeconds;
	/**
	 * Read once, when the instance is built. The aggregated route (message 2) is taken only when
	 * adSlotId and adSlotToken are both non-empty and adMode is 0. With the default mode of 1,
	 * that route stays off unless a 0 has been stored.
	 */
	public final String adSlotId = PrefsStore.getInstance(MainApplication.instance).getString(PrefsStore.KEY_AD_SLOT_ID, "");

	public final String adSlotToken = PrefsStore.getInstance(MainApplication.instance).getString(PrefsStore.KEY_AD_SLOT_TOKEN, "");
	public final int adMode = PrefsStore.getInstance(MainApplication.instance).getInt(PrefsStore.KEY_AD_MODE, 1);
	

	
	/**
	 * Filled by showBanner and reused by onClick for reporting, logStat and deep-link routing. In
	 * the countdownId 2 path they keep their earlier values, null and 0 on a new instance.
	 */
	public String adCode = null;
	public int itemId = 0;
	/**
	 * The message code that scheduleState last chose: 2 for the aggregated route, 1 for logged-in
	 * users, 0 otherwise.
	 */
	public int state = 0;
	
	public CountdownHandler handler = null;
	public SurfaceHolder surfaceHolder;
	/**
	 * Used by CountdownHandler for 0/1 messages, for the bitmap request, the video task, the
	 * refresh task and cleanupTask. It must be assigned before such a message arrives.
	 */
	public ImageDownloader presenter = null;
	/**
	 * Created in showBanner only when the video conditions hold. VideoSurfaceCallback reads this
	 * field each time it runs, not a copy.
	 */
	public MediaPlayer mediaPlayer;
	public VideoSurfaceCallback videoCallback;
	
	public SplashActivity activity;
	public boolean countdownActive = false;
	public TaskCallback completeListener;

	/**
	 * True only for a logged-in user whose birthday string is exactly 10 characters long.
	 * Characters 5–6 and 8–9 are joined, so "1990-05-17" becomes "0517". That result is compared
	 * with today's date, formatted by a SimpleDateFormat whose pattern is decoded at run time. A
	 * true result blocks the video and banner taps and keeps the delay on the logged-in route.
	 */
	public final boolean isShownToday() {
		if (!UserManager.instance.isLoggedIn()) {
			return false;
		}
		
		String date = UserManager.instance.getUser().birthday;
		
		if (TextUtils.isEmpty(date) || date.length() != 10) {
			return false;
		}
		
		date = date.substring(5, 7) + date.substring(8, 10);
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode("", ""));
		String today = df.format(System.currentTimeMillis());
		
		return TextUtils.equals(today, date);
	}
	
	/**
	 * countdownId picks the data source. With 2, it uses the stored countdown and a decoded
	 * statistics URL and shows the user's portrait and name. With 1, it reads the code, the
	 * countdown (default 2) and the item id from RemoteConfig. Any other value reads what
	 * CountdownHandler stored in PrefsStore on an earlier run.
	 */
	public final void showBanner(Bitmap bitmap, Uri videoUri, int countdownId) {
		// URL
		String statisticsUrl = "";
		
		if (countdownId == 2) {
			countdownSeconds = PrefsStore
					.getInstance(this.activity.getApplicationContext()).getInt(
							PrefsStore.KEY_SPLASH_COUNTDOWN, 3);
			statisticsUrl = TextDecoder.decode("", "");
		} else if (countdownId == 1) {
			String configGroup = ConfigGroups.SPLASH;
			adCode = RemoteConfig.getString(KeyDecoder.decode("", ""),
					KeyDecoder.decode("", ""), "");
			countdownSeconds = RemoteConfig
					.getInt(KeyDecoder.decode("", ""),
							KeyDecoder.decode("", ""), 2);
			itemId = RemoteConfig.getInt(KeyDecoder.decode("", ""),
					KeyDecoder.decode("", ""), 0);
		} else {
			// App配置
			adCode = PrefsStore.getInstance(this.activity.getApplicationContext()).getString(
					PrefsStore.KEY_SPLASH_AD_CODE, "");
			countdownSeconds = PrefsStore
					.getInstance(this.activity.getApplicationContext()).getInt(
							PrefsStore.KEY_SPLASH_COUNTDOWN, 3);
			itemId = PrefsStore.getInstance(this.activity.getApplicationContext()).getInt(
					PrefsStore.KEY_SPLASH_ITEM_ID, 0);
		}
		
		// Once a ViewStub is inflated, it is replaced in the view tree, and a second findViewById
		// for it returns null. The null checks let this method run again without inflating twice.
		if (countdownId == 2) {
			ViewStub adViewStub = (ViewStub) this.activity.findViewById(R.id.hhoooo);
			if (adViewStub != null) {
				adViewStub.inflate();
			}
			
			LabelImageView ivPortrait = (LabelImageView) this.activity
					.findViewById(R.id.ccvvgg);
			ivPortrait.loadWithCallback(UserManager.instance
					.getUser().note,
					R.drawable.aawwnn, null);
			int labelColor = Color.parseColor(TextDecoder.decode("", ""));
			ivPortrait.setLabelOffsets(1, labelColor);
			LMTextView tvUsername = (LMTextView) this.activity
					.findViewById(R.id.jjddcc);
			tvUsername.setAppText(UserManager.instance.getUser().nickname);
		}
		
		// 加载广告图片
		ViewStub imageViewStub = (ViewStub) this.activity.findViewById(R.id.hhoouu);
		if (imageViewStub != null) {
			imageViewStub.inflate();
		}	
		
		ViewGroup llWhiteBG = (ViewGroup) this.activity
				.findViewById(R.id.eeeerr);
		if (llWhiteBG != null) {
			llWhiteBG.setVisibility(View.VISIBLE);
		}
		
		// 图片
		BitmapSafeImageView ivAdBanner = (BitmapSafeImageView) this.activity
				.findViewById(R.id.ccuupp);
		if (ivAdBanner != null) {
			ivAdBanner.setOnClickListener(this);
			// A recycled bitmap can't be drawn, so it is skipped and the view keeps its current
			// image.
			if (bitmap != null && !bitmap.isRecycled()) {
				ivAdBanner.setImageBitmap(bitmap);
			}
		}
		
		// 视频广告
		if (countdownId != 1
				&& videoUri != null 
				&& (!isShownToday() 
						&& PrefsStore.getInstance(MainApplication.instance)
								.getBoolean(PrefsStore.KEY_SPLASH_VIDEO_ENABLED,
								false))) {
			this.videoCallback = new VideoSurfaceCallback(this, videoUri);
			SurfaceView adSurfaceView = (SurfaceView) this.activity
					.findViewById(R.id.pprr);
			adSurfaceView.setOnClickListener(this);
			adSurfaceView.setVisibility(View.VISIBLE);
			surfaceHolder = adSurfaceView.getHolder();
			surfaceHolder.addCallback(this.videoCallback);
			mediaPlayer = new MediaPlayer();
		}
		
		// 跳过
		TextView tvSkip = (LMTextView) this.activity.findViewById(R.id.jjiiyy);
		if (tvSkip != null) {
			tvSkip.setOnClickListener(this);
		}
		
		// 统计
		TaskReporter.reportLight(adCode, statisticsUrl, 1,
				"", "", itemId);
	}
	
	/**
	 * Packs source, type and item id into a ContentValues on a MainThread2 background task, so the
	 * calling thread is not held. onClick passes type 3 for a banner tap and type 2 for a skip.
	 */
	public static void logStat(final int source, final int type, final int itemId) {
		
		MainThread2.runInBackground(new ChainedTask() {
			
			@Override
			public void doWork() {
				TextDecoder.decode("", "");
				ContentValues values = new ContentValues();
				values.put(TextDecoder.decode("", ""), source);
				values.put(TextDecoder.decode("", ""), type);
				values.put(TextDecoder.decode("", ""), itemId);
			}
		});
	}
	
	/**
	 * Holds the controller weakly, so a surface that is still registered does not keep the
	 * controller or its activity alive. Each callback returns early once the controller is gone.
	 */
	public static class VideoSurfaceCallback implements SurfaceHolder.Callback {

		public final WeakReference<AdBannerController> controllerRef;
		public final Uri videoUri;

		public VideoSurfaceCallback(AdBannerController controller,
									Uri videoUri) {
			this.controllerRef = new WeakReference<>(controller);
			this.videoUri = videoUri;
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
								   int height) {
		}

		/**
		 * Resetting first lets the same player be set up again if the surface is recreated.
		 * MediaPlayer's state machine needs this order: stream type, display, data source, then
		 * prepare before start. prepare blocks the calling thread. Any failure is logged, and the
		 * surface stays without video.
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			AdBannerController controller = controllerRef.get();
			if (controller == null) {
				return;
			}

			MediaPlayer mediaPlayer = controller.mediaPlayer;
			if (mediaPlayer != null) {
				try {
					mediaPlayer.reset();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDisplay(controller.surfaceHolder);
					mediaPlayer.setDataSource(
							controller.activity,
							videoUri);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					FileLogger
							.logRecord(
									TextDecoder
											.decode("", ""),
									TextDecoder
											.decode("", ""));
				}
			}
		}

		/**
		 * Stops only a player that is playing. isPlaying and stop throw IllegalStateException in
		 * some player states, so that exception is caught. The player is not released here.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			AdBannerController controller = controllerRef.get();
			if (controller == null) {
				return;
			}

			MediaPlayer mediaPlayer = controller.mediaPlayer;
			if (mediaPlayer != null) {
				try {
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 判断是否可以显示广告
	 */
	public final void scheduleState(int delayedState) {

		int delayedTime = 0;

		handler.removeCallbacksAndMessages(null);
		switch (delayedState) {
		case 0:
			delayedTime = 0;
			break;
		case 1:
			delayedTime = countdownSeconds * 1000;
			// The first tick carries the full count. Case 3 of the handler counts it down, so with
			// 3 the label shows 3, then 2 after 1 s, then 1 after 2 s.
			Message.obtain(handler, 3, countdownSeconds).sendToTarget();
			break;
		case 2:
			delayedTime = 6000;
			break;
		case 3:
			delayedTime = 0;
			break;
		case 4:
			delayedTime = 1000;
			break;
		case 5:
			delayedTime = countdownSeconds * 1000;
			Message.obtain(handler, 3, countdownSeconds).sendToTarget();
			break;
		}
		
		if (delayedTime > 0) {
			countdownActive = true;
		}

		// Only delayedState 1 may clear firstLaunch.
		boolean isHomepageAd = (delayedState == 1);
		
		// 判断是否需要显示聚合广告
		if (!TextUtils.isEmpty(adSlotId)
				&& !TextUtils.isEmpty(adSlotToken)
				&& adMode == 0) {
			// 显示聚合的广告
			state = 2;
			handler.sendEmptyMessageDelayed(2, delayedTime);
		}
		else {
			// 是否需要显示首页广告
			if (UserManager.instance.isLoggedIn()) {
				TextDecoder.decode("", "");
				state = 1;
				// When isShownToday is true, the delay always applies. Otherwise it applies only
				// while firstLaunch holds, and after that the message goes out at once.
				if (isShownToday()) {
					handler.sendEmptyMessageDelayed(state, delayedTime);
				} else {
					if (firstLaunch) {
						handler.sendEmptyMessageDelayed(state, delayedTime);

						// A countdown of 0 leaves firstLaunch set, so the next call still takes
						// the delayed branch.
						if (isHomepageAd && countdownSeconds > 0) {
							firstLaunch = false;
						}

					} else {
						handler.sendEmptyMessage(state);
					}
				}
			} else {
				state = 0;
				handler.sendEmptyMessageDelayed(state, delayedTime);
			}
		}

	}

	/**
	 * The handler the splash screen starts with (SplashActivity: player.new BannerHandler(this)).
	 */
	public class BannerHandler extends CountdownHandler {

		public BannerHandler(SplashActivity activity) {
			super(activity);
		}
	}

	/**
	 * 处理结果的handler
	 */
	public class CountdownHandler extends Handler {

		public WeakReference<SplashActivity> activityRef = null;

		public CountdownHandler(SplashActivity activity) {
			activityRef = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef == null) {
				return;
			}

			final SplashActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()
					|| activity.isDestroyed()) {
				return;
			}

			switch (msg.what) {
			// msg.obj must be an Integer, as scheduleState sends it. The next tick is queued only
			// while the decremented value is above 0, so the label stops at 1.
			case 3: {
				updateCountdown(String.valueOf(msg.obj));

				Message next = Message.obtain();
				next.what = 3;
				next.obj = ((Integer) (msg.obj)).intValue() - 1;
				if (((Integer) (next.obj)).intValue() > 0) {
					sendMessageDelayed(next, 1000);
				}
			}
				break;
			case 0:
			// Scans five remote-config slots, reading the base keys for slot 0 and the keys with
			// the index appended for slots 1–4. It keeps each slot whose time range holds the
			// current moment.
			case 1: {
				// 从远程配置中挑选当前时间段内有效的广告
				ArrayList<ConfigItem> items = new ArrayList<>();
				for (int i = 0; i < 5; i++) {
					ConfigItem item = new ConfigItem();
					String suffix;
					if (i > 0) {
						suffix = TextHelper.concatStringInt("", i);
					} else {
						suffix = "";
					}
					String group = SettingsResolver.GROUP;
					item.imageUrl = RemoteConfig.getString(group,
							TextDecoder.decode("", "") + suffix, "");
					item.adCode = RemoteConfig.getString(group,
							KeyCombiner.combine("", "") + suffix,
							TextDecoder.decode("", ""));
					item.timeRange = RemoteConfig.getString(group,
							KeyCombiner.combine("", "") + suffix,
							TextDecoder.decode("", ""));
					item.countdown = RemoteConfig.getInt(group,
							TextDecoder.decode("", "") + suffix, 2);
					item.itemId = RemoteConfig.getInt(group,
							TextDecoder.decode("", "") + suffix, 0);
					item.videoUrl = RemoteConfig.getString(group,
							TextDecoder.decode("", "") + suffix, "");

					// A slot stays out when its range is empty, fails to parse, or does not give
					// two non-null dates.
					String timeRange = item.timeRange;
					boolean inRange;
					if (!TextUtils.isEmpty(timeRange)) {
						Date now = null;
						Date[] range;
						try {
							range = ErrorReporter.parseDateRange(timeRange);
						} catch (Exception e) {
							e.printStackTrace();
							range = null;
						}
						if (range != null && range.length == 2
								&& range[0] != null && range[1] != null) {
							try {
								Date current = new Date(System.currentTimeMillis());
								SimpleDateFormat format = new SimpleDateFormat(
										TextDecoder.decode("", ""));
								format.setTimeZone(TimeZone.getTimeZone(
										TextDecoder.decode("", "")));
								// Formats the current time and parses it back with the decoded
								// pattern and time zone, which drops any field the pattern lacks.
								// Both range bounds are then inclusive.
								now = format.parse(format.format(current));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							inRange = now != null && now.compareTo(range[0]) >= 0
									&& range[1].compareTo(now) >= 0;
						} else {
							inRange = false;
						}
					} else {
						inRange = false;
					}
					if (inRange) {
						items.add(item);
					}
				}

				// Picks one of the kept slots uniformly; with three slots, nextInt(3) gives 0 to
				// 2. It starts the image and video fetches and stores the slot's values for
				// showBanner's default path. If no slot is in range, the values stored earlier
				// stay.
				if (items.size() > 0) {
					int index = new Random().nextInt(items.size());
					ConfigItem chosen = items.get(index);
					if (!TextUtils.isEmpty(chosen.imageUrl) && !TextUtils.isEmpty(chosen.imageUrl)) {
						ImageDownloader.BitmapDownloadMsg request = presenter.new BitmapDownloadMsg(chosen.imageUrl);
						HttpManager.getInstance().execute(request);
					}
					if (!TextUtils.isEmpty(chosen.videoUrl)) {
						ThreadPools.execute(new h_2(presenter, chosen.videoUrl, 13));
					}
					PrefsStore.getInstance(MainApplication.instance.getApplicationContext())
							.putString(PrefsStore.KEY_SPLASH_AD_CODE, chosen.adCode);
					PrefsStore.getInstance(MainApplication.instance.getApplicationContext())
							.putInt(PrefsStore.KEY_SPLASH_COUNTDOWN, chosen.countdown);
					PrefsStore.getInstance(MainApplication.instance.getApplicationContext())
							.putString(PrefsStore.KEY_SPLASH_TIME_RANGE, chosen.timeRange);
					PrefsStore.getInstance(MainApplication.instance.getApplicationContext())
							.putInt(PrefsStore.KEY_SPLASH_ITEM_ID, chosen.itemId);
					PrefsStore.getInstance(MainApplication.instance.getApplicationContext())
							.putString(PrefsStore.KEY_SPLASH_VIDEO_URL, chosen.videoUrl);
				}

				// A separate override value with its own range. ConfigRefreshTask runs only when
				// the value is set and the current time is strictly after the start and not after
				// the end. In every other case cleanupTask runs.
				String configGroup = ConfigGroups.SPLASH;
				String overrideValue = RemoteConfig.getString(KeyDecoder.decode("", ""),
						KeyDecoder.decode("", ""), "");
				String overrideRange = RemoteConfig.getString(KeyDecoder.decode("", ""),
						KeyDecoder.decode("", ""), "");
				FileLogger.logMessage(ImageDownloader.logTag,
						TextDecoder.decode("", "") + overrideValue
								+ TextDecoder.decode("", "") + overrideRange);

				if (TextUtils.isEmpty(overrideValue)) {
					ThreadPools.execute(presenter.cleanupTask);
				} else {
					Date[] range;
					try {
						range = ErrorReporter.parseDateRange(overrideRange);
					} catch (Exception e) {
						e.printStackTrace();
						range = null;
					}
					if (range != null && range.length == 2
							&& range[0] != null && range[1] != null) {
						Date now = new Date(System.currentTimeMillis());
						if (now.compareTo(range[0]) >= 1 && range[1].compareTo(now) >= 0) {
							ThreadPools.execute(new ConfigRefreshTask(presenter, overrideValue));
						} else {
							ThreadPools.execute(presenter.cleanupTask);
						}
					} else {
						ThreadPools.execute(presenter.cleanupTask);
					}
				}

				// Called right after the tasks are handed off, without waiting for them.
				if (completeListener != null) {
					completeListener.onComplete();
				}
			}
				break;
			// Messages 2 and 4 only signal completion.
			case 4:
			case 2:
				if (completeListener != null) {
					completeListener.onComplete();
				}
				break;
			}
		}
	}

	/**
	 * Builds the count, a space and a resource string. Only index 0 to 1 is coloured, so for "3"
	 * that is the digit, and for "10" only the "1".
	 */
	private void updateCountdown(String count) {
		if (TextUtils.isEmpty(count)) {
			return;
		}

		TextView tvSkip = (LMTextView) this.activity
				.findViewById(R.id.jjiiyy);

		String fullText = TextHelper.newBuilderPair(count,
						" ")
				.append(ResourceHelper.getInstance()
						.getString(R.string.hhqqll)).toString();
		SpannableString text = new SpannableString(fullText);
		text.setSpan(
				new ForegroundColorSpan(ResourceHelper.getInstance().getColor(
						R.color.aaaaww)), 0, 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvSkip.setText(text);
	}

	/**
	 * A tap on the banner or video is ignored while isShownToday is true. Otherwise it cancels the
	 * countdown and logs the stat. It then routes: message 2 for the aggregated route; for a
	 * logged-in user, a report, the deep link and message 4 after 1000 ms; otherwise message 0.
	 */
	@Override
	public void onClick(View view) {
		int vid = view.getId();
		int source = 2;
		switch (vid) {
		case R.id.ccuupp:
		case R.id.pprr: {
			if (isShownToday()) {
				return;
			}

			// 停止倒计时
			handler.removeCallbacksAndMessages(null);
			
			// 统计
			logStat(source, 3, itemId);
			
			Analytics.onEvent(162);
			
			if (!TextUtils.isEmpty(adSlotId)
					&& !TextUtils.isEmpty(adSlotToken)
					&& adMode == 0) {
				handler.sendEmptyMessage(2);
			}
			else if (UserManager.instance.isLoggedIn()) {
				CodedText codedIntro = new CodedText(itemId, adCode);

				TaskReporter.reportLight(adCode, "",
						2, "", "", itemId);
				
				// 打开推广页面
				DeepLinkRouter.SingletonHolder.INSTANCE.route(activity,
						new SplashGotoTarget(
								codedIntro),
						codedIntro);

				handler.sendEmptyMessageDelayed(4, 1000);
			} else {
				handler.sendEmptyMessage(0);
			}
		}
			break;
		// Sends the routing message at once. Unlike a banner tap, this path leaves earlier queued
		// messages in place.
		case R.id.jjiiyy:
			// 统计
			logStat(source, 2, itemId);
			
			if (!TextUtils.isEmpty(adSlotId)
					&& !TextUtils.isEmpty(adSlotToken)
					&& adMode == 0) {
				handler.sendEmptyMessage(2);
			}
			else if (UserManager.instance.isLoggedIn()) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(0);
			}
			break;
		}
	}
}
