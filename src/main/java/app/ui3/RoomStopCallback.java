/*
 * Completes the request sent by RequestClickListener on the main thread: it frees the requesting
 * flag and hides loading, then code 1 shows the success toast, while any other code calls
 * toggleHide again, matching the call made on click, and shows the failure toast.
 */
package app.ui3;

import android.widget.Toast;

import app.listener2.Callback;
import app.live2.LiveSettingActivity;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;

import com.highlive.live.R;

public class RoomStopCallback implements Callback {
    public final LiveSettingActivity room;

    public RoomStopCallback(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onResult(final int code, Object data) {
        room.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                room.requesting.set(false);
                room.dismissLoading();
                if (code == 1) {
                    ToastCompat.showToast(room, ResourceHelper.getInstance().getString(R.string.ddnnhh), Toast.LENGTH_SHORT);
                } else {
                    LiveSettingActivity.toggleHide(room);
                    ToastCompat.showToast(room, ResourceHelper.getInstance().getString(R.string.ddnngg), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
