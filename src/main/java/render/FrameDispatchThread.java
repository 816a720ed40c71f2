/*
 * Worker thread that empties an ImageReaderSource's frame queue, handing each frame to the
 * source's deliverFrame and then recycling it. It loops while the source's running flag is set and
 * blocks in takeFirst until a frame arrives. It logs once when it starts and once when it leaves
 * the loop.
 */
package render;

import com.lanvitor.rtc.internal.base.ImageReaderSource;
import com.lanvitor.rtc.internal.src.Logging;

import log.Logger2;
import app.lang.KeyCombiner;

public class FrameDispatchThread extends Thread {
    public final ImageReaderSource target;

    public FrameDispatchThread(ImageReaderSource source, String threadName) {
        super(threadName);
        this.target = source;
    }

    @Override
    public void run() {
        Logging.d(KeyCombiner.combine("", ""),
                KeyCombiner.combine("", "") + Thread.currentThread().getName() + KeyCombiner.combine("", ""));
        // The flag is checked only between frames, so a thread blocked on an empty queue exits
        // only after running is cleared and it is either interrupted or handed one more frame.
        while (target.running) {
            try {
                final ImageReaderSource.PooledFrame frame = target.frameQueue.takeFirst();
                try {
                    target.deliverFrame(frame);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    String emsg = KeyCombiner.combine("", "") + frame.description + KeyCombiner.combine("", "") + target;
                    Logger2.log(ImageReaderSource.LOG_TAG, emsg);
                } finally {
                    // The frame is recycled in finally, so this runs whether delivery succeeds or
                    // throws IllegalStateException.
                    frame.recycle();
                }
            } catch (InterruptedException e) {
                // interruption is ignored; the loop condition is checked again
            }
        }

        Logging.d(KeyCombiner.combine("", ""),
                KeyCombiner.combine("", "") + Thread.currentThread().getName() + KeyCombiner.combine("", ""));
    }

}
