/*
 * Waits for a layout pass that has measured the views, then shows the prepare fragment's guide
 * popup relative to the help button. After showing it, message 261 is scheduled on the fragment's
 * handler for 3000 ms later.
 */
package app.live.callback;

import android.view.View;
import android.view.ViewTreeObserver;

import app.live.ui3.LivePrepareFragment;
import app.util8.DisplayUtils;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LivePrepareFragment fragment;
    public final View anchor;
    public final View leftView;
    public final View bottomView;

    public PopupLayoutListener(LivePrepareFragment f,View a,View l,View b){
        this.fragment=f; this.anchor=a; this.leftView=l; this.bottomView=b;
    }

    @Override
    public void onGlobalLayout() {
        // Returning here keeps the listener registered, so a later layout pass can try again.
        if(anchor==null||!fragment.isActivityAlive()||fragment.helpButton.getVisibility()==View.GONE){
            return;
        }
        // The listener is removed before showing, so each registration shows the popup at most
        // once.
        fragment.helpButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Shifts left by two-thirds of the anchor width plus half the left view, less half the
        // help button. Widths 300, 40 and 20 give -(200+20-10) = -210.
        int xoff=-((anchor.getMeasuredWidth()*2)/3 + leftView.getMeasuredWidth()/2 - fragment.helpButton.getMeasuredWidth()/2);
        // Moves up by the help button height, plus the bottom view height, plus 15 dp.
        int yoff=-(fragment.helpButton.getMeasuredHeight()+bottomView.getMeasuredHeight()+ DisplayUtils.dpToPx(15.0F));
        try{
            fragment.guidePopup.showAsDropDown(fragment.helpButton, xoff, yoff);
            fragment.handler.sendEmptyMessageDelayed(261,3000);
        }catch(Exception e){e.printStackTrace();}
    }
}
