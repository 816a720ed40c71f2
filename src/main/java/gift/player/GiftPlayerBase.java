/*
 * Abstract base for gift players. It holds a worker HandlerThread, a BitmapHandler, resource
 * strings, a target GiftPlayer and a queue of ItemCallbacks. reportProgress wraps a value in a
 * GiftEvent and forwards it through the target's callback. postBitmaps and BitmapHandler move
 * bitmaps between threads: the bitmaps travel in a BitmapMessage, and handleMessage posts the
 * callback back to the handler recorded in that message. PathUtils builds cache paths from one
 * base path plus appended suffixes.
 */
package gift.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import androidx.annotation.CallSuper;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import app.download3.CacheManager;
import app.format.TextHelper;
import app.gift.anim.LookupUtil;

import java.util.List;

public abstract class GiftPlayerBase implements GiftStopListener {

    public static class BitmapMessage {
        public BitmapCallback callback;
        public Bitmap[] bitmaps;
        public Handler target;

    }

    public static class PathUtils {

        public static String resolvePath(String path) {
            return CacheManager.Holder.INSTANCE.buildPath(path, LookupUtil.lookup("", ""), "", false);
        }

        public static String resolveKeyPath(String path) {
            // This is resolvePath's result with one more lookup-derived suffix added to the end.
            return resolvePath(path) + LookupUtil.lookup("", "");
        }

        /**
         * Returns two paths that share resolvePath's base and differ only in the suffix appended.
         * The base is resolved once and each string gets its own builder.
         */
        public static Pair<String, String> resolvePathPair(String path) {
            String basePath = resolvePath(path);
            StringBuilder firstBuilder = TextHelper.newBuilder(basePath);
            String first = firstBuilder.append(LookupUtil.lookup("", "")).toString();
            StringBuilder secondBuilder = TextHelper.newBuilder(basePath);
            return Pair.create(first, secondBuilder.append(LookupUtil.lookup("", "")).toString());
        }
    }

    public HandlerThread workThread;
    public BitmapHandler workHandler;
    public String resourceUrl;
    public String resourcePath;
    public String resourceTag;
    public GiftPlayer target;
    public String resourceKey;
    public List<ItemCallback> queue;
    public EvriNixItemBean gift;

    @CallSuper
    public void onStop2() {
    }

    public boolean isSkippable() {
        return false;
    }

    public boolean isLooping() {
        return false;
    }

    public GiftPlayerBase() {
        // The thread is only created here and is not started, so it has no looper to back a
        // BitmapHandler until something starts it.
        workThread = new HandlerThread(LookupUtil.lookup("", ""));
    }

    public final void reportProgress(EvriNixItemBean bean, int value, int event) {
        // With no target there is no callback to notify, so the progress value is dropped.
        if (target == null) return;
        // The value becomes the event's first int, 1 its second, 0 its third and the event
        // argument its fourth, and target.enabled supplies useAlpha.
        GiftEvent giftEvent = new GiftEvent(value, 1, 0, event, target.enabled);
        if (target.callback != null) {
            target.callback.notifyListener(target.giftItem, giftEvent);
        }

    }

    public final boolean canStart() {
        // All four hooks must return true. Here isLooping and isSkippable return false by default,
        // so a subclass must override both before this can return true.
        return isLooping() && isVisible() && isSkippable() && isEnabled();
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public abstract void startAnimation(Runnable runnable);

    // Wraps the bitmaps in a message; the handler hands them back to the callback on its own thread.
    public static void postBitmaps(GiftPlayerBase player, Handler handler, Bitmap[] bitmaps, BitmapCallback callback) {
        // what 1 is one of the two message codes BitmapHandler acts on.
        Message message = handler.obtainMessage(1);
        BitmapMessage bitmapMessage = new BitmapMessage();
        bitmapMessage.callback = callback;
        bitmapMessage.bitmaps = bitmaps;
        // The sending handler is also recorded as the target, so handleMessage posts the callback
        // back to that handler's thread.
        bitmapMessage.target = handler;
        message.obj = bitmapMessage;
        handler.sendMessage(message);
    }

    public static class BitmapHandler extends Handler {

        public BitmapHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Codes 1 and 100 take the same path. Any other code is ignored, and so is a message
            // whose obj is not a BitmapMessage.
            switch (message.what) {
                case 1:
                case 100:
                    if (message.obj instanceof BitmapMessage) {
                        final BitmapMessage bitmapMessage = (BitmapMessage) message.obj;
                        final BitmapCallback callback = bitmapMessage.callback;
                        Handler target = bitmapMessage.target;
                        // With a target, the callback runs later on that handler's looper. Without
                        // one, it runs at once on this handler's thread.
                        if (target != null) {
                            target.post(new Runnable() {
                                public void run() {
                                    // A null callback is checked inside the posted Runnable, so
                                    // such a message still costs one post but does nothing.
                                    if (callback != null) {
                                        callback.onBitmapsLoaded(bitmapMessage.bitmaps);
                                    }
                                }
                            });
                        } else if (callback != null) {
                            callback.onBitmapsLoaded(bitmapMessage.bitmaps);
                        }
                    }
            }

        }
    }

    public interface BitmapCallback {
        void onBitmapsLoaded(Bitmap[] bitmaps);
    }
}
