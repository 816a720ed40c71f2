/*
 * Applies the result of a room status request to the admin manager's current room state, on the
 * activity's uiHandler. A failure resets the group audio panel, hides the live button and shows a
 * long toast. A success passes the value, cast to OrderRequest.OrderInfo, to the seat control.
 */
package app.dispatch;

import android.view.View;
import android.widget.Toast;

import app.AppRuntime;
import app.anim2.VCallSeatControl;
import app.chat4.ChatActivity;
import app.chat6.AdminManageHandler;
import eldenia.GroupAudioPanel;
import app.listener2.Callback;
import request3.OrderRequest;
import app.util8.ToastCompat;

import com.highlive.live.R;

public class ChatStatusCallback implements Callback {
    public final ChatActivity activity;

    public ChatStatusCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onResult(int code, final Object value) {
        // Any code other than 1 counts as failure, and so does a null value even with code 1.
        if (code != 1 || value == null) {
            activity.uiHandler.post(new Runnable() {
                public void run() {
                    // roomState may be unset, so both branches check it before using it.
                    GroupAudioPanel panel = AdminManageHandler.InstanceHolder.INSTANCE.roomState;
                    if (panel != null) {
                        panel.reset();
                    }
                    if (activity.liveButton != null) {
                        activity.liveButton.setVisibility(View.GONE);
                    }
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.bbppkk, Toast.LENGTH_LONG);
                }
            });

        } else {
            activity.uiHandler.post(new Runnable() {
                public void run() {
                    VCallSeatControl seatControl = AdminManageHandler.InstanceHolder.INSTANCE.roomState;
                    if (seatControl != null) {
                        // Success values must be OrderRequest.OrderInfo; any other type fails the
                        // cast when the runnable runs.
                        seatControl.applyRoomInfo((OrderRequest.OrderInfo) value);
                    }
                }
            });
        }
    }
}
