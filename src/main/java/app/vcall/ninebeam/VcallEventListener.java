/*
 * Receives stream events from the live pusher and applies them to a NineBeamVcallHost, which every
 * handler casts from the stored callback. Remote video start marks the host as having video, then
 * either shows a waiting hint or readies the user's seat. Remote stream URLs are reported with a
 * PayRequest. Audio volume reports update the host's volume state, per-seat talking flags and an
 * idle count that can open an IdleDialog. Video end cleans up pending and focused seats, and sends
 * a SimpleRequest when no seat is still waiting. Handlers that touch the host skip their work when
 * callback is null.
 */
package app.vcall.ninebeam;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Pair;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import app.homepage.card.EmojiPreviewController;
import app.live.room.LiveRoomFragment2;
import app.net3.UserManager;
import app.net.request4.PayRequest;
import app.net.request4.SimpleRequest;
import app.recording.LivePusherBase;
import app.report4.AppUtils;
import app.report4.EventReporter;
import app.config10.RemoteConfig;
import util.strings.StringDecoder;

public class VcallEventListener implements LivePusherBase.DelegateCallbacks {
    /**
     * Host declares no methods, so the only contract is the cast in each handler; passing anything
     * other than a NineBeamVcallHost throws ClassCastException on the first such event.
     */
    public Host callback = null;

    public VcallEventListener(Host callback) {
        this.callback = callback;
    }

    @Override
    public void onRemoteAvCount(String userId, boolean muted) {
    }

    @Override
    public void onLinkRoomSuccess() {
    }

    @Override
    public void onMixSuccess() {
        if(this.callback != null) {
            AppUtils.logError(StringDecoder.decode("", ""));
        }
    }

    @Override
    public boolean onRemoteVideoBegin(String userId) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if(this.callback != null) {
            NineBeamVcallHost host = (NineBeamVcallHost) this.callback;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            AppUtils.logError(StringDecoder.decode("", "") + userId);
            host.hasRemoteVideo = true;
            // The flag is set and the timeout runnable removed before the seat search, so the
            // timeout is cancelled even when no seat matches userId.
            host.uiHandler.removeCallbacks(host.timeoutRunnable);
            ((LiveRoomFragment2) host.controlCallback).onRemoteVideoStart(userId, 0, 0);
            ((LiveRoomFragment2) host.controlCallback).updateVcallLayout();

            EmojiPreviewController seat = null;
            // Linear search comparing user ids case-insensitively; seats without a user are
            // skipped and the first match wins.
            for (int i = 0; i < host.seatList.size(); i++) {
                if (host.seatList.get(i).user != null && host.seatList.get(i).user.userId.equalsIgnoreCase(userId)) {
                    seat = host.seatList.get(i);
                    break;
                }
            }

            if (seat != null) {
                seat.running = true;
                // In video rooms, a seat whose state is not 1 and that is not hidden gets the
                // waiting view (0 is View.VISIBLE) and hint. Voice rooms, state-1 seats and hidden
                // seats go straight to onSeatVideoReady.
                if (host.nineType != BaseVcallControl.VCALL_NINE_TYPE.VOICE && seat.state != 1 && !seat.hidden) {
                    host.uiHandler.removeCallbacks(host.timeoutRunnable);
                    host.waitingView.setVisibility(0);
                    host.startWaitingHint();
                    // The method returns true on every path.
                    return true;
                }

                host.onSeatVideoReady(seat);
            }
        }

