/*
 * Listens for the load of a marquee message's image and posts the follow-up for either outcome to
 * the presenter's handler. Each posted task carries this callback and the content, so the work
 * runs on the handler's thread instead of inside the loader's callback.
 */
package app.marquee;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;
import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter;

import app.adapter.SwitchTask;

import app.chat6.StateHolder;

public class MarqueeImageLoadCallback implements ImageUtils.ImageLoadListener {
    public final LiveMarqueeNewPresenter presenter;
    public final LiveMarqueeMsgContent content;

    public MarqueeImageLoadCallback(LiveMarqueeNewPresenter presenter, LiveMarqueeMsgContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onLoadFailed(String loadPath, View view, StateHolder state) {
        // Failure posts SwitchTask code 24, where MarqueeImageCallback uses 25 for its failure.
        this.presenter.handler.post(new SwitchTask(this, this.content, 24));
    }

    @Override
    public void onLoadComplete(String loadPath, View view, Bitmap bitmap) {
        // PendingActionRunnable type 0 calls presenter.showMarquee(content), so the marquee is
        // shown only after its image loaded.
        this.presenter.handler.post(new PendingActionRunnable(this, this.content, 0));
    }
}
