/*
 * Packs three unrelated deferred jobs into one Runnable, selected by the type field and fed by the
 * target object and an int argument. Type 0 finishes the notification toggle request sent by
 * RoomRequestClickListener, type 1 reacts to a JSON request's error code, and any other type loops
 * on the running thread, copying audio bytes to a pusher until recording stops.
 */
package app.ui3;

import android.widget.Toast;

import app.assets.ResourceHelper;
import app.dialog.presenter.JsonResponseListener;
import app.live.room.LiveRoomFragment2;
import app.player.BeautyParamReceiver;
import app.util8.ToastCompat;
import context.ConfigManager;

import com.highlive.live.R;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

// Runs one of several deferred tasks, chosen by type.
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Meaning depends on type: a result code for 0 and 1, and a byte count per read for the audio
     * loop.
     */
    public final int arg;

    public DispatchRunnable(Object target, int arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        RoomRequestClickListener roomRequestClickListener;
        int i;
        JsonResponseListener jsonResponseListener;
        switch (this.type) {
            case 0:
                roomRequestClickListener = (RoomRequestClickListener) this.target;
                i = this.arg;
                roomRequestClickListener.room.dismissLoading();
                // The flag is flipped whatever the result; only a code of 1 goes on to save it to
                // ConfigManager and swap the icon.
                roomRequestClickListener.room.notifyEnabled = !roomRequestClickListener.room.notifyEnabled;
                if (i != 1) {
                    ToastCompat.showToast(roomRequestClickListener.room, ResourceHelper.getInstance().getString(R.string.ddnngg), Toast.LENGTH_SHORT);
                    return;
                }
                ConfigManager.getInstance().setNotifyEnabled(roomRequestClickListener.room.notifyEnabled);
                if (roomRequestClickListener.room.notifyEnabled) {
                    roomRequestClickListener.room.notifyToggle.setImageResource(R.drawable.aaqqhh);
                } else {
                    roomRequestClickListener.room.notifyToggle.setImageResource(R.drawable.aaqqgg);
                }
                ToastCompat.showToast(roomRequestClickListener.room, ResourceHelper.getInstance().getString(R.string.ddnnhh), Toast.LENGTH_SHORT);
                return;
            case 1:
                jsonResponseListener = (JsonResponseListener) this.target;
                i = this.arg;
                // Codes 500 and 10002 add a long toast; every code then hides the progress and the
                // fragment's status view.
                if (i == 500 || i == 10002) {
                    ToastCompat.showResToast(jsonResponseListener.owner.context, (int) R.string.ggccmm, 1);
                }
                jsonResponseListener.owner.hideProgress();
                LiveRoomFragment2 fragment = (LiveRoomFragment2) jsonResponseListener.owner.fragment;
                fragment.setStatusVisible(false);
                return;
            default:
                // Reads microphone data while recording and hands it to the pusher.
                BeautyParamReceiver beautyParamReceiver = (BeautyParamReceiver) this.target;
                i = this.arg;
                String str = BeautyParamReceiver.tag;
                Objects.requireNonNull(beautyParamReceiver);
                // Buffer holds arg plus four bytes, while each read asks for arg bytes; arg 2048,
                // for example, gives a 2052-byte buffer.
                ByteBuffer allocateDirect = ByteBuffer.allocateDirect(i + 4);
                // Blocks its thread until recording is cleared elsewhere, so this case belongs on
                // a background thread rather than the main handler.
                while (beautyParamReceiver.recording) {
                    if (beautyParamReceiver.audioRecord != null && beautyParamReceiver.audioRecord.read(allocateDirect, i) > 0) {
                        // Copies exactly arg bytes from the backing array, starting at its array
                        // offset, whatever count the read returned.
                        byte[] audioData = Arrays.copyOfRange(allocateDirect.array(), allocateDirect.arrayOffset(), allocateDirect.arrayOffset() + i);
                        int audioLen = audioData.length;
                        if (beautyParamReceiver.pusher != null) {
                            beautyParamReceiver.pusher.sendAudioBufferList(audioData, audioLen);
                        }
                    }
                }
                return;
        }
    }
}
