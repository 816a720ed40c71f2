package live.room;

import app.AppRuntime;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import gift.player.AppLog;
import app.live.ui.ResponseData;
import app.live.ui.ViewerListener;
import app.ui9.ForbidDialog;
import app.util8.ToastCompat;

import androidx.appcompat.widget.c_2;

import android.text.TextUtils;

import com.highlive.live.R;
import com.valnelor.video.chat.privatepaylive.PayLiveState;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;

import app.net3.ContentItem;
import app.net3.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class LiveRoomActivity$ResultCallback$ResultTask implements Runnable {
    public final Object data;
    public final int errorCode;
    public final LiveRoomActivity$ResultCallback callback;

    public LiveRoomActivity$ResultCallback$ResultTask(LiveRoomActivity$ResultCallback callback, Object obj, int i) {
        this.callback = callback;
        this.data = obj;
        this.errorCode = i;
    }

    @Override
    public void run() {
        if (!callback.activity.isFinishing() && !callback.activity.isDestroyed()) {
            callback.activity.loadingBar.setVisibility(8);
            callback.activity.recordTiming(3);

            if (!(data instanceof ResponseData)) {
                try {
                    if (data != null && ((new JSONObject((String) data)).optInt(StringDecoder.decode("", "")) == 4101)) {
                        ToastCompat.showResToast(AppRuntime.application, R.string.ccddpp, 1000);
                        callback.activity.finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.logEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));

                callback.activity.finish();
                return;
            }
            ResponseData result = ((ResponseData) data);
            if (result == null) {
                AppLog.logEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));

                callback.activity.finish();
                return;
            }

            PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.tokenKey, result.token);
            if (callback.activity.eventTracker != null) {
                callback.activity.eventTracker.nonce = result.nonce;
                callback.activity.eventTracker.mode = callback.mode;
            }
            if (callback.mode == 2) {
                callback.activity.liveConfigMode2 = result;
            } else if (callback.mode == 8) {
                callback.activity.liveConfigMode8 = result;
                if (callback.activity.selectedEffects == null) {
                    callback.activity.selectedEffects = new HashMap<>(callback.activity.liveConfigMode8.items);
                } else {
                    callback.activity.selectedEffects.clear();
                    callback.activity.selectedEffects.putAll(callback.activity.liveConfigMode8.items);
                }
                if (callback.activity.chatFragment != null) {
                    callback.activity.chatFragment.setGameList(callback.activity.selectedEffects);
                }
            } else if (callback.mode == 10) {
                callback.activity.liveConfigMode10 = result;
            } else if (callback.mode == 11) {
                callback.activity.liveConfigMode11 = result;
            } else {
                callback.activity.defaultConfig = result;
            }

            callback.activity.flagT3 = result.autoPlay;

            if (result.code == 1) {
                PrivatePayLiveController controller = callback.activity.liveController;
                PayLiveState state = controller.state;
                state.enabled = result.enabled;
                state.url = result.url;
                state.label = result.label;
                controller.update();
                if (!TextUtils.isEmpty(result.title)) {
                    callback.activity.syncRoomState();
                    if (callback.activity.isBlocked) {
                        callback.activity.parseLiveState();
                    }
                    if (LiveRoomActivity.isSafeText(UserManager.instance.getAccount().sign) && callback.activity.isAlive()) {
                        if (callback.activity.joinState != 0) {
                            callback.activity.removeOverlayFragment();
                            callback.activity.startScreenRecord();
                        } else if ((!TextUtils.isEmpty(callback.activity.extraInfo)
                                || callback.activity.modeK2 == 16)) {
                            callback.activity.removeOverlayFragment();
                            callback.activity.chatFragment.submit();
                        }
                    }

                    if (callback.activity.currentLiveConfig() != null
                            && callback.activity.currentLiveConfig().muted) {
                        callback.activity.uiHandler.postDelayed(new ViewerListener(callback.activity), 200);
                    }
                    return;
                }
                if (callback.mode == 1 || callback.mode == 6) {
                    LiveRoomActivity.updateStickerSize(callback.activity,
                            LiveRoomActivity.getVideoWidth(callback.activity),
                            LiveRoomActivity.getVideoHeight(callback.activity));
                }
                callback.activity.parseLiveState();
            } else if (result.code == 1005) {
                LiveRoomActivity.showErrorDialog(callback.activity, errorCode);
            } else if (result.code == 1008) {
                String text = result.errorMessage;
                if (TextUtils.isEmpty(result.errorMessage)) {
                    ResponseData curConfig = callback.activity.currentLiveConfig();
                    long remainTime = curConfig != null ? curConfig.timestamp : 0;
                    if (remainTime == -1) {
                        text = ResourceHelper.getInstance().getFormattedString(R.string.iixx,
                                UserManager.instance.getAccount().nickname,
                                UserManager.instance.getAccount().getUid());
                    } else {
                        // whole days left, rounded up, at least one
                        int remainDay = (int) Math.ceil(remainTime / 86400.0F);
                        String content = c_2.s(remainDay < 1 ? 1 : remainDay).append(ResourceHelper.getInstance().getString(R.string.ccmmss)).toString();
                        text = ResourceHelper.getInstance().getFormattedString(R.string.iiww,
                                UserManager.instance.getAccount().nickname,
                                UserManager.instance.getAccount().getUid(), content);
                    }
                }
                result.getExtra().author = text;
                ContentItem extra = result.getExtra();
                int type = extra.type > 0 ? extra.type : 2;
                new ForbidDialog(callback.activity, extra, type).show();
            } else {
                AppLog.logEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                callback.activity.finish();
            }
        }
    }
}
