package app.live.listener;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import app.net.ApiClient;
import app.util8.ToastCompat;

/** Answer of the room status request that the mute option sends: on success the option goes on as confirmed, else a toast tells the request failed. */
public class MuteResultCallback implements ApiClient.ResultListener {
    public final MuteCallback muteCallback;

    public MuteResultCallback(MuteCallback muteCallback) {
        this.muteCallback = muteCallback;
    }

    @Override
    public void onResult(boolean isOk, Object obj) {
        if (isOk) {
            muteCallback.onMuteToggled(true);
        } else if (muteCallback.room.getActivity() != null) {
            ToastCompat.showToast(muteCallback.room.getActivity(), ResourceHelper.getInstance().getString(R.string.eessnn), 0);
        }
    }
}
