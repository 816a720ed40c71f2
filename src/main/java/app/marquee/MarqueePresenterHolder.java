package app.marquee;

import android.view.ViewTreeObserver;

import com.valnelor.video.chat.presenter.marquee.LiveMarqueePresenter;

public class MarqueePresenterHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public LiveMarqueePresenter presenter;

    /** The deprecated presenter draws no marquee (its showMarquee is empty), so a layout pass has nothing to start. */
    @Override
    public void onGlobalLayout() {
    }
}
