/*
 * Gift player that drives the VVGiftPlayerRuntime renderer. The constructor prepares the runtime,
 * decodes a placeholder bitmap, and reads a remote flag into the static rendererReady once per
 * process. The image and mask listeners each store a bitmap, set their loaded flag and call
 * startPlayback. Only when both flags are set and the pending bean is still idle does it set the
 * layout, initialize the runtime, apply the logo images and play. Render callbacks, failures and
 * successes reach the listener through notifyListener or onGiftPlayed.
 */
package gift.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import app.util6.StringCodec;
import app.config10.RemoteConfig;
import app.gift.anim.LookupUtil;
import app.media.CodecSupport;
import app.media.GiftConfig;
import app.storage2.StorageDirs;

public class VvGiftPlayer extends GiftDispatcher {

    public static final String LOG_PATH = LookupUtil.lookup("", "");
    public static final String LOG_NAME = LookupUtil.lookup("", "");
    // the names of the image and mask slots in a gift's config
    public static final String IMAGE_KEY = LookupUtil.lookup("", "");
    public static final String MASK_KEY = LookupUtil.lookup("", "");

    /**
     * The default of 150 is replaced by the placeholder bitmap's width when that bitmap decodes.
     */
    public int frameWidth = 150;
    public String defaultName;
    /**
     * When true, the image logo is applied with no mask instead of the placeholder.
     */
    public boolean flagA = false;
    /**
     * Set from the constructor's enabled argument. When false, startPlayback forces useAlpha off.
     */
    public boolean flagB = true;
    public boolean useAlpha = true;
    public boolean imageLoaded = false;
    public boolean maskLoaded = false;
    public Bitmap imageBitmap = null;
    public Bitmap maskBitmap = null;
    public VVGiftPlayerRuntime.f renderCallback;
    /**
     * Guards the pending bean's playState check and update in startPlayback.
     */
    public Object lock;
    /**
     * Static, so all instances share it. It is read from RemoteConfig only while checked is false
     * and is passed to initializeWrapper.
     */
    public static boolean rendererReady = false;
    public LayoutConfig layoutConfig;
    public Bitmap placeholderBitmap;
    public static boolean checked = false;

    public VvGiftPlayer(boolean enabled, GiftEventListener listener) {
        this.layoutConfig = null;
        this.lock = new Object();
        // A nonzero index produces a kind-5 event that carries the frame, positions, timing and
        // fade flags. Index 0 produces a kind-0 event with code -1 and stage 5. Both are reported
        // for whatever pendingBean is current when the runtime calls back.
        this.renderCallback = new VVGiftPlayerRuntime.f() {
            @Override
            public void a(int index, int frame, float startX, int startY, float endX, float endY, int delay, int duration, boolean fadeIn, boolean fadeOut) {
                if (index != 0) {
                    GiftEvent event = new GiftEvent(5, index, 4, 0, VvGiftPlayer.this.useAlpha);
                    event.frame = frame;
                    event.startX = startX;
                    event.startY = startY;
                    event.endX = endX;
                    event.endY = endY;
                    event.delay = delay;
                    event.duration = duration;
                    event.fadeIn = fadeIn;
                    event.fadeOut = fadeOut;
                    VvGiftPlayer.this.notifyListener(VvGiftPlayer.this.pendingBean, event);
                } else {
                    GiftEvent event = new GiftEvent(0, -1, 5, 0, VvGiftPlayer.this.useAlpha);
                    VvGiftPlayer.this.notifyListener(VvGiftPlayer.this.pendingBean, event);
                }
            }
        };
        VVGiftPlayerRuntime.releaseWrapper();
        VVGiftPlayerRuntime.setLogPath(StorageDirs.getCachePath("", true, false));
        this.flagB = enabled;
        this.listener = listener;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        this.placeholderBitmap = LMBitmapHelper.decodeBitmap(R.drawable.ccoopp, options);
        // If the placeholder does not decode, frameWidth stays 150 and startPlayback skips both
        // logo steps.
        if (this.placeholderBitmap != null) {
            this.frameWidth = this.placeholderBitmap.getWidth();
        }
        // Only the first instance reads the remote value. Later instances reuse the cached
        // rendererReady.
        if (!checked) {
            // rendererReady is true only when the remote integer is exactly 1. A missing value
            // defaults to 0, which gives false.
            rendererReady = RemoteConfig.getInt(StringCodec.combine("", ""), StringCodec.combine("", ""), 0) == 1;
            checked = true;
        }
    }

