/*
 * Click handler that dismisses the prepare fragment's guide popup if one is set.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class ClosePopupListener implements View.OnClickListener {
    public final LivePrepareFragment fragment;
    public ClosePopupListener(LivePrepareFragment f){this.fragment=f;}

    @Override
    public void onClick(View v) {
        if(fragment.guidePopup!=null){
            fragment.guidePopup.dismiss();
            // Clearing the field makes a second click do nothing, and lets other code see there is
            // no popup.
            fragment.guidePopup=null;
        }
    }
}
