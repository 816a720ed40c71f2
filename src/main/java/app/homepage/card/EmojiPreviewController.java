/*
 * Queues emoji messages for one audience seat and shows them one at a time on the main thread.
 * scheduleNextPreview posts message 100 to the main-looper handler. The handler polls the queue
 * head, picks the WebP or the plain image URL and loads it into the host seat's preview views. A
 * PreviewCompletion made for each item then clears emojiShowing and schedules the next item,
 * called from an image listener, from a five-second delayed task, or at once when the views are
 * missing or hidden. emojiShowing is the gate that keeps only one item in flight, and running must
 * be true or pending messages are dropped.
 */
package app.homepage.card;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.listener2.Callback;
import app.vcall.ninebeam.VcallCallbacks;
import app.vcall.ninebeam.VcallUtils;
import app.vcall.ui2.Top3RowBinder;

import util.strings.StringDecoder;

import com.valnelor.video.chat.presenter.roomlevel.BeameMoticonsMsgContent;
import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.concurrent.ConcurrentLinkedQueue;

public class EmojiPreviewController {
    /**
     * When false, every dispatch of message 100 and every scheduleNextPreview call removes pending
     * messages instead of showing anything.
     */
    public boolean running = false;
    public int activeIndex = -1;
    /**
     * Counts tickCounter calls; tickCounter also moves it to 9 on a loud level.
     */
    public int counter = 0;
    public boolean talking = false;
    public boolean busy = false;
    public int level = 0;
    public long timestamp = 0L;
    public boolean ready = false;
    public boolean autoPlay = true;
    public int emojiId = 0;
    public boolean loadingFlag = false;
    /**
     * ConcurrentLinkedQueue accepts offers from any thread while the main-thread handler polls it;
     * an empty poll returns null, which ends the run.
     */
    public final ConcurrentLinkedQueue<BeameMoticonsMsgContent> pendingQueue = new ConcurrentLinkedQueue();
    /**
     * The handler is bound to the main looper, so the view changes below run on the UI thread;
     * super.dispatchMessage runs before the message-100 work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            // Only what == 100 is acted on, the single message type scheduleNextPreview sends.
            if (msg.what == 100) {
                if (!EmojiPreviewController.this.running) {
                    // Stopped: any queued 100s are dropped so nothing shows after running goes
                    // false.
                    EmojiPreviewController.this.handler.removeMessages(100);
                } else {
                    BeameMoticonsMsgContent head = EmojiPreviewController.this.pendingQueue.poll();
                    // Empty queue: the gate is cleared and the image hidden, and no new message is
                    // posted, so the loop rests until scheduleNextPreview is called again.
                    if (head == null) {
                        EmojiPreviewController.this.emojiShowing = false;
                        ((Top3RowBinder) EmojiPreviewController.this.host).view.setEmojiPreviewImageShow(false);
                    } else {
                        // Set before loading, so a scheduleNextPreview call during the load
                        // returns early instead of posting a second item.
                        EmojiPreviewController.this.emojiShowing = true;
                        EmojiPreviewHost previewHost = EmojiPreviewController.this.host;
                        if (previewHost != null) {
                            ((Top3RowBinder) previewHost).view.setEmojiPreviewImageShow(true);
                            // One completion per item; whichever path finishes the item calls
                            // onImageLoaded on it, and that clears emojiShowing and posts the next
                            // message.
                            PreviewCompletion callback = new PreviewCompletion(EmojiPreviewController.this);
                            AudienceSeatView holder = ((Top3RowBinder) EmojiPreviewController.this.host).view;
                            String previewUrl;
                            // Resource type 2 plays the WebP; any other type shows the img URL.
                            if (head.getResourceType() == 2) {
                                previewUrl = head.getWebp();
                            } else {
                                previewUrl = head.getImg();
                            }
                            ImageView previewView = holder.emojiPreviewView;
                            // No preview view: the item finishes at once so the queue keeps
                            // draining.
                            if (previewView == null) {
                                callback.onImageLoaded(previewUrl);
                            } else if (previewView.getVisibility() != View.VISIBLE && holder.emojiPreviewBorder.getVisibility() != View.VISIBLE) {
                                // Nothing of the preview is on screen, so skip to the next item
                                callback.onImageLoaded(previewUrl);
                            } else {
                                holder.boundTarget = callback;
                                // Type 2: the border gets the img URL, and the WebP load gets an
                                // ImageLoadListener, which finishes the item after one play plus
                                // one second, or on a failure.
                                if (head.getResourceType() == 2) {
                                    holder.emojiPreviewBorder.loadWithCallback(head.getImg(), 0, null);
                                    holder.emojiPreviewView.loadImage(previewUrl, -1, new ImageLoadListener(holder, callback, previewUrl), false);
                                } else {
                                    // Other types get no load listener; the delayed task finishes
                                    // the item after 5000 ms, so three static items take about 15
                                    // s in all.
                                    holder.emojiPreviewView.loadImage(previewUrl, -1);
                                    holder.handler2.postDelayed(new DelayedPreviewTask(holder, callback, previewUrl), 5000L);
                                }
                            }
                        } else {
                            // No host: the item is dropped, the gate cleared, and the next message
                            // is posted straight away.
                            EmojiPreviewController.this.emojiShowing = false;
                            EmojiPreviewController.this.scheduleNextPreview();
                        }
                    }
                }
            }
        }
    };
    public boolean locked = false;
    public Rect bounds;
    public EmojiPreviewHost host;
    public boolean emojiShowing;
    public VCallUser user = new VCallUser();
    public boolean audioShown;
    public boolean hidden;
    public boolean paused;
    /** The seat's state, which the call's remote-video event (VcallEventListener) compares with 1. */
    public int state;
    // set from the seat's layout item by DataRequest (nothing reads it yet)
    public boolean popup;

