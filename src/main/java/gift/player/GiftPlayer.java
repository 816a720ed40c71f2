/*
 * Drives one gift animation through the native player runtime and reports outcomes to a
 * GiftDispatcher as GiftEvents. PlayTask sets giftItem, layoutParams and enabled, calls
 * applyRendererLayout, initializes the runtime with rendererListener, and passes the init code to
 * handleResult. handleResult pushes per-item logo matrices and images from a config file, starts
 * playback and turns failures into events. Every event copies the current enabled flag and is sent
 * with the current giftItem, so both must be set before the runtime starts.
 */
package gift.player;

import android.text.TextUtils;

import app.gift.anim.LookupUtil;
import app.media.GiftConfig;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.util.List;

public class GiftPlayer implements GiftStopListener {

    public static final String TAG = LookupUtil.lookup("", "");
    /**
     * Static and overwritten by every constructor, so the flag of the most recently built player
     * applies to all instances.
     */
    public static boolean debugMode = false;

    public GiftPlayerBase   child;
    /**
     * Starts true; PlayTask resets it before each initialization, and its value at event time goes
     * into every event built here.
     */
    public boolean enabled = true;
    public EvriNixItemBean giftItem;
    public boolean hardwareAccel;
    public GiftDispatcher callback;
    public LayoutConfig layoutParams;


    public GiftPlayer(boolean hardwareAccel, boolean debugMode, GiftDispatcher callback) {
        this.hardwareAccel = hardwareAccel;
        GiftPlayer.debugMode = debugMode;
        this.callback = callback;

    }

    /**
     * A nonzero first argument yields an event carrying all the geometry and timing values; zero
     * yields a fixed event with -1 as its second argument.
     */
    public VVGiftPlayerRuntime.f rendererListener = new VVGiftPlayerRuntime.f() {

        @Override
        public void a(int i, int frame, float startX, int startY, float endX, float endY, int delay, int duration, boolean fadeIn, boolean fadeOut) {

            if (i != 0)
            {
                GiftEvent event = new GiftEvent(5, i, 4, 0, enabled);
                event.frame = frame;
                event.startX = startX;
                event.startY = startY;
                event.endX = endX;
                event.endY = endY;
                event.delay = delay;
                event.duration = duration;
                event.fadeIn = fadeIn;
                event.fadeOut = fadeOut;
                if (callback != null) {
                    callback.notifyListener(giftItem, event);
                }
            }
            else
            {
                GiftEvent event = new GiftEvent(0, -1, 5, 0,  enabled);
                if (callback != null) {
                    callback.notifyListener(giftItem, event);
                }
            }
        }

    };

    public final void applyRendererLayout()
    {
        if(layoutParams == null)
        {
            // 如果layoutParams为空，设置默认值
            VVGiftPlayerRuntime.setRendererLayoutParams(-1,0f, 0f,-1,1f);
        }
        else {
            int layer = layoutParams.zIndex;
            VVGiftPlayerRuntime.setRendererLayoutParams(layoutParams.x,
                    layoutParams.y, layoutParams.scale, layer, layoutParams.alpha);
        }
    }

    public final void handleResult(int i, String resPath, List<ItemCallback> list)
    {
        if (i == 0)
        {
            GiftConfig config = new GiftConfig();
            int parseConfig = config.parseConfigFile(resPath);
            // Logos are applied only when the file parses with result 0 and names has entries;
            // otherwise playback still starts with no logos.
            if (parseConfig == 0 && config.names != null && config.names.size() > 0) {
                if (list != null) {
                    for (int index = 0; index < list.size(); index++) {
                        ItemCallback item = list.get(index);
                        // Skips null items, items with an empty key and items without a bitmap;
                        // overlayBitmap is not checked.
                        if (item == null || TextUtils.isEmpty(item.key) || item.bitmap == null) {
                            continue;
                        }
                        // indexOf picks the first matching name, and frameCounts and matrices are
                        // read at that same index, so those lists must stay parallel to names.
                        int resIndex = config.names.indexOf(item.key);
                        if (resIndex >= 0) {
                            int ret = VVGiftPlayerRuntime.setLogoMatrix(config.names.get(resIndex), config.gridWidth, config.gridHeight
                                    , config.canvasWidth, config.canvasHeight, config.frameCounts.get(resIndex).intValue(), config.matrices.get(resIndex));
                            int imageRet = VVGiftPlayerRuntime.setLogoImage(config.names.get(resIndex), item.bitmap, item.overlayBitmap);
                            AppLog.logDebug(TAG, LookupUtil.lookup("", "") + item.key + LookupUtil.lookup("", "") + ret + LookupUtil.lookup("", "") + imageRet, false);
                        }
                        else
                        {
                            AppLog.logMessage(TAG, LookupUtil.lookup("", "") + item.key + LookupUtil.lookup("", ""), true);
                        }
                    }
                }
            }
            // Runs whether or not any logo was set; a nonzero code becomes a failure event, while
            // zero calls the listener's onGiftPlayed.
            int ret = VVGiftPlayerRuntime.playWrapper();
            if (ret != 0)
            {
                GiftEvent event = new GiftEvent(3, ret, 1, 0, enabled);
                if (callback != null) {
                    callback.notifyListener(giftItem, event);
                }
                AppLog.logMessage(TAG, LookupUtil.lookup("", "") + ret, true);
            }
            else
            {
                GiftEventListener listener = callback.listener;
                if (listener != null) {
                    listener.onGiftPlayed(giftItem);
                }
                AppLog.logDebug(TAG, LookupUtil.lookup("", "") + ret, true);
            }
        }
        else
        {
            // Example: i = -20001 with enabled true gives GiftEvent(2, -20001, 2, 67000, true); i
            // = -5, or any code while enabled is false, gives GiftEvent(2, i, 3, 0, enabled).
            if ((enabled == true) && (i <= -20000)) {
                GiftEvent giftEvent = new GiftEvent(2, i, 2, 67000, enabled);
                if (callback != null) {
                    callback.notifyListener(giftItem, giftEvent);
                }
            }
            else
            {
                GiftEvent giftEvent = new GiftEvent(2, i, 3, 0, enabled);
                if (callback != null) {
                    callback.notifyListener(giftItem, giftEvent);
                }
            }
            AppLog.logMessage(TAG, LookupUtil.lookup("", "") + i, true);
        }
    }

    @Override
    public void onStop()
    {
        // Without a child player, stopping does nothing.
        if (child != null)
        {
            child.onStop();
        }
    }
}
