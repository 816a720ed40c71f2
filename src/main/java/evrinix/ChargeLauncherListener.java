package evrinix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.gift2.HandGiftView;
import app.sketch.Sketch;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import gift.player.IntTriple;

/**
 * Host of the hand-drawn gift: shows a sketch gift on its {@link HandGiftView} (GiftDisplayTask),
 * gives up on it when the drawing has not finished in time (message 101), and hands each gift's
 * result to its {@link GiftCallback}.
 */
public class ChargeLauncherListener {
    public static final int MSG_TIMEOUT = 101;

    /** How a result is handed on; DEFAULT hands it to the callback as it is. */
    public static class Builder {
        public static final Builder DEFAULT = new Builder();
    }

    public HandGiftView giftView;
    public GiftCallback callback;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT && msg.obj instanceof EvriNixItemBean) {
                dispatchResult(Builder.DEFAULT, (EvriNixItemBean) msg.obj, new IntTriple(6, 3002, -1, 0));
                post(new VisibilityTask(ChargeLauncherListener.this, false));
                if (giftView != null) {
                    post(new HideGiftTask(ChargeLauncherListener.this));
                }
            }
        }
    };

    public ChargeLauncherListener(HandGiftView giftView, GiftCallback callback) {
        this.giftView = giftView;
        this.callback = callback;
    }

    /** Starts showing the given sketch gift. */
    public void show(Sketch giftInfo, EvriNixItemBean gift) {
        if (callback != null) {
            callback.onGiftStart(gift);
        }
        handler.post(new GiftDisplayTask(this, giftInfo, gift));
    }

    public void dispatchResult(Builder builder, EvriNixItemBean gift, IntTriple result) {
        if (callback != null) {
            callback.onGiftResult(gift, result);
        }
    }
}
