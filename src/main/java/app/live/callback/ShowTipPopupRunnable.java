/*
 * Shows the given popup relative to the confirm button while the activity is alive. It then saves
 * true under a preference key built from KEY_PREFIX and offsetKey, so each key value has its own
 * shown flag.
 */
package app.live.callback;

import android.view.View;
import android.widget.PopupWindow;

import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.live.ui3.LivePrepareFragment;
import app.AppRuntime;
import app.text.BuilderUtils;
import app.util8.DisplayUtils;

public class ShowTipPopupRunnable implements Runnable {
    public final LivePrepareFragment fragment;
    public final View anchor;
    public final PopupWindow popup;
    public final int offsetKey;

    public ShowTipPopupRunnable(LivePrepareFragment f,View a,PopupWindow p,int pos){
        this.fragment=f; this.anchor=a; this.popup=p; this.offsetKey=pos;
    }

    @Override
    public void run() {
        if(!fragment.isActivityAlive()){return;}
        // Centers the popup over the confirm button: an anchor of 200 and a button of 80 give
        // -(100-40) = -60.
        int xoff=-(anchor.getMeasuredWidth()/2-fragment.confirmButton.getMeasuredWidth()/2);
        int h=anchor.getMeasuredHeight()+fragment.confirmButton.getMeasuredHeight();
        // Moves up by the anchor and button heights combined, less 8 dp.
        int yoff=-(h-DisplayUtils.dpToPx(8.0F));
        ChatHelper.decodeAll("","","","","","");
        popup.showAsDropDown(fragment.confirmButton, xoff, yoff);
        PrefsStore ps=PrefsStore.getInstance(AppRuntime.application);
        StringBuilder sb=BuilderUtils.builderOf(ps);
        // An offsetKey of 2 yields KEY_PREFIX followed by the digit 2.
        sb.append(PrefsStore.KEY_PREFIX).append(offsetKey);
        ps.putBoolean(sb.toString(), true);
    }
}
