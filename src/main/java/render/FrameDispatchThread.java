package render;

import com.lanvitor.rtc.internal.base.g_2;
import com.lanvitor.rtc.internal.src.Logging;

import log.Logger2;
import app.lang.KeyCombiner;

public class FrameDispatchThread extends Thread {
    public final g_2 target;

    public FrameDispatchThread(g_2 source, String threadName) {
        super(threadName);
        this.target = source;
    }

    @Override
    public void run() {
        Logging.d(KeyCombiner.combine("", ""),
                KeyCombiner.combine("", "") + Thread.currentThread().getName() + KeyCombiner.combine("", ""));
        while (target.p1) {
            try {
                final g_2.c_2 frame = target.t1.takeFirst();
                try {
                    target.d(frame);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    String emsg = KeyCombiner.combine("", "") + frame.l + KeyCombiner.combine("", "") + target;
                    Logger2.log(g_2.C1, emsg);
                } finally {
                    frame.d();
                }
            } catch (InterruptedException e) {
                // interruption is ignored; the loop condition is checked again
            }
        }

        Logging.d(KeyCombiner.combine("", ""),
                KeyCombiner.combine("", "") + Thread.currentThread().getName() + KeyCombiner.combine("", ""));
    }

}