    public EmojiPreviewController() {
    }

    /**
     * Empties the queue, hides the image, clears the gate and removes pending messages; it leaves
     * running unchanged and does not cancel a load or delayed task already started, whose
     * completion will still call scheduleNextPreview.
     */
    public void reset() {
        this.pendingQueue.clear();
        if (this.host != null) {
            (((Top3RowBinder) this.host).view).setEmojiPreviewImageShow(false);
        }

        this.emojiShowing = false;
        this.handler.removeMessages(100);
    }

    /**
     * Starts or advances the loop. While an item shows, it returns without posting; otherwise it
     * removes and then re-sends 100, so at most one message is pending.
     */
    public final void scheduleNextPreview() {
        if (!this.running) {
            this.handler.removeMessages(100);
        } else {
            if (this.emojiShowing) {
                return;
            }

            this.handler.removeMessages(100);
            Message message = Message.obtain();
            message.what = 100;
            this.handler.sendMessage(message);
        }

    }

    public void setAudioShow(boolean audioShow) {
        this.audioShown = audioShow;
        if (this.user != null) {
            this.user.audioShow = audioShow;
        }

    }

    /**
     * Returns true when loadingFlag already equalled isEmoji: with the flag false, a call with
     * false returns true, and a call with true returns false and sets the flag.
     */
    public boolean updateEmojiShow(boolean isEmoji) {
        boolean old = this.loadingFlag == isEmoji;
        this.loadingFlag = isEmoji;
        return old;
    }

    /**
     * Every tenth call reports (1, level) to seat, which must be a VcallCallbacks.ResultCallback,
     * and clears talking. Otherwise a level of 19 or more sets talking and moves counter to 9.
     * Example: counter 3 and level 25 give talking true and counter 9; the next call reaches 10
     * and reports.
     */
    public void tickCounter(int level, Callback seat) {
        ++this.counter;
        if (this.counter % 10 == 0) {
            ((VcallCallbacks.ResultCallback) seat).notifyResult(1, level);
            this.talking = false;
        } else if (level >= 19) {
            this.talking = true;
            this.counter = 9;
        }

    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", "")).append(this.user).append(StringDecoder.decode("", ""));
        VcallUtils.appendFlagAndKey(builder, this.running, "", "");
        twitter4j.c_2.r(builder, this.activeIndex, "", "");
        return androidx.appcompat.widget.c_2.r(builder.append(this.bounds).append(StringDecoder.decode("", "")), this.hidden, '}');
    }

    /**
     * The Context argument is ignored; fields keep their initial values.
     */
    public EmojiPreviewController(Context context) {
    }

    public interface EmojiPreviewHost {
    }

    public interface PreviewCallback {
    }
}
