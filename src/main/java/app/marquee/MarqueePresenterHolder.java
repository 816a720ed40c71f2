package app.marquee;

import android.view.ViewTreeObserver;

import com.valnelor.video.chat.presenter.marquee.LiveMarqueePresenter;

public class MarqueePresenterHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public LiveMarqueePresenter presenter;
}
