package app.download2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter;

/**
 * Told when the marquee's overflowing text has scrolled to its end: the marquee's exit animation runs then
 * (or, without one, the marquee hides), as it does at once for a text that fits.
 */
public class MarqueeCatchUpHandler extends Handler {
    public final LiveMarqueeNewPresenter presenter;
    public final int kind;

    public MarqueeCatchUpHandler(LiveMarqueeNewPresenter presenter, int kind) {
        super(Looper.getMainLooper());
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (presenter.valueAnimator != null) {
            presenter.valueAnimator.start();
        } else {
            presenter.hide();
        }
    }
}
