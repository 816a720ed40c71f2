/*
 * Turns pusher callbacks into calls on the BeautyParamReceiver's sessionListener. Volume, metric
 * and leave callbacks pass through only while a listener is set and are dropped otherwise. A video
 * start is posted to the receiver's handler as an EventTask. When no listener is set, a video end
 * or a disconnect is queued in pendingTasks under receiver.lock as a StopTask or an ErrorTask. The
 * remaining callbacks have empty bodies.
 */
package app.player;

import com.hl.vcall.VCall;

import app.recording.LivePusherBase;

public class PlayerForwarder implements LivePusherBase.DelegateCallbacks {
        public PlayerForwarder(BeautyParamReceiver r) {
            super();
            receiver = r;
        }

        @Override
        public void onLinkRoomSuccess() {

        }

        public void onRemoteAudioState(String uid, boolean isMute) {

        }

        @Override
        public void onRemoteAvCount(String uid, boolean isVideoFrame) {

        }

        @Override
        public void onRemoteAudioVolume(String uid, int vol, int total) {
            if(receiver.sessionListener != null) {
                receiver.sessionListener.onStreamUpdate(uid, vol, total);
            }
        }

        @Override
        public void onRemoteMetric(String uid, String metric, Double value) {
            if(receiver.sessionListener != null) {
                receiver.sessionListener.onHeartbeat(uid, metric, value);
            }
        }

        @Override
        public void onRemoteStreamUrl(String uid, String url) {

        }

        @Override
        public boolean onRemoteVideoBegin(String uid) {
            // Returns true once the task is posted; the uid is handled later on the handler's
            // thread.
            EventTask task = new EventTask(this, uid);
            receiver.handler.post(task);
            return true;
        }

        @Override
        public void onRemoteVideoEnd(String uid) {
            if(receiver.sessionListener != null) {
                // While a listener is set, only the host's end stops the broadcast, with
                // HOST_QUIT; other uids are ignored.
                if(receiver.hostUid.equals(uid)) {
                    receiver.stopBroadCast(VCall.StopReason.HOST_QUIT);
                }
            }
            else {
                // Uses the same lock as EventTask, so queued tasks from different callbacks are
                // added one at a time.
                synchronized (receiver.lock) {
                    receiver.pendingTasks.add(new StopTask(this, uid));
                }
            }
        }

        @Override
        public void onRoomDisconnect(int statusCode, String message) {
            if(receiver.sessionListener != null) {
                receiver.sessionListener.onErrorCode(statusCode, message);
            }
            else {
                synchronized (receiver.lock) {
                    receiver.pendingTasks.add(new ErrorTask(this, statusCode, message));
                }
            }
        }

        @Override
        public void onRemoteLeave(int ccmpStatus, String name, String info, long accessId, long bitrate, long level) {
            if(receiver.sessionListener != null) {
                // The leave callback's six values are passed to onStats unchanged and in the same
                // order.
                receiver.sessionListener.onStats(ccmpStatus, name, info, accessId, bitrate, level);
            }
        }

        @Override
        public void onMixSuccess() {

        }

        public final BeautyParamReceiver receiver;
    }
