/*
 * Handles the two actions of a tip bar on the message screen: clicking calls launchPackageUri with
 * the fragment's host activity and tracks event 15301, while closing only tracks event 15302.
 */
package app.chat.ui;

import com.hl.letter.view.fragment.MsgFragment;

import app.tip.TipBar;

import app.util2.Analytics;

import app.bridge2.PermissionUtils;

public class DialogCallback implements TipBar.Listener {
    public final MsgFragment fragment;
    
    public DialogCallback(MsgFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick() {
        PermissionUtils.launchPackageUri(fragment.hostActivity);
        Analytics.track(15301);
    }
    
    @Override
    public void onClose() {
        Analytics.track(15302);
    }
}
