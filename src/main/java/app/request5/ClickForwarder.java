/*
 * Holds a context, a GameItem and a GuideHost for a recommend guide dialog, and passes the
 * dialog's click on to callback. The constructor leaves callback and mode unset.
 */
package app.request5;

import android.content.Context;

import app.recommend.GuideTipController;
import app.recommend.RecommendGuideDialog;
import live.room.GameItem;

public class ClickForwarder implements RecommendGuideDialog.OnDialogClickListener
{
    public Context context;
    public GameItem data;
    public GuideTipController.GuideHost listener;
    public int mode;
    public RecommendGuideDialog.OnDialogClickListener callback;
    
    public ClickForwarder(final Context context, final GameItem data, final GuideTipController.GuideHost listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }
    
    @Override
    public void onClick() {
        // callback is assigned outside the constructor, so a click that arrives before it is set
        // does nothing.
        if (this.callback != null) {
            this.callback.onClick();
        }
    }
}
