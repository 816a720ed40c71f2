/*
 * Applies the answer to a seat application on the main thread. Status 0 grants the seat: the task
 * fills that seat with the current user's profile, starts the refresh timer, sends a TimeRequest
 * and records the server timestamp as startTime. Statuses 1 and 2 show a toast and clear
 * applyingIndex, as does any code other than 1 or a payload that is not StatusInfo. Every path
 * past the activity check ends by clearing isApplying, which lets applySeat send again.
 */
package app.anim2;

import app.net3.UserManager;

import app.format.TextHelper;

import app.vcall.ninebeam.VcallUtils;

import app.AppRuntime;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import eldenia.GroupAudioUser;

import request3.StatusRequest;
import request3.TimeRequest;

public class SeatApplyTask implements Runnable {
    public final SeatApplyCallback callback;
    public final int resultCode;
    public final Object result;

    public SeatApplyTask(SeatApplyCallback callback, int code, Object obj) {
        this.callback = callback;
        this.resultCode = code;
        this.result = obj;
    }

    @Override
    public void run() {
        // A finishing or destroyed activity returns here, before isApplying is cleared.
        if (!callback.seatControl.isActivityAlive()) return;
        VCallSeatControl.log(StringDecoder.decode("", "") + resultCode, true);
        if (resultCode == 1) {
            if (result instanceof StatusRequest.StatusInfo) {
                StatusRequest.StatusInfo statusInfo = (StatusRequest.StatusInfo) result;
                switch (statusInfo.status) {
                    case 0: {
                        VCallSeatControl control = callback.seatControl;
                        int i = callback.seatIndex;
                        StringBuilder builder = new StringBuilder();
                        VcallUtils.appendMixed("", "", builder, i, "", "");
                        VCallSeatControl.log(builder.append(control.isApplying).toString(), true);
                        // Hides the host view and schedules refreshTask, which resends a
                        // SimpleRequest for applyingIndex every refreshIntervalSec seconds.
                        control.onApplyGranted();
                        // The seat object in the list is changed in place and not replaced. count
                        // is set to the seat index so that updateSeats and handleOperMsg, which
                        // place users by count, match the list slot.
                        final GroupAudioUser my = control.seats.get(i);
                        my.userId = my.uid = UserManager.instance.getUserId();
                        my.level = control.sourceType;
                        my.name = my.label = my.nickname = UserManager.instance.getUser().nickname;
                        my.avatar = my.avatarUrl = UserManager.instance.getUser().note;
                        my.badge = UserManager.instance.getUser().badgeUrl;
                        my.joinTime = TextHelper.buildString(new StringBuilder(), UserManager.instance.getUser().joinTime, "");
                        my.online = true;
                        my.count = i;
                        control.onSeatUpdated(i, my);
                        StringBuilder secondBuilder = new StringBuilder();
                        VcallUtils.appendMixed("", "", secondBuilder, i, "", "");
                        VCallSeatControl.log(secondBuilder.append(control.isApplying).toString(), true);
                        // Reports the taken seat with hostId and callType; HostResultCallback
                        // receives the reply.
                        TimeRequest request = new TimeRequest(control.hostId, i, control.callType, new HostResultCallback(control));
                        HttpManager.getInstance().send(request);
                        control.onSeatStateChanged(true);
                        // isFreshOperation treats an operation as fresh only when endTime is later
                        // than this timestamp.
                        callback.seatControl.startTime = statusInfo.timestamp;
                        VCallSeatControl.log(StringDecoder.decode("", ""), true);
                        break;
                    }
                    case 1: {
                        // Statuses 1 and 2 refuse the seat with different messages. Clearing
                        // applyingIndex makes isSelfOnSeat false again unless the user already
                        // sits in a seat.
                        TextHelper.showToastApp(R.string.ffiioo, AppRuntime.application, 1000);
                        callback.seatControl.applyingIndex = -1;
                        VCallSeatControl.log(StringDecoder.decode("", ""), true);
                        break;
                    }
                    case 2: {
                        TextHelper.showToastApp(R.string.bbhhee, AppRuntime.application, 1000);
                        callback.seatControl.applyingIndex = -1;
                        VCallSeatControl.log(StringDecoder.decode("", ""), true);
                        break;
                    }
                }
            } else {
                // A success code with an unexpected payload is handled as a refusal.
                callback.seatControl.applyingIndex = -1;
                VCallSeatControl.log(StringDecoder.decode("", ""), true);
            }
        } else {
            callback.seatControl.applyingIndex = -1;
            VCallSeatControl.log(StringDecoder.decode("", ""), true);
        }
        // Cleared on every path past the activity check, so the next applySeat call is accepted.
        callback.seatControl.isApplying = false;
    }
}
