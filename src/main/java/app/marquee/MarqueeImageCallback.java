/*
 * Listens for the load of a marquee message's image and hands both outcomes to the presenter's
 * handler. Each outcome is posted as a task carrying this callback and the message content, so the
 * follow-up runs on the handler's thread rather than inside the loader's callback.
 */
package app.marquee;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;
import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter;

import app.adapter.SwitchTask;

import app.chat6.StateHolder;

public class MarqueeImageCallback implements ImageUtils.ImageLoadListener {
    public final LiveMarqueeNewPresenter presenter;
    public final LiveMarqueeMsgContent content;

    public MarqueeImageCallback(LiveMarqueeNewPresenter presenter, LiveMarqueeMsgContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onLoadFailed(String loadPath, View view, StateHolder state) {
        // A failed load still gets a follow-up task, a SwitchTask with code 25, instead of being
        // dropped.
        this.presenter.handler.post(new SwitchTask(this, this.content, 25));
    }

    @Override
    public void onLoadComplete(String loadPath, View view, Bitmap bitmap) {
        // Success posts a different task, built with code 18, from the same callback and content.
        this.presenter.handler.post(new androidx.browser.trusted.h_2(this, this.content, 18));
    }
}
