/*
 * Builds and posts custom-layout push notifications, then reports what happened to them.
 * applyNotificationViews fills a normal and a big RemoteViews from a PushPayload and passes them
 * to loadNotificationImages. That method starts one asynchronous image load per image slot the
 * payload uses, and every load shares one LoadState. Each completion or fallback sets its flag,
 * and whichever callback finds LoadState.isReady true calls postNotification. postNotification
 * runs on a secondary thread: it checks isNotificationBlocked, notifies through the lazily fetched
 * static notificationManager, records the entry in NotificationCache and calls reportEvent. The
 * rest are helpers for click and delete intents, bitmap shaping, time text and reporting.
 */
package app.launch;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.net3.UserManager;
import analytics.StatsReporter;
import app.AppRuntime;
import app.chat4.ChatActivity;
import app.config.VersionInfo;
import debug.DebugLog;
import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;
import app.util8.FileUtils;
import app.util8.ThreadHandlers;
import app.listener2.MediaUtils;
import app.chat6.StateHolder;
import app.logging.FileLogger;
import app.net6.DelegatingImageListener;
import app.net6.ErrorReporter;
import app.net6.FileUris;
import app.push.RedirectReceiver;
import app.analytics2.TaskReporter;
import app.net9.PushReporter;
import app.assets.ResourceHelper;
import app.settings3.ConfigStrings;
import app.storage2.StorageDirs;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.push.common.bean.PushMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class PushNotifier {
    /**
     * Log tag passed to FileLogger when views are built.
     */
    public static final String LOG_TAG;
    public static final String EXTRA_ACTION;
    public static final String EXTRA_CHANNEL;
    public static final String EXTRA_CLICK_TYPE;
    public static final String EXTRA_CONTENT;
    public static final String EXTRA_ICON;
    public static final String EXTRA_ID;
    public static final String EXTRA_KEY;
    public static final String EXTRA_NOTIFY_ID;
    public static final String EXTRA_NOTIFY_TYPE;
    public static final String EXTRA_TICKER;
    public static final String EXTRA_TITLE;
    public static final String EXTRA_TYPE;
    public static final String EXTRA_URL;
    public static final String EXTRA_VALUE;
    public static final String EXTRA_ACTIVITY;
    public static final String EXTRA_FLAGS;
    public static final String EXTRA_IMAGE;
    public static final String EXTRA_MESSAGE;
    public static final String EXTRA_BIG_IMAGE;
    public static final String EXTRA_PACKAGE;
    public static final String EXTRA_PUSH_ID;
    public static final String EXTRA_TIMESTAMP;
    public static final String EXTRA_PAYLOAD;
    public static final String EXTRA_STATS_TAG;
    public static final String EXTRA_SOURCE;
    // keys of the chat notification's intent (NotifyBridge writes them, IntentRouter and LaunchRouterActivity read them)
    public static final String EXTRA_USER = "push_user";
    public static final String EXTRA_USER_ID = "push_user_id";
    public static final String EXTRA_AVATAR = "push_avatar";
    public static final String EXTRA_COUNT = "push_count";
    public static final String EXTRA_MODE = "push_mode";
    public static final String EXTRA_VID = "push_vid";
    public static final String EXTRA_GOTO_ID = "push_goto_id";
    public static final String EXTRA_KEY_TEXT = "push_key_text";
    public static final String EXTRA_INT_VALUE = "push_int_value";
    public static final String EXTRA_CODE = "push_code";
    /**
     * The four aliases below reuse existing key strings, so reading an alias and reading its
     * original return the same extra.
     */
    public static final String EXTRA_USER_INFO = EXTRA_USER;
    public static final String EXTRA_FLOW_MODE = EXTRA_MODE;
    public static final String EXTRA_PAGE_ID = EXTRA_VID;
    public static final String EXTRA_SUB_FLAG = EXTRA_COUNT;
    public static final String EXTRA_CATEGORY;
    // keys of the push message's parameters (PushNotificationManager reads them and hands them on in the click intent)
    public static final String KEY_LEFT_IMAGE_URL = StringDecoder.decode("", "");
    public static final String KEY_RIGHT_IMAGE_URL = StringDecoder.decode("", "");
    public static final String KEY_SMALL_IMAGE_URL = StringDecoder.decode("", "");
    public static final String KEY_SHOW_FLAG = StringDecoder.decode("", "");
    public static final String KEY_GIFT_ID = StringDecoder.decode("", "");
    public static final String KEY_JUMP_URL = StringDecoder.decode("", "");
    public static final String KEY_COUPON_ID = StringDecoder.decode("", "");
    public static final String KEY_ORDER_ID = StringDecoder.decode("", "");
    public static final String KEY_POST_ID = StringDecoder.decode("", "");

    /**
     * Shared across calls; notifyAndReport and postNotification fill it on first use and then
     * reuse it.
     */
    public static NotificationManager notificationManager;
    public static String presetTitle;
    public static String presetBody;
    public static String presetLabel;
    public static String presetHint;
    public static String presetTag;
    public static String presetAction;
    public static String presetSource;
    public static String presetChannel;
    public static String presetGroup;
    public static String presetCategory;
    /**
     * Grace period, in seconds, after the last launch during which isNotificationBlocked
     * suppresses notifications; the static block sets it to 5 * 60 = 300.
     */
    public static int DEFAULT_DELAY_SECONDS;

    /**
     * Values of one push message that drive layout choice, image loading, the notify id and
     * reporting.
     */
    public static class PushPayload {
        public String content;
        public String title;
        public String tickerText;
        public String iconUrl;
        /**
         * A non-empty imageUrl makes the notification type 3, which adds a third image to the big
         * view.
         */
        public String imageUrl;
        /**
         * Used together with bigImageUrl: type 2 needs both to be non-empty.
         */
        public String leftImageUrl;
        public String bigImageUrl;
        public String rightImageUrl;
        /**
         * Shown as a circle in the slot that sets mainImageLoaded; when empty, that slot is hidden
         * right away.
         */
        public String smallImageUrl;
        /**
         * Not a system channel here; postNotification stores it in NotificationCache next to the
         * notify id.
         */
        public String channelId;
        public String statsTag;
        /**
         * Source of the report parameter and version on failure reports; it may be null, and then
         * no failure is reported.
         */
        public PushMessage pushMessage;
        public String messageId;
        /**
         * A value of 1 makes postNotification also send a detailed TaskReporter event.
         */
        public int clickType;
        /**
         * Picks type 1 over type 0; both types need the same three images, so this does not change
         * readiness.
         */
        public boolean showFlag;
        /**
         * A value of 2 overrides every image field and yields type 4.
         */
        public int notifyType;
        /**
         * Passed to NotificationManager.notify, so a later post with the same id replaces the
         * earlier notification.
         */
        public int notifyId;
        /**
         * Passed as the source of reportEvent, which forwards only source 5 to PushReporter.
         */
        public int pushSource;
    }

    /**
     * Completion flags shared by every image callback of one notification; a flag is set when its
     * slot has an image, a fallback or a hidden view.
     */
    public static class LoadState {
        /**
         * Set by the icon slot, whether it received the loaded image or the default icon.
         */
        public boolean iconLoaded;
        /**
         * Set by the circular small-image slot.
         */
        public boolean mainImageLoaded;
        /**
         * Set by the rounded right-image slot.
         */
        public boolean subImageLoaded;
        /**
         * Set only when imageUrl loads and yields a content Uri (type 3).
         */
        public boolean thirdImageLoaded;
        /**
         * Set when leftImageUrl loads and yields a Uri (type 2).
         */
        public boolean bigImageLoaded;
        /**
         * Set when bigImageUrl loads and yields a Uri (type 2).
         */
        public boolean extraImageLoaded;


        /**
         * Decides which flags must be set for the payload's type. For example, type 2 with only
         * extraImageLoaded set returns false, and it turns true once bigImageLoaded is also set.
         * Types 0 and 1 need three flags and type 3 needs four. Any other type, including 4,
         * returns false, so such a payload never becomes ready through this check.
         */
        public boolean isReady(PushNotifier.PushPayload payload) {
            int type = getNotificationType(payload);
            if (type != 0 && type != 1) {
                return switch (type) {
                    case 2 -> extraImageLoaded && bigImageLoaded;
                    case 3 -> iconLoaded && mainImageLoaded && subImageLoaded && thirdImageLoaded;
                    default -> false;
                };
            } else {
                return iconLoaded && mainImageLoaded && subImageLoaded;
            }
        }
    }

    static {
        LOG_TAG = StringDecoder.decode("", "");
        EXTRA_TYPE = StringDecoder.decode("", "");
        EXTRA_ACTION = StringDecoder.decode("", "");
        EXTRA_ID = StringDecoder.decode("", "");
        EXTRA_TITLE = StringDecoder.decode("", "");
        EXTRA_CONTENT = StringDecoder.decode("", "");
        EXTRA_ICON = StringDecoder.decode("", "");
        EXTRA_CHANNEL = StringDecoder.decode("", "");
        EXTRA_NOTIFY_ID = StringDecoder.decode("", "");
        EXTRA_IMAGE = StringDecoder.decode("", "");
        EXTRA_STATS_TAG = StringDecoder.decode("", "");
        EXTRA_BIG_IMAGE = StringDecoder.decode("", "");
        EXTRA_URL = StringDecoder.decode("", "");
        EXTRA_TICKER = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        EXTRA_PAYLOAD = StringDecoder.decode("", "");
        EXTRA_PACKAGE = StringDecoder.decode("", "");
        EXTRA_ACTIVITY = StringDecoder.decode("", "");
        EXTRA_NOTIFY_TYPE = StringDecoder.decode("", "");
        EXTRA_PUSH_ID = StringDecoder.decode("", "");
        EXTRA_TIMESTAMP = StringDecoder.decode("", "");
        EXTRA_FLAGS = StringDecoder.decode("", "");
        EXTRA_CLICK_TYPE = StringDecoder.decode("", "");
        EXTRA_KEY = StringDecoder.decode("", "");
        EXTRA_VALUE = StringDecoder.decode("", "");
        EXTRA_SOURCE = StringDecoder.decode("", "");
        // Shares the EXTRA_SOURCE key, so a category read returns the same value as the source
        // read.
        EXTRA_CATEGORY = EXTRA_SOURCE;
        EXTRA_MESSAGE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        presetTitle = StringDecoder.decode("", "");
        presetBody = StringDecoder.decode("", "");
        presetLabel = StringDecoder.decode("", "");
        presetHint = StringDecoder.decode("", "");
        presetTag = StringDecoder.decode("", "");
        presetAction = StringDecoder.decode("", "");
        presetSource = StringDecoder.decode("", "");
        presetChannel = StringDecoder.decode("", "");
        presetGroup = StringDecoder.decode("", "");
        presetCategory = StringDecoder.decode("", "");
        // 300 seconds.
        DEFAULT_DELAY_SECONDS = 5 * 60;
    }

    /**
     * Returns a content Uri for the locally cached copy of imageUrl, or null if the URL is empty,
     * either directory is missing, or no non-empty cached file exists. A cached file under the
     * internal cache directory is first copied into the files directory under the same name, and
     * the Uri then points at that copy. A file anywhere else is used where it lies.
     */
    public static Uri prepareImageUri(String imageUrl) {
        File filesDir = StorageDirs.getFilesDirectory(StringDecoder.decode("", ""), true, false);
        File cacheDir = StorageDirs.getInternalCacheDirectory("", true, false);
        boolean empty = TextUtils.isEmpty(imageUrl);
        Uri result = null;
        if (!empty && cacheDir != null && filesDir != null) {
            String logTag = ErrorReporter.osVersion;
            boolean isDebug = CommonsSDK.debugEnabled;
            File original = ImageUtils.getFile(imageUrl, -1, -1);
            // The cached file must exist, be a regular file and have at least one byte, or the
            // method returns null.
            if (original != null && original.exists() && original.isFile() && original.length() > 0) {
                String dstPath = filesDir.getAbsolutePath().concat(File.separator).concat(original.getName());
                // Asks for the internal cache directory a second time and only tests whether the
                // cached path contains it; a file outside the cache keeps its own path.
                if (original.getAbsolutePath().contains(StorageDirs.getInternalCacheDirectory("", true, false).getAbsolutePath())) {
                    // Files in the internal cache are copied to the files directory before sharing
                    String srcPath = original.getAbsolutePath();
                    // Skips the copy when source and destination name the same file, ignoring
                    // case, because opening the output stream would truncate the source before it
                    // is read.
                    if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(dstPath) && !srcPath.equalsIgnoreCase(dstPath)) {
                        File src = new File(srcPath);
                        if (src.exists() && src.isFile()) {
                            File dst = new File(dstPath);
                            if (!dst.isDirectory()) {
                                try {
                                    // A destination that already exists is opened with
                                    // FileOutputStream, which truncates it, so an older copy with
                                    // the same name is overwritten.
                                    if (dst.exists() || dst.createNewFile()) {
                                        // Copies in 1024-byte chunks until read returns zero or
                                        // less; for a 2500-byte file that is two full chunks and
                                        // one of 452 bytes.
                                        byte[] buf = new byte[1024];
                                        InputStream in = new FileInputStream(src);
                                        OutputStream out = new FileOutputStream(dst);
                                        int len;
                                        while ((len = in.read(buf)) > 0) {
                                            out.write(buf, 0, len);
                                        }
                                        in.close();
                                        out.close();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    dstPath = original.getAbsolutePath();
                }
                File outFile = new File(dstPath);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                outFile.getAbsolutePath();
                StringDecoder.decode("", "");
                outFile.length();
                StringDecoder.decode("", "");
                // The result is built only for a non-empty file, so a copy that failed or wrote
                // nothing gives null.
                if (outFile.exists() && outFile.isFile() && outFile.length() > 0) {
                    result = FileUris.fromFile(outFile);
                    // Mode 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION
                    // on the new Uri.
                    AppRuntime.application.grantUriPermission(StringDecoder.decode("", ""), result, 3);
                }
            }
        }
        return result;
    }

    /**
     * Parses the value's string form as a decimal int. It returns -1 for null, an empty string or
     * an unparsable string: "42" gives 42, "4x" gives -1. A real "-1" looks the same as a failure.
     */
    public static int toInt(Object value) {
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            try {
                return Integer.parseInt(value.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * Maps null and empty strings to null, and gives any other value as its toString.
     */
    public static String toStringOrNull(Object value) {
        return (value == null || TextUtils.isEmpty(value.toString())) ? null : value.toString();
    }

    /**
     * Entry point for a payload notification. The builder is built into a Notification first, and
     * both custom views are set on that object, so later changes to the builder do not reach it.
     * The notification is not posted here; loadNotificationImages posts it once every required
     * image slot is done.
     */
    public static void applyNotificationViews(final Context context, NotificationCompat.Builder b, final PushNotifier.PushPayload payload, final int notifyPos) {
        if (context == null) return;
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
        // A null title or content is shown as an empty text, not as the word null.
        String title = TextUtils.isEmpty(payload.title) ? "" : payload.title;
        String text = TextUtils.isEmpty(payload.content) ? "" : payload.content;
        // Both layouts get the same time string, taken once.
        String timestamp = formatNowTime();
        Notification notification = b.build();
        String baseName = VersionInfo.BASE_NAME;
        String pkgName = MediaUtils.getPackageName2();
        // Collapsed layout; its views are the ones the image listeners receive as otherViews.
        RemoteViews viewNormal = new RemoteViews(pkgName, R.layout.bbppoo);
        notification.contentView = viewNormal;
        viewNormal.setTextViewText(R.id.hhyyee, timestamp);
        viewNormal.setTextViewText(R.id.hhzzgg, title);
        viewNormal.setTextViewText(R.id.aappnn, text);
        String bigPkgName = MediaUtils.getPackageName2();
        // Expanded layout; its views are the ones the image listeners receive as views.
        RemoteViews viewBig = new RemoteViews(bigPkgName, R.layout.bbpppp);
        notification.bigContentView = viewBig;
        viewBig.setTextViewText(R.id.hhyyee, timestamp);
        viewBig.setTextViewText(R.id.hhzzgg, title);
        viewBig.setTextViewText(R.id.aappnn, text);
        loadNotificationImages(context, notification, viewBig, viewNormal, payload, notifyPos);
    }

    /**
     * Requires API 26, because NotificationChannel exists only from Android 8.0; callers must
     * check the version first.
     */
    @TargetApi(26)
    public static void createNotificationChannel2(String channelId, String channelName, int importance, Context context) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // The system service is cast to NotificationManager and registers the channel; registering
        // an existing id again does not create a second channel.
        NotificationManager mgr = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
        mgr.createNotificationChannel(channel);
    }

    /**
     * Starts the image loads for the payload's type and lets each completion try to post through
     * the shared LoadState. Type 2 loads only the big and left images and returns. Type 3 loads
     * imageUrl and then goes on to the small, icon and right slots, as do types 0, 1 and 4. A slot
     * with no URL is settled right away, so its flag may complete readiness before any load
     * returns.
     */
    public static void loadNotificationImages(Context context, Notification notification, RemoteViews viewBig, RemoteViews viewNormal, PushNotifier.PushPayload payload, int notifyPos) {
        if (notification == null) return;
        final PushNotifier.LoadState loadState = new PushNotifier.LoadState();
        int pushType = getNotificationType(payload);
        String reporterTag;
        switch (pushType) {
            case 2:
                String bigUrl = payload.bigImageUrl;
                // Type 2 main image. It goes into the collapsed view and sets extraImageLoaded. A
                // failed load only reports error 17, and a null Uri leaves the flag unset, so in
                // either case this image never triggers posting.
                ImageUtils.ImageCallback bigCallback = new ImageUtils.ImageCallback() {
                    @Override
                    public void onFail(String url, StateHolder emptyView) {
                        PushMessage msg = payload.pushMessage;
                        if (msg != null) {
                            PushNotifier.reportEvent(msg.getParam(ConfigStrings.pushParamKey), 6, msg.version, msg, 17, StringDecoder.decode("", "") + payload.bigImageUrl);
                        }
                    }

                    @Override
                    public void onLoaded(String url, Bitmap bitmap, File file) {
                        Uri imageUri = prepareImageUri(payload.bigImageUrl);
                        if (imageUri != null) {
                            if (viewNormal != null) {
                                viewNormal.setImageViewUri(R.id.ccttxx, imageUri);
                            }
                            loadState.extraImageLoaded = true;
                            if (loadState.isReady(payload)) {
                                postNotification(notification, payload, notifyPos);
                            }
                        }
                    }
                };
                reporterTag = ErrorReporter.osVersion;
                CommonsSDK.loadImage(bigUrl, bigCallback);
                // Type 2 second image, shown in the expanded view. It sets bigImageLoaded, and a
                // failure reports error 18.
                CommonsSDK.loadImage(payload.leftImageUrl, new ImageUtils.ImageCallback() {
                    @Override
                    public void onFail(String url, StateHolder emptyView) {
                        PushMessage msg = payload.pushMessage;
                        if (msg != null) {
                            PushNotifier.reportEvent(msg.getParam(ConfigStrings.pushParamKey), 6, msg.version, msg, 18, StringDecoder.decode("", "") + payload.leftImageUrl);
                        }
                    }

                    @Override
                    public void onLoaded(String url, Bitmap bitmap, File file) {
                        Uri imageUri = prepareImageUri(payload.leftImageUrl);
                        if (imageUri != null) {
                            if (viewBig != null) {
                                viewBig.setImageViewUri(R.id.ccttyy, imageUri);
                            }
                            loadState.bigImageLoaded = true;
                            if (loadState.isReady(payload)) {
                                postNotification(notification, payload, notifyPos);
                            }
                        }
                    }
                });

                // Type 2 needs only the two flags above, so the icon, small and right slots are
                // skipped.
                return;
            case 3:
                String imageUrl = payload.imageUrl;
                // Type 3 extra image, shown in the expanded view. It sets thirdImageLoaded, and a
                // failure reports error 19. There is no break after this case, so the loads below
                // still run.
                ImageUtils.ImageCallback imageCallback = new ImageUtils.ImageCallback() {
                    @Override
                    public void onFail(String url, StateHolder emptyView) {
                        PushMessage msg = payload.pushMessage;
                        if (msg != null) {
                            PushNotifier.reportEvent(msg.getParam(ConfigStrings.pushParamKey), 6, msg.version, msg, 19, StringDecoder.decode("", "") + payload.imageUrl);
                        }
                    }

                    @Override
                    public void onLoaded(String url, Bitmap bitmap, File file) {
                        Uri imageUri = prepareImageUri(payload.imageUrl);
                        if (imageUri != null) {
                            if (viewBig != null) {
                                viewBig.setImageViewUri(R.id.ccttyy, imageUri);
                            }
                            loadState.thirdImageLoaded = true;
                            if (loadState.isReady(payload)) {
                                postNotification(notification, payload, notifyPos);
                            }
                        }
                    }
                };
                reporterTag = ErrorReporter.osVersion;
                CommonsSDK.loadImage(imageUrl, imageCallback);
        }
        int size;
        // Small image is loaded at 50 dp square; with no URL, the slot becomes GONE (8) in both
        // views and counts as done.
        if (!TextUtils.isEmpty(payload.smallImageUrl)) {
            size = DisplayUtils.dpToPxWithContext(context, 50.0f);
            CircleImageListener circleListener = new CircleImageListener(viewBig, viewNormal, loadState, payload, notification, notifyPos);
            reporterTag = ErrorReporter.osVersion;
            ImageUtils.loadImage(payload.smallImageUrl, size, size, new DelegatingImageListener(circleListener));
        } else {
            viewBig.setViewVisibility(R.id.hhkkaa, 8);
            if (viewNormal != null) {
                viewNormal.setViewVisibility(R.id.hhkkaa, 8);
            }
            loadState.mainImageLoaded = true;
            if (loadState.isReady(payload)) {
                postNotification(notification, payload, notifyPos);
            }
        }
        // Icon loads at 50 dp, or, with no URL, the default circular app icon is used at once.
        if (!TextUtils.isEmpty(payload.iconUrl)) {
            size = DisplayUtils.dpToPxWithContext(context, 50.0f);
            IconImageListener iconListener = new IconImageListener(viewBig, viewNormal, loadState, payload, notification, notifyPos, context);
            reporterTag = ErrorReporter.osVersion;
            ImageUtils.loadImage(payload.iconUrl, size, size, new DelegatingImageListener(iconListener));
        } else {
            viewBig.setImageViewBitmap(R.id.ddvvnn, makeCircleBitmap(context, R.mipmap.aaoo));
            if (viewNormal != null) {
                viewNormal.setImageViewBitmap(R.id.ddvvnn, makeCircleBitmap(context, R.mipmap.aaoo));
            }
            loadState.iconLoaded = true;
            if (loadState.isReady(payload)) {
                postNotification(notification, payload, notifyPos);
            }
        }
        // Right image loads at 50 dp with rounded corners, or, with no URL, the slot becomes GONE
        // and counts as done.
        if (!TextUtils.isEmpty(payload.rightImageUrl)) {
            size = DisplayUtils.dpToPxWithContext(context, 50.0f);
            RoundImageListener roundListener = new RoundImageListener(viewBig, viewNormal, loadState, payload, notification, notifyPos);
            reporterTag = ErrorReporter.osVersion;
            ImageUtils.loadImage(payload.rightImageUrl, size, size, new DelegatingImageListener(roundListener));
        } else {
            viewBig.setViewVisibility(R.id.ggwwoo, 8);
            if (viewNormal != null) {
                viewNormal.setViewVisibility(R.id.ggwwoo, 8);
            }
            loadState.subImageLoaded = true;
            if (loadState.isReady(payload)) {
                postNotification(notification, payload, notifyPos);
            }
        }
    }

    /**
     * Handles a notification click. Only click types 0 and 7 are reported, and a missing type
     * counts as 0. The report has result 2 and carries the URL extra and any PushMessage parcel.
     * The source defaults to 1, and reportEvent forwards only source 5, so a click intent without
     * a source extra reports nothing.
     */
    public static void handleIntent(Intent intent) {
        if (intent == null) return;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == 0 || type == 7) {
            String extra = intent.getStringExtra(EXTRA_URL);
            int source = intent.getIntExtra(EXTRA_SOURCE, 1);

            Bundle bundle = intent.getExtras();
            PushMessage msg = null;
            if (bundle != null && bundle.containsKey(EXTRA_MESSAGE)) {
                Parcelable parcelable = bundle.getParcelable(EXTRA_MESSAGE);
                // A parcel of any other type is ignored, and the report goes on with a null
                // message.
                if (parcelable != null && parcelable instanceof PushMessage) {
                    msg = (PushMessage) parcelable;
                }
            }
            reportEvent(extra, 2, source, msg, 0, "");
        }
    }

    /**
     * Decodes the resource, falling back to the application icon, and clips it to a circle. It
     * returns null only if both decodes fail.
     */
    public static Bitmap makeCircleBitmap(Context context, int resId) {
        Bitmap original = LMBitmapHelper.decodeResource(resId);
        if (original == null && context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                original = LMBitmapHelper.decodeResource(appInfo.icon);
            }
        }
        if (original != null) {
            Paint paint = ChatHelper.createPaint(true);

            int w = original.getWidth();
            int h = original.getHeight();
            // Crops to the shorter side: a 120x80 source gives an 80x80 result. The circle has
            // center and radius 40, and because the bitmap is drawn at 0,0, the top-left 80x80
            // area is kept. Integer division makes an odd side like 81 use 40.0.
            int size = w > h ? h : w;
            Bitmap result = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, size, size);
            Canvas canvas = new Canvas(result);
            float half = (float) (size / 2);
            canvas.drawCircle(half, half, half, paint);
            // SRC_IN keeps the bitmap's pixels only where the circle was already drawn; everything
            // outside stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(original, 0.0f, 0.0f, paint);
            return result;
        }
        return original;
    }

    /**
     * Same circular clip as makeCircleBitmap, applied to an existing bitmap; a null input gives
     * null.
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        if (source == null) return source;
        Paint paint = ChatHelper.createPaint(true);
        int w = source.getWidth();
        int h = source.getHeight();
        int size = w > h ? h : w;
        Bitmap result = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, size, size);
        Canvas canvas = new Canvas(result);
        float cx = (float) (size / 2);
        canvas.drawCircle(cx, cx, cx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Builds the notification with a broadcast delete intent. item.id is the request code, so
     * different items get separate PendingIntents.
     */
    public static Notification withDeleteIntent(NotificationCompat.Builder builder, NotificationCache.NotificationItem item, Intent intent) {
        Application ctx = AppRuntime.application;
        Notification notification = builder.build();
        notification.deleteIntent = FileUtils.getBroadcastPendingIntent(ctx, item.id, intent);
        // Assigning 16 (FLAG_AUTO_CANCEL) replaces every flag the builder set, and does not add to
        // them.
        notification.flags = 16;
        return notification;
    }

    /**
     * Order matters: notifyType 2 wins over every image, and imageUrl wins over the left and big
     * pair. For example, notifyType 0 with imageUrl and both left and big set gives 3. Left set
     * without big falls through to showFlag: 1 if set, otherwise 0.
     */
    public static int getNotificationType(PushNotifier.PushPayload payload) {
        if (payload.notifyType == 2) return 4;
        if (!TextUtils.isEmpty(payload.imageUrl)) return 3;
        if (!TextUtils.isEmpty(payload.leftImageUrl) && !TextUtils.isEmpty(payload.bigImageUrl)) return 2;
        return payload.showFlag ? 1 : 0;
    }

    /**
     * Wraps the click intent so that tapping the notification goes through a router instead of
     * straight to the target. index is the request code: with FLAG_UPDATE_CURRENT, two
     * notifications that share an index would share extras.
     */
    public static PendingIntent createClickPendingIntent(Context context, Intent intent, int index) {
        if (intent != null) {
            // Marks the intent so its receiver can tell it came from a push click.
            intent.putExtra(PushNotifier.EXTRA_KEY, PushNotifier.EXTRA_VALUE);
        }
        // From API 31 the intent is sent to LaunchRouterActivity2 as an activity PendingIntent.
        // Below that, it goes to RedirectReceiver as a broadcast.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent launchIntent = new Intent(AppRuntime.application, LaunchRouterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decode("", ""), intent);
            launchIntent.putExtras(bundle);
            int defaultFlags = FileUtils.defaultFlag;
            int flags;
            if (Build.VERSION.SDK_INT >= 23) {
                // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; API 31 requires a mutability
                // flag, and 134217728 is FLAG_UPDATE_CURRENT alone.
                flags = 201326592;
            } else {
                flags = 134217728;
            }
            return PendingIntent.getActivity(context, index, launchIntent, flags);
        }
        Intent receiverIntent = new Intent(AppRuntime.application, RedirectReceiver.class);
        receiverIntent.setAction(StringDecoder.decode("", ""));
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decode("", ""), intent);
        receiverIntent.putExtras(bundle);
        return FileUtils.getBroadcastPendingIntent(context, index, receiverIntent);
    }

    /**
     * Crops to the shorter side and rounds the corners with a fixed 12-pixel radius that does not
     * scale with density. For a 100x150 source, the result is 100x100 with 12 px corners.
     */
    public static Bitmap roundCorners(Bitmap source) {
        int radius = 12;
        if (source == null) return source;
        Paint paint = ChatHelper.createPaint(true);
        int w = source.getWidth();
        int h = source.getHeight();
        int size = w > h ? h : w;
        Bitmap result = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, size, size);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0.0F, 0.0F, (float) size, (float) size);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Formats the current time with one of two patterns, chosen by whether the locale's language
     * code ends with a given suffix. SimpleDateFormat uses the default locale, not the one read
     * here.
     */
    public static String formatNowTime() {
        Locale locale = ResourceHelper.getInstance().getLocale();
        boolean endsWith = locale.getLanguage().endsWith(StringDecoder.decode("", ""));
        System.currentTimeMillis();
        String resultPattern = StringDecoder.decode(endsWith ? "" : "", "");
        SimpleDateFormat sdf = new SimpleDateFormat(resultPattern);
        return sdf.format(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Builds a one-layout notification view with the default circular icon, title, content and
     * current time; it returns null without a context.
     */
    public static RemoteViews buildSimpleViews(Context context, String title, String content) {
        if (context == null) return null;
        String t = TextUtils.isEmpty(title) ? "" : title;
        String c = TextUtils.isEmpty(content) ? "" : content;
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
        String baseName = VersionInfo.BASE_NAME;
        String pkgName = MediaUtils.getPackageName2();
        RemoteViews views = new RemoteViews(pkgName, R.layout.bbnnxx);
        views.setViewVisibility(R.id.ffvvpp, View.VISIBLE);
        views.setImageViewBitmap(R.id.ffvvrr, makeCircleBitmap(context, R.mipmap.aaoo));
        views.setTextViewText(R.id.ffvvuu, t);
        views.setTextViewText(R.id.ffvvnn, c);
        String timestamp = formatNowTime();
        views.setTextViewText(R.id.ffvvtt, timestamp);
        return views;
    }

    /**
     * Returns false once ChatUtils.initialized is set. Before that, it blocks while the last
     * launch time plus 300 is later than now in whole seconds. For example, a last launch of 10000
     * at now = 10200000 ms gives 10300 > 10200, which blocks. At now = 10300000 ms, 10300 > 10300
     * is false, which allows.
     */
    public static boolean isNotificationBlocked() {
        if (ChatUtils.initialized) return false;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        ((ActivityLifecycleTracker2) AppRuntime.tracker).getLastLaunchTime();
        StringDecoder.decode("", "");
        long now = System.currentTimeMillis();
        long lastLaunch = ((ActivityLifecycleTracker2) AppRuntime.tracker).getLastLaunchTime();
        return lastLaunch + DEFAULT_DELAY_SECONDS > now / 1000;
    }

    /**
     * Posts a prepared notification under item.id, records it in NotificationCache and sends one
     * stats event. It does nothing while notifications are blocked. A RuntimeException from any
     * step skips the steps after it.
     */
    public static void notifyAndReport(Context context, Notification notification, NotificationCache.NotificationItem item, int type, String logTag, int pos) {
        if (!isNotificationBlocked()) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
            }
            try {
                notificationManager.notify(item.id, notification);
                NotificationCache.getInstance().addNotification(type, item.text, item.id, item.label, item.extra, logTag, "");
                // The value is 0 except for type 2, where notify mode 0 gives 1 and any other mode
                // gives 2.
                int offline = 0;
                if (type == 2) {
                    offline = NotifyConfig.getNotifyMode() == 0 ? 1 : 2;
                }
                StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
                // The action code comes from ChatActivity.mapActionCode, using the type, the label
                // and the position.
                reporter.values.put(StringDecoder.decode("", ""), Integer.valueOf(ChatActivity.mapActionCode(type, item.label, pos)));
                reporter.values.put(StringDecoder.decode("", ""), Integer.valueOf(offline));
                String label = item.label;
                if (label == null) {
                    label = "";
                }
                reporter.putValue(StringDecoder.decode("", ""), label);
                String uid = UserManager.instance.getUserId();
                if (uid == null) {
                    uid = "";
                }
                reporter.putValue(StringDecoder.decode("", ""), uid);
                reporter.putValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Sends the event after all values are in place; values put after this call would
                // not be sent.
                reporter.prepare();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues the report on the secondary handler thread, so callers never block. Only source 5
     * reaches PushReporter.reportReceived; every other source is dropped there. Result 5 marks a
     * shown notification, and result 6 a failure whose errorCode names the step.
     */
    public static void reportEvent(final String data, final int result, final int source, final PushMessage message, final int errorCode, final String errorMsg) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String msgInfo = Objects.toString(message);
        StringDecoder.decode("", "");
        Runnable worker = new Runnable() {
            @Override
            public void run() {
                if (source != 5) return;
                String reporterTag = PushReporter.LOG_TAG;
                PushReporter.SingletonHolder.INSTANCE.reportReceived(result, message, errorCode, errorMsg);
            }
        };
        ThreadHandlers.postSecondary(worker);
    }

    /**
     * Posts once the images are ready, on the secondary handler thread rather than the caller's. A
     * blocked notification is not posted; instead, error 9 is reported if a PushMessage is
     * present.
     */
    public static void postNotification(final Notification notification, final PushNotifier.PushPayload payload, final int notifyPos) {
        if (notification == null || payload == null) return;
        Runnable worker = new Runnable() {
            @Override
            public void run() {
                int notifyId = payload.notifyId;
                String channelId = payload.channelId;
                String tickerText = payload.tickerText;
                int pushType = payload.notifyType;
                if (isNotificationBlocked()) {
                    if (payload != null) {
                        PushMessage msg = payload.pushMessage;
                        if (msg != null) {
                            PushNotifier.reportEvent(msg.getParam(ConfigStrings.pushParamKey), 6, msg.version, msg, 9, StringDecoder.decode("", ""));
                        }
                    }
                } else {
                    try {
                        if (notificationManager == null) {
                            notificationManager = (NotificationManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
                        }
                        // Any failure to notify is swallowed, and the cache and reports below
                        // still run.
                        notificationManager.notify(notifyId, notification);
                    } catch (Exception e) {
                        // ignore
                    }
                    DebugLog.getInstance().log(StringDecoder.decode("", ""));
                    // notifyPos is stored as the entry's type and channelId as its label, keyed by
                    // notifyId.
                    NotificationCache.getInstance().addNotification(notifyPos, payload.messageId, notifyId, channelId, "", "", payload.statsTag);
                    if (payload.clickType == 1) {
                        String title = payload.content;
                        String bodyText = tickerText;
                        String url = payload.iconUrl;
                        // The content is sent as both title fields, and the ticker as both body
                        // fields.
                        TaskReporter.instance.reportDetailed(title, title, 4, 1024, 1024, bodyText, url, 1024, pushType, bodyText, 1);
                    }
                    // Reports success with the payload's own source, so only pushes whose source
                    // is 5 reach PushReporter.
                    PushNotifier.reportEvent(tickerText, 5, payload.pushSource, payload.pushMessage, 0, "");
                }
            }
        };
        ThreadHandlers.postSecondary(worker);
    }

    /**
     * Runs on the main thread. It shows the loaded small image as a circle in both views and marks
     * the main slot done.
     */
    public static class ShowCircleImageTask implements Runnable {
        public final Bitmap bitmap;
        public final CircleImageListener outer;

        public ShowCircleImageTask(CircleImageListener listener, Bitmap bitmap) {
            this.outer = listener;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // views is the expanded layout and otherViews the collapsed one; either may be null
            // and is then skipped.
            if (outer.views != null) {
                outer.views.setViewVisibility(R.id.hhkkaa, 0);
                outer.views.setImageViewBitmap(R.id.hhkkaa, toCircleBitmap(bitmap));
            }

            if (outer.otherViews != null) {
                outer.otherViews.setViewVisibility(R.id.hhkkaa, 0);
                outer.otherViews.setImageViewBitmap(R.id.hhkkaa, toCircleBitmap(bitmap));
            }

            outer.loadState.mainImageLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Runs on the main thread when the small image loaded as null: it hides the slot, and the
     * notification still posts without it.
     */
    public static class HideCircleImageOnEmpty implements Runnable {
        public final CircleImageListener outer;

        public HideCircleImageOnEmpty(CircleImageListener listener) {
            this.outer = listener;
        }

        @Override
        public void run() {
            if (outer.views != null) {
                outer.views.setViewVisibility(R.id.hhkkaa, 8);
            }

            if (outer.otherViews != null) {
                outer.otherViews.setViewVisibility(R.id.hhkkaa, 8);
            }

            outer.loadState.mainImageLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Same hiding as HideCircleImageOnEmpty; CircleImageListener schedules it as soon as loading
     * starts.
     */
    public static class HideCircleImageOnError implements Runnable {
        public final CircleImageListener outer;

        public HideCircleImageOnError(CircleImageListener listener) {
            this.outer = listener;
        }

        @Override
        public void run() {
            if (outer.views != null) {
                outer.views.setViewVisibility(R.id.hhkkaa, 8);
            }

            if (outer.otherViews != null) {
                outer.otherViews.setViewVisibility(R.id.hhkkaa, 8);
            }

            outer.loadState.mainImageLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Bridges image-loader callbacks for the small image to main-thread tasks. Every change to the
     * views and to LoadState happens on the main thread.
     */
    public static class CircleImageListener implements ImageUtils.ImageLoadListener {
        public final RemoteViews views;
        public final RemoteViews otherViews;
        public final PushNotifier.LoadState loadState;
        public final PushNotifier.PushPayload payload;
        public final Notification notification;
        public final int notifyIndex;

        public CircleImageListener(RemoteViews views, RemoteViews otherViews, PushNotifier.LoadState loadState, PushNotifier.PushPayload payload, Notification notification, int notifyIndex) {
            this.views = views;
            this.otherViews = otherViews;
            this.loadState = loadState;
            this.payload = payload;
            this.notification = notification;
            this.notifyIndex = notifyIndex;
        }

        @Override
        public void onLoadingStarted(String s, View v, StateHolder fc) {
            // When loading starts, the slot is hidden and mainImageLoaded is set. A later
            // completion sets the flag again and shows the image.
            MainHandler.runOnMain(new HideCircleImageOnError(this));
        }

        @Override
        public void onLoadingComplete(String s, View v, Bitmap bitmap) {
            // A null bitmap hides the slot, while a real one is clipped to a circle and shown.
            if (bitmap != null) {
                MainHandler.runOnMain(new ShowCircleImageTask(this, bitmap));
            } else {
                MainHandler.runOnMain(new HideCircleImageOnEmpty(this));
            }
        }
    }

    /**
     * Shows the loaded icon as a circle in both views on the main thread and sets iconLoaded.
     */
    public static class ShowIconImageTask implements Runnable {
        public final Bitmap bitmap;
        public final IconImageListener outer;

        public ShowIconImageTask(IconImageListener listener, Bitmap bitmap) {
            this.outer = listener;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (outer.views != null) {
                outer.views.setImageViewBitmap(R.id.ddvvnn, toCircleBitmap(bitmap));
            }

            if (outer.otherViews != null) {
                outer.otherViews.setImageViewBitmap(R.id.ddvvnn, toCircleBitmap(bitmap));
            }

            outer.loadState.iconLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Runs when the icon loaded as null: the default app icon takes its place, so the icon slot is
     * never empty.
     */
    public static class DefaultIconOnEmpty implements Runnable {
        public final IconImageListener outer;

        public DefaultIconOnEmpty(IconImageListener listener) {
            this.outer = listener;
        }

        @Override
        public void run() {
            // use default icon
            if (outer.views != null) {
                outer.views.setImageViewBitmap(R.id.ddvvnn, makeCircleBitmap(outer.context, R.mipmap.aaoo));
            }

            if (outer.otherViews != null) {
                outer.otherViews.setImageViewBitmap(R.id.ddvvnn, makeCircleBitmap(outer.context, R.mipmap.aaoo));
            }

            outer.loadState.iconLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Same default icon as DefaultIconOnEmpty; IconImageListener schedules it as soon as loading
     * starts.
     */
    public static class DefaultIconOnError implements Runnable {
        public final IconImageListener outer;

        public DefaultIconOnError(IconImageListener listener) {
            this.outer = listener;
        }

        @Override
        public void run() {
            // use default icon
            if (outer.views != null) {
                outer.views.setImageViewBitmap(R.id.ddvvnn, makeCircleBitmap(outer.context, R.mipmap.aaoo));
            }

            if (outer.otherViews != null) {
                outer.otherViews.setImageViewBitmap(R.id.ddvvnn, makeCircleBitmap(outer.context, R.mipmap.aaoo));
            }

            outer.loadState.iconLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Bridges icon load callbacks to main-thread tasks. It keeps the context so the default icon
     * can be decoded with an application-icon fallback.
     */
    public static class IconImageListener implements ImageUtils.ImageLoadListener {
        public final RemoteViews views;
        public final RemoteViews otherViews;
        public final PushNotifier.LoadState loadState;
        public final PushNotifier.PushPayload payload;
        public final Notification notification;
        public final int notifyIndex;
        public final Context context;

        public IconImageListener(RemoteViews views, RemoteViews otherViews, PushNotifier.LoadState loadState, PushNotifier.PushPayload payload, Notification notification, int notifyIndex, Context context) {
            this.views = views;
            this.otherViews = otherViews;
            this.loadState = loadState;
            this.payload = payload;
            this.notification = notification;
            this.notifyIndex = notifyIndex;
            this.context = context;
        }

        @Override
        public void onLoadingStarted(String s, View v, StateHolder fc) {
            // When loading starts, the default icon is set and iconLoaded is marked, before any
            // downloaded icon arrives.
            MainHandler.runOnMain(new DefaultIconOnError(this));
        }

        @Override
        public void onLoadingComplete(String s, View v, Bitmap bitmap) {
            if (bitmap != null) {
                MainHandler.runOnMain(new ShowIconImageTask(this, bitmap));
            } else {
                MainHandler.runOnMain(new DefaultIconOnEmpty(this));
            }
        }
    }

    /**
     * Shows the right image with 12-pixel rounded corners in both views and sets subImageLoaded.
     */
    public static class ShowRoundImageTask implements Runnable {
        public final Bitmap bitmap;
        public final RoundImageListener outer;

        public ShowRoundImageTask(RoundImageListener listener, Bitmap bitmap) {
            this.outer = listener;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (outer.views != null) {
                // Visibility 0 is VISIBLE, which undoes an earlier GONE set by the load-start
                // task.
                outer.views.setViewVisibility(R.id.ggwwoo, 0);
                outer.views.setImageViewBitmap(R.id.ggwwoo, roundCorners(bitmap));
            }

            if (outer.otherViews != null) {
                outer.otherViews.setViewVisibility(R.id.ggwwoo, 0);
                outer.otherViews.setImageViewBitmap(R.id.ggwwoo, roundCorners(bitmap));
            }

            outer.loadState.subImageLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Runs on the main thread for a null result: it hides the right slot and still counts it as
     * done.
     */
    public static class HideRoundImageOnEmpty implements Runnable {
        public final RoundImageListener outer;

        public HideRoundImageOnEmpty(RoundImageListener listener) {
            this.outer = listener;
        }

        @Override
        public void run() {
            if (outer.views != null) {
                outer.views.setViewVisibility(R.id.ggwwoo, 8);
            }

            if (outer.otherViews != null) {
                outer.otherViews.setViewVisibility(R.id.ggwwoo, 8);
            }

            outer.loadState.subImageLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Same hiding as HideRoundImageOnEmpty; RoundImageListener schedules it as soon as loading
     * starts.
     */
    public static class HideRoundImageOnError implements Runnable {
        public final RoundImageListener outer;

        public HideRoundImageOnError(RoundImageListener listener) {
            this.outer = listener;
        }

        @Override
        public void run() {
            if (outer.views != null) {
                outer.views.setViewVisibility(R.id.ggwwoo, 8);
            }

            if (outer.otherViews != null) {
                outer.otherViews.setViewVisibility(R.id.ggwwoo, 8);
            }

            outer.loadState.subImageLoaded = true;
            if (outer.loadState.isReady(outer.payload)) {
                PushNotifier.postNotification(outer.notification, outer.payload, outer.notifyIndex);
            }
        }
    }

    /**
     * Bridges right-image load callbacks to main-thread tasks that update both views and set
     * subImageLoaded.
     */
    public static class RoundImageListener implements ImageUtils.ImageLoadListener {
        public final RemoteViews views;
        public final RemoteViews otherViews;
        public final PushNotifier.LoadState loadState;
        public final PushNotifier.PushPayload payload;
        public final Notification notification;
        public final int notifyIndex;

        public RoundImageListener(RemoteViews views, RemoteViews otherViews, PushNotifier.LoadState loadState, PushNotifier.PushPayload payload, Notification notification, int notifyIndex) {
            this.views = views;
            this.otherViews = otherViews;
            this.loadState = loadState;
            this.payload = payload;
            this.notification = notification;
            this.notifyIndex = notifyIndex;
        }

        @Override
        public void onLoadingStarted(String s, View v, StateHolder fc) {
            // When loading starts, the right slot becomes GONE and subImageLoaded is set.
            MainHandler.runOnMain(new HideRoundImageOnError(this));
        }

        @Override
        public void onLoadingComplete(String s, View v, Bitmap bitmap) {
            // A real bitmap is shown with rounded corners; a null one leaves the slot hidden.
            if (bitmap != null) {
                MainHandler.runOnMain(new ShowRoundImageTask(this, bitmap));
            } else {
                MainHandler.runOnMain(new HideRoundImageOnEmpty(this));
            }
        }
    }
}
