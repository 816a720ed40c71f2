/*
 * Handles a tap on the private pay live entry of the live prepare screen. When the private switch
 * is already on it only shows a toast; otherwise it writes a stored preference flag, closes the
 * menu and, for a LiveRoomActivity host, clears every option selection in the fragment and opens
 * the pay live guide from that activity's controller. Text entered in the guide is stored on the
 * controller, the controller is disabled and the fragment submits.
 */
package app.live.callback;

import android.view.View;
import android.widget.Toast;

import com.highlive.live.R;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveGuideScenes;

import androidx.browser.trusted.p_2;

import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.live.guide.GuideListener;
import live.room.LiveRoomActivity;
import app.live.ui3.LivePrepareFragment;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util8.ToastCompat;

/**
 * Click listener for the private pay live control, handling guide flow and option group reset.
 */
public class PrivatePayClickListener implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public PrivatePayClickListener(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A missing switch button counts as not private, so the flow continues.
        boolean privateMode = owner.switchButton != null && owner.switchButton.isSelected();
        if (privateMode) {
            ToastCompat.showResToast(owner.getContext(), R.string.ggkkmm, Toast.LENGTH_SHORT);
            return;
        }

        PrefsStore store = PrefsStore.getInstance(owner.getActivity());
        ChatHelper.appendAndSubmit("", "",
                p_2.c(store, UserManager.instance.getUserId()),
                "", "", store, false);

        if (owner.menuLayout != null && owner.menuLayout.getVisibility() == View.VISIBLE) {
            owner.menuLayout.setVisibility(View.GONE);
        }

        // The reset and the guide are reached only through LiveRoomActivity; any other host stops
        // after the menu is closed.
        if (owner.getActivity() instanceof LiveRoomActivity) {
            final PrivatePayLiveController payController = ((LiveRoomActivity) owner.getActivity()).liveController;
            owner.option4.setSelected(false);
            owner.agreeBox.setSelected(false);

            if (owner.optionViews != null && owner.optionViews.length > 0) {
                for (int i = 0; i < owner.optionViews.length; i++) {
                    owner.optionViews[i].setSelected(false);
                }
            }

            // Both indexes are set to -1 to match the deselected views above.
            owner.selectedId = -1;
            owner.selectedIndex = -1;

            payController.showGuide(owner.getChildFragmentManager(), PrivatePayLiveGuideScenes.LIVE_PREPARE, new GuideListener() {
                @Override
                public void onInput(String inputText) {
                    // The input becomes the controller's roomId and disabled is set before submit
                    // runs, so submit sees the updated controller state.
                    Analytics.reportEvent(426, "", owner.roomId, owner.isRecordMode());
                    payController.roomId = inputText;
                    payController.disabled = true;
                    owner.submit();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
