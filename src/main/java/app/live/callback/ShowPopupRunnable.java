/*
 * If the activity is still alive, shows the tip popup beside the location switch. It then saves
 * KEY_TIP_SHOWN as true in preferences and schedules message 259 for 2000 ms later.
 */
package app.live.callback;

import android.view.View;

import app.settings3.PrefsStore;
import app.text.TextDecoder;
import app.live.ui3.LivePrepareFragment;
import app.AppRuntime;

public class ShowPopupRunnable implements Runnable {
    public final LivePrepareFragment fragment;
    public final View anchor;
    public ShowPopupRunnable(LivePrepareFragment f,View a){this.fragment=f;this.anchor=a;}

    @Override
    public void run() {
        if(!fragment.isActivityAlive()){return;}
        int xoff=fragment.locationSwitch.getMeasuredWidth();
        // The x offset equals the switch width. The y offset moves up by half of each height, so
        // an anchor of 100 and a switch of 40 give -50-20 = -70.
        int yoff=-anchor.getMeasuredHeight()/2-fragment.locationSwitch.getMeasuredHeight()/2;
        TextDecoder.decode("","");
        TextDecoder.decode("","");
        TextDecoder.decode("","");
        fragment.tipPopup.showAsDropDown(fragment.locationSwitch, xoff, yoff);
        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_TIP_SHOWN, true);
        fragment.handler.sendEmptyMessageDelayed(259, 2000);
    }
}
