/*
 * Checking the box hides the prepare screen's guide and unchecking shows it. In both cases the
 * fragment's UI is refreshed afterwards.
 */
package app.live.callback;

import android.widget.CompoundButton;

import app.live.ui3.LivePrepareFragment;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LivePrepareFragment fragment;
    public CheckedChangeListener(LivePrepareFragment f){this.fragment=f;}

    @Override
    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
        if(isChecked){
            fragment.showGuide(android.view.View.GONE);
        }else{
            fragment.showGuide(android.view.View.VISIBLE);
        }
        // Runs after the guide visibility is set, so the refresh sees the new state.
        fragment.refreshUi();
    }
}
