/*
 * Handles the end of a voice recording in the chat activity. On failure it resets the recording UI
 * and picks a message: a permission request, an active session notice or a plain error. On success
 * it sends recordings of at least 800 ms as whole seconds, then resets the move controller and
 * refreshes the list.
 */
package app.chat4;

import android.view.View;

import androidx.core.app.ActivityCompat;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.chat4.ChatActivity.RecordController;
import app.chat6.VoiceRecorder;
import app.util2.ActivityUtil;

import com.highlive.live.R;

/**
 *录音结束或失败的回调
 */
public class RecordStateListener implements VoiceRecorder.RecordStopListener {
    public final RecordController holder;

    public RecordStateListener(RecordController holder) {
        this.holder = holder;
    }

    @Override
    public void onRecordFailed(int cancel) {
        ChatActivity activity = holder.owner;
        activity.messageAdapter.autoScroll = false;
        activity.messageAdapter.notifyDataSetChanged();
        // Pending messages with what 201 on the UI handler are removed, so no recording update
        // arrives after the failure.
        activity.uiHandler.removeMessages(201);
        activity.isAtBottom = false;
        activity.contentLayoutA.setVisibility(View.GONE);
        activity.contentLayoutB.setVisibility(View.GONE);
        activity.countdownTip.setVisibility(View.GONE);
        activity.audioRecordView.stopLightUpdates();//停止录音灯的更新
        activity.bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjuu);
        // A missing permission takes priority: the system request uses code 4, and no toast is
        // shown in that case.
        if (ActivityUtil.hasAnyDenied(ActivityUtil.permissionsOne)) {//权限拒绝后的重新获取权限
            ActivityCompat.requestPermissions(activity, ActivityUtil.permissionsOne, 4);
        } else if (((NotifyBridge) AppRuntime.tracker).hasActiveSession()) {
            activity.showToastRes(R.string.cckkhh);
        } else {
            activity.showToastRes(R.string.ddjjnn);
        }
    }

    @Override
    public void onRecordFinished(long timeMills) {
        ChatActivity activity = holder.owner;
        activity.isAtBottom = false;
        if (timeMills > 60000) {
            // Above 60 s the long division truncates before rounding. For example, 61900 ms gives
            // 61, not 62.
            activity.sendVoiceMessage(activity.cacheFile, Math.round(timeMills / 1000L));
        } else if (timeMills >= 800) {
            // From 800 ms to 60 s the value is rounded: 800 gives 1, 1499 gives 1, 1500 gives 2.
            // So a sent clip is never 0 seconds.
            activity.sendVoiceMessage(activity.cacheFile, Math.round(((double) timeMills) / 1000.0));
        } else {
            // Recordings under 800 ms are not sent; a toast is shown instead.
            activity.showToastRes(R.string.ddjjtt);
        }
        ((RecordController) activity.audioMoveListener).reset();
        // Auto scroll is turned off before the refresh, so the redraw does not jump the list on
        // its own.
        activity.messageAdapter.autoScroll = false;
        activity.messageAdapter.notifyDataSetChanged();
    }
}
