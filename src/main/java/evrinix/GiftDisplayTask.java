/*
 * Loads the gift image named by the Sketch tag and, once it arrives, hands it to the host's gift
 * view, then starts rendering with a GiftLoadListener that reports the outcome. Each failure path
 * dispatches IntTriple(6, 3002, -1, 0) through the host with the DEFAULT builder and logs the gift
 * id or tag.
 */
package evrinix;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import app.util2.ChatUtils;
import app.config10.RemoteConfig;
import app.gift.anim.LookupUtil;
import gift.player.IntTriple;
import app.sketch.Sketch;

import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.EvriNixItemBean;

public class GiftDisplayTask implements Runnable {
    public final EvriNixItemBean gift;
    public final Sketch giftInfo;
    public final ChargeLauncherListener host;

    public GiftDisplayTask(ChargeLauncherListener host, Sketch giftInfo, EvriNixItemBean gift) {
        this.host = host;
        this.giftInfo = giftInfo;
        this.gift = gift;
    }

    @Override
    public void run() {
        Consumer<Bitmap> callback = new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    // When setGiftBitmap returns false the failure result is dispatched, but the
                    // method goes on to set the data and prepare rendering.
                    boolean fail = !host.giftView.setGiftBitmap(bitmap, ChatUtils.getPoolSize(), false);
                    if (fail) {
                        host.dispatchResult(ChargeLauncherListener.Builder.DEFAULT, gift, new IntTriple(6, 3002, -1, 0));
                        GiftLog.info(LookupUtil.lookup("", ""), LookupUtil.lookup("", "") + gift.giftId);
                    }

                    host.giftView.setGiftData(giftInfo, true);
                    // Only values from 0 to 5000 inclusive are used: 5000 is kept, while 5001 or
                    // -1 become 1000.
                    int configured = RemoteConfig.getInt(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""), 1000);
                    // Out-of-range configured values fall back to 1000
                    boolean success = host.giftView.prepareGiftRender(giftInfo.penSize, configured >= 0 && configured <= 5000 ? configured : 1000, new GiftLoadListener(GiftDisplayTask.this));
                    if (!success) {
                        host.dispatchResult(ChargeLauncherListener.Builder.DEFAULT, gift, new IntTriple(6, 3002, -1, 0));
                        GiftLog.info(LookupUtil.lookup("", ""), LookupUtil.lookup("", "") + gift.giftId);
                    } else {
                        // Schedules message 101 carrying the gift 10000 ms later;
                        // GiftLoadListener.onEnd removes pending 101 messages, so it is delivered
                        // only if rendering has not ended within ten seconds.
                        host.handler.sendMessageDelayed(host.handler.obtainMessage(101, gift), 10000L);
                    }
                    return;
                }
                // A null bitmap, which BitmapLoadCallback passes on load failure, ends up here.
                host.dispatchResult(ChargeLauncherListener.Builder.DEFAULT, gift, new IntTriple(6, 3002, -1, 0));
                GiftLog.info(LookupUtil.lookup("", ""), LookupUtil.lookup("", "") + giftInfo.tag);
            }
        };
        CommonsSDK.loadBitmap(giftInfo.tag, new BitmapLoadCallback(host, callback));
    }
}
