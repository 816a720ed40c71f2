/*
 * Toggles the live prepare screen between private and public mode. Each click hides the tag group
 * and writes a stored flag, then flips switchButton: leaving private mode hides the warning bar,
 * reselects the current item and shows the settings, while entering it needs privilege info with a
 * private room. Afterwards a stored flag decides whether the privilege dialog is shown.
 */
package app.live.callback;

import android.view.View;

import androidx.browser.trusted.p_2;

import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.live.ui3.LivePrepareFragment;
import app.net3.UserManager;
import app.util6.StringCodec;

/**
 * Click listener that toggles the private live mode and updates the stored prompt flags.
 */
public class ToggleLiveClickListener implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public ToggleLiveClickListener(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideTagGroup();

        PrefsStore store = PrefsStore.getInstance(owner.getActivity());
        ChatHelper.appendAndSubmitFlag(
                p_2.c(store, UserManager.instance.getUserId())
                        .append(StringCodec.encode("", "")),
                PrefsStore.KEY_LIVE_PREPARE, store, true);

        // The switch's selected state is the only record of private mode here, so it is read
        // before being flipped.
        if (owner.switchButton.isSelected()) {
            // Currently private - switch to public
            owner.warningBar.setVisibility(View.GONE);
            owner.switchButton.setSelected(false);
            owner.selectItem(owner.selectedIndex);
            owner.setSettingsVisible(true);
        } else {
            // Switch to private if privilege info is available
            if (owner.getPrivilegeInfo() != null && owner.getPrivilegeInfo().privateRoom != null) {
                owner.warningBar.setPrivateLiveData(owner.getPrivilegeInfo());
                owner.warningBar.setVisibility(View.VISIBLE);
                owner.switchButton.setSelected(true);
                owner.setSettingsVisible(false);
            }
        }

        // Show the privilege dialog once and remember that it was shown
        PrefsStore prefs = PrefsStore.getInstance(owner.hostActivity12);
        boolean flag = ChatHelper.appendForResult("", "",
                p_2.c(prefs, UserManager.instance.getUserId()),
                "", "", prefs, false);
        // When the read flag is false the dialog is shown and appendAndSubmit is called with true.
        if (!flag) {
            LivePrepareFragment.showPrivilegeDialog(owner);
            PrefsStore p = PrefsStore.getInstance(owner.hostActivity12);
            ChatHelper.appendAndSubmit("", "",
                    p_2.c(p, UserManager.instance.getUserId()),
                    "", "", p, true);
        }
    }
}
