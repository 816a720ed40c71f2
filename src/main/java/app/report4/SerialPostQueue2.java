package app.report4;

import android.os.Handler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import util.strings.StringDecoder;
import gift.player.GiftMessageDispatcher;
import gift.player.GiftOverlay;
import jallera.BannerController;

public class SerialPostQueue2 {

    static {
        StringDecoder.decode("", "");
    }

    public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<Object>();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public Handler handler;
    public Sink consumer;
    // the presenter's names for the consumer and the queue
    public Sink callback;
    public final ConcurrentLinkedQueue<Object> items = queue;
    public Gate gate;
    public int enqueuedCount = 0;
    public int dispatchedCount = 0;

    public SerialPostQueue2(Handler handler) {
        this.handler = handler;
    }

    /**
     * Adds an item to the queue and tries to dispatch it.
     */
    public void enqueue(Object item) {
        StringDecoder.decode("", "");
        this.enqueuedCount++;
        this.queue.offer(item);
        this.dispatchNext();
    }

    /**
     * Posts the next queued item for processing if conditions allow.
     */
    public final void dispatchNext() {
        if (!this.busy.get() && !this.queue.isEmpty()) {
            this.handler.post(new Runnable() {
                public void run() {
                    if (!SerialPostQueue2.this.busy.get() && !SerialPostQueue2.this.queue.isEmpty()) {
                        // Hold the queue while the gift overlay is showing
                        boolean blocked = false;
                        if (SerialPostQueue2.this.gate != null) {
                            GiftMessageDispatcher dispatcher = ((BannerController) SerialPostQueue2.this.gate).presenter;
                            if (dispatcher != null) {
                                GiftOverlay overlay = dispatcher.presenter;
                                blocked = overlay != null && overlay.hasActiveGift();
                            }
                        }
                        if (blocked) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        } else {
                            Sink sink = SerialPostQueue2.this.consumer != null ? SerialPostQueue2.this.consumer : SerialPostQueue2.this.callback;
                            if (sink != null) {
                                Object item = SerialPostQueue2.this.queue.poll();
                                if (item != null) {
                                    sink.accept(item);
                                    SerialPostQueue2.this.busy.set(true);
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                    SerialPostQueue2.this.dispatchedCount++;
                                } else {
                                    SerialPostQueue2.this.busy.set(false);
                                }
                            }

                        }
                    }
                }
            });
        }
    }

    public interface Gate {
    }

    public interface Sink {
        void accept(Object item);
    }
}
