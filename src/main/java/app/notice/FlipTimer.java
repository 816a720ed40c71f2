/*
 * Drives the notice carousel's periodic flip. tick advances all three flippers of the carousel
 * reached through listener, then posts itself again three seconds later. NoticeCarousel starts and
 * stops this chain through handler and the running flag.
 */
package app.notice;

import android.os.Handler;

import util.strings.StringDecoder;

public class FlipTimer {


    public interface Callback {
    }

    /**
     * Handler() binds to the looper of the thread that constructs it, which is the thread that
     * builds the carousel view, so ticks run on that thread.
     */
    public Handler handler = new Handler();
    public Runnable tick;
    public Callback listener;
    public boolean running = false;

    {
        tick = new Runnable() {
            @Override
            public void run() {
                // A null listener ends the chain, because nothing is posted again.
                if (listener != null) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // listener must be a NoticeCarousel.FlipCallback; any other Callback
                    // implementation makes this cast throw.
                    NoticeCarousel carousel = ((NoticeCarousel.FlipCallback) listener).getCarousel();
                    if (carousel.flippers[0] != null
                            && carousel.flippers[1] != null
                            && carousel.flippers[2] != null) {
                        carousel.flippers[0].showNextItem();
                        carousel.flippers[1].showNextItem();
                        carousel.flippers[2].showNextItem();
                    }
                    // Removing every pending post first keeps a single tick chain alive, even if
                    // startTimer has posted one as well.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(this, 3000);
                }
            }
        };
    }

}