        return true;
    }

    @Override
    public void onRemoteStreamUrl(String userId, String streamUrl) {
        if(this.callback != null) {
            NineBeamVcallHost host = (NineBeamVcallHost) this.callback;
            AppUtils.logError(StringDecoder.decode("", "") + userId + StringDecoder.decode("", "") + streamUrl);
            // Sends the remote user's stream URL together with the host's videoId and streamKey;
            // the response is handed to a NoopResultCallback bound to the host.
            PayRequest request = new PayRequest(true, host.videoId, streamUrl, userId, host.streamKey, true, new NoopResultCallback(host));
            HttpManager.getInstance().send(request);
        }
    }

    @Override
    public void onRemoteAudioVolume(String userId, int volume, int threshold) {
        if(this.callback != null) {
            NineBeamVcallHost host = (NineBeamVcallHost) this.callback;
            // This method only raises volumeState. State 0 moves to 2 on a report at or above
            // threshold, or to 1 on a volume of at least 1 below it. State 1 moves to 2 at
            // threshold. Example with threshold 20: volumes 5 then 25 take it from 0 to 1 to 2.
            int volumeState = host.volumeState;
            if(volumeState == 0 && volume >= threshold) {
                AppUtils.logErrorWithTag(BaseVcallControl.LOG_TAG, StringDecoder.decode("", ""));
                host.volumeState = 2;
            }
            else if(volumeState == 0 && volume >= 1) {
                AppUtils.logErrorWithTag(BaseVcallControl.LOG_TAG, StringDecoder.decode("", ""));
                host.volumeState = 1;
            }
            else if(volumeState == 1 && volume >= threshold) {
                AppUtils.logErrorWithTag(BaseVcallControl.LOG_TAG, StringDecoder.decode("", ""));
                host.volumeState = 2;
            }

            // Per-seat throttling: counter is incremented on every report. On each tenth count the
            // seat is refreshed and talking is then cleared. Otherwise a volume of 19 or more sets
            // talking and jumps counter to 9, so the next report triggers the refresh. Example:
            // counter 3, volume 30 gives counter 4, then talking true and counter 9; the next
            // report gives 10, a refresh and talking false.
            int index = host.indexOfUser(userId);
            if(index != -1) {
                EmojiPreviewController seat = host.seatList.get(index);
                if(++seat.counter % 10 == 0) {
                    host.adapter.refreshSeat(index);
                    seat.talking = false;
                }
                else if(volume >= 19) {
                    seat.talking = true;
                    seat.counter = 9;
                }
            }

            // This comparison is case-sensitive, unlike the case-insensitive seat lookup above.
            if(userId.equals(UserManager.instance.getUserId())) {
                // counts consecutive quiet reports of the local user
                if(volume < threshold && RemoteConfig.isVoiceEnabled()) {
                    // Quiet reports count only while RemoteConfig.isVoiceEnabled() is true; a loud
                    // report, or the flag being off, resets the count to 0.
                    ++host.currentIndex;
                }
                else {
                    host.currentIndex = 0;
                }

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // The dialog opens only when the count equals exactly 1800, and isSwitching blocks
                // any repeat once set. If a userActionPopup is showing at that moment, the count
                // passes 1800 and nothing opens until a loud report resets it and it climbs back
                // to 1800.
                if(host.currentIndex == 1800 && !host.isSwitching) {
                    if(host.userActionPopup == null || !host.userActionPopup.isShowing()) {
                        IdleDialog idleDialog = new IdleDialog(host.context);
                        Dialog dialog = idleDialog.dialog;
                        // The dialog is newly built, so this check only guards against a null
                        // dialog field.
                        if(dialog != null && !dialog.isShowing()) {
                            idleDialog.dialog.show();
                        }

                        host.isSwitching = true;
                    }
                }
            }
        }
    }

    @Override
    public void onRemoteLeave(int type, String userId, String channel, long start, long end, long duration) {
        // The long times are narrowed to int before saving; values beyond int range wrap around.
        int v4 = ((int)start);
        int v5 = ((int)end);
        int v6 = ((int)duration);
        EventReporter.saveProgress(v4, v5, v6, userId, channel, 5, type);
    }

    @Override
    public void onRemoteMetric(String userId, String name, Double value) {
    }

    @Override
    public void onRoomDisconnect(int code, String message) {
        // The disconnect is forwarded only when both the callback and its hintListener exist.
        if(this.callback != null && ((NineBeamVcallHost)this.callback).hintListener != null) {
            ((NineBeamVcallHost)this.callback).hintListener.onRoomDisconnect(code, message);
        }
    }

    @Override
    public void onRemoteVideoEnd(String userId) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if(this.callback == null) {
            return;
        }

        NineBeamVcallHost host = (NineBeamVcallHost) this.callback;
        if(host.hintListener != null) {
            // The hint listener hears of the leave before any seat state changes.
            host.hintListener.onUserLeave(false, false, userId);
        }

        StringDecoder.decode("", "");
        AppUtils.logError(StringDecoder.decode("", "") + userId);

        // The user action popup is closed only if it targets the leaving user.
        if(host.userActionPopup != null && host.userActionPopup.targetUserId.equals(userId)) {
            host.userActionPopup.dismiss();
        }

        // If the leaving user owned the pending seat, this branch removes message 1 from uiHandler
        // and hides waitingView (8 is View.GONE). It then cancels the pending request, resets
        // countdown to 10 and clears pendingSeat.
        if(host.pendingSeat != null && host.pendingSeat.user != null && host.pendingSeat.user.userId.equalsIgnoreCase(userId)) {
            host.uiHandler.removeMessages(1);
            host.waitingView.setVisibility(8);
            host.cancelPending(host.pendingSeat.user.userId);
            host.countdown = 10;
            host.pendingSeat = null;
        }

        // While the user still holds a seat, any open seat menu is dismissed, whichever seat it
        // belongs to, before updateSeat runs with false for that user's seat.
        if(host.indexOfUser(userId) != -1) {
            if(host.seatMenuDialog != null) {
                host.seatMenuDialog.dismiss();
            }

            host.updateSeat(userId, host.seatList.get(host.indexOfUser(userId)), false);
        }

        // When the leaving user had focus, focus is cleared and set again with an empty id at the
        // local user's seat position; pair.first must be an Integer for the cast.
        if(TextUtils.equals(userId, host.focusUserId)) {
            host.focusUserId = "";
            Pair pair = host.getSeatPosition(UserManager.instance.getUserId());
            host.setFocus("", host.streamInfo.streamId, (Integer) pair.first);
            host.refreshFocus();
        }

        // Looks for a seat that is running with a user but not yet ready. Finding one keeps
        // hasRemoteVideo true and returns before the request below. Only when no such seat exists
        // does the host send a SimpleRequest, reset its seats through updateSeat with an empty id,
        // a null seat and true, and clear hasRemoteVideo.
        int i = 0;
        while(i < host.seatList.size()) {
            if(host.seatList.get(i).running && host.seatList.get(i).user != null) {
                if(host.seatList.get(i).ready) {
                    ++i;
                    continue;
                }

                host.hasRemoteVideo = true;
                return;
            }

            ++i;
        }

        SimpleRequest request = new SimpleRequest(true, host.videoId, new NoOpCallback(host));
        HttpManager.getInstance().send(request);
        host.updateSeat("", null, true);
        host.hasRemoteVideo = false;
    }

    public interface Host {}
}