    /**
     * Sets the logo matrix and then the logo image for the config entry at index. It returns true
     * only when both runtime calls return 0, and index must be valid in names, frameCounts and
     * matrices.
     */
    public final boolean applyLogo(GiftConfig config, Bitmap logo, Bitmap mask, int index) {
        int matrixResult = VVGiftPlayerRuntime.setLogoMatrix(config.names.get(index), config.gridWidth, config.gridHeight, config.canvasWidth, config.canvasHeight, config.frameCounts.get(index).intValue(), config.matrices.get(index));
        int imageResult = VVGiftPlayerRuntime.setLogoImage(config.names.get(index), logo, mask);
        return matrixResult == 0 && imageResult == 0;
    }

    public final void startPlayback(GiftConfig config, String primaryPath, String secondaryPath) {
        // Each listener calls this once. Example: if the image arrives first, its call returns
        // here because maskLoaded is still false, and the mask's later call goes on.
        if (this.imageLoaded && this.maskLoaded) {
            EvriNixItemBean bean;
            // Only the first caller moves the bean from idle (0) to playing (2).
            synchronized (this.lock) {
                bean = this.pendingBean;
                // The check and the update happen together under the lock, so two listener threads
                // that both see both flags cannot start the same bean twice.
                if (bean.playState != 0) {
                    return;
                }
                bean.playState = 2;
            }
            if (this.flagB) {
                // Alpha is used only when the player is enabled, the bean's fallbackCode is not
                // 67000 and CodecSupport reports a decoder. 67000 is also the code the
                // alpha-failure event below carries.
                this.useAlpha = bean.fallbackCode != 67000 && CodecSupport.hasDecoder();
            } else {
                this.useAlpha = false;
            }
            if (this.layoutConfig == null) {
                // With no parsed layout, the renderer gets the same values LayoutConfig uses for
                // missing keys.
                VVGiftPlayerRuntime.setRendererLayoutParams(-1, 0.0F, 0.0F, -1, 1.0F);
            } else {
                VVGiftPlayerRuntime.setRendererLayoutParams(this.layoutConfig.x, this.layoutConfig.y, this.layoutConfig.scale, this.layoutConfig.zIndex, this.layoutConfig.alpha);
            }
            int res = VVGiftPlayerRuntime.initializeWrapper(rendererReady, primaryPath, this.useAlpha, secondaryPath, this.useAlpha, this.pendingBean.toString(), this.renderCallback);
            if (res == 0) {
                GiftEvent giftEvent;
                // The image goes to the LOG_PATH entry and the mask to the LOG_NAME entry. Each
                // step runs only if the config, that bitmap and the placeholder are all present.
                if (config != null && this.imageBitmap != null && this.placeholderBitmap != null) {
                    int index = config.names.indexOf(LOG_PATH);
                    this.applyLogo(config, this.imageBitmap, this.flagA ? null : this.placeholderBitmap, index);
                }
                if (config != null && this.maskBitmap != null && this.placeholderBitmap != null) {
                    int index = config.names.indexOf(LOG_NAME);
                    this.applyLogo(config, this.maskBitmap, this.placeholderBitmap, index);
                }
                res = VVGiftPlayerRuntime.playWrapper();
                // A nonzero play result is reported as a kind-3 event with the result as its code
                // and stage 1. On success the listener is told directly through onGiftPlayed.
                if (res != 0) {
                    giftEvent = new GiftEvent(3, res, 1, 0, this.useAlpha);
                    this.notifyListener(this.pendingBean, giftEvent);
                } else if (this.listener != null) {
                    GiftEventListener listener = this.listener;
                    EvriNixItemBean evriNixItemBean = this.pendingBean;
                    listener.onGiftPlayed(evriNixItemBean);
                }
            } else if (this.useAlpha && res <= -20000) {
                GiftEvent giftEvent = new GiftEvent(2, res, 2, 67000, this.useAlpha);
                this.notifyListener(this.pendingBean, giftEvent);
            } else {
                GiftEvent giftEvent = new GiftEvent(2, res, 3, 0, this.useAlpha);
                this.notifyListener(this.pendingBean, giftEvent);
            }
        }
    }
}
