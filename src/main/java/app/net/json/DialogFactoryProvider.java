package app.net.json;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.chat.input.WhisperDialogBase;
import app.dialog13.GoldCardActivity;
import app.live.room2.SessionTracker;
import app.net3.RoomInfo;
import app.report4.DialogRequest;
import com.hl.user.dialog.AudienceBaseDialog;
import live.room.GameItem;
import pay2.BasePayController;

// The session's screen and dialog launcher as the callers hold it (SessionHolder.session);
// app.util2.DialogLauncher implements it (the members below are those it overrides).
public interface DialogFactoryProvider {
    BasePayController createPresenter(Activity activity, int i, SessionTracker sessionTracker, Handler handler);

    WhisperDialogBase createFragment(RoomInfo roomInfo, GameItem gameItem);

    void enterLiveRoom(Context context, String id, String firstExtra, String secondExtra, GameItem gameItem, int mode, boolean flag, int source);

    void enterLiveRoomAt(Context context, String id, GameItem gameItem, int mode, boolean flag, int position, int source);

    void openProfileActivity(Context context, int type);

    AudienceBaseDialog createAudienceDialog(Context context, String userId, DialogRequest request, AudienceBaseDialog.Listener listener, boolean vipFirst, GameItem gameItem);

    void openPageWithId(Activity activity, int pageId);

    void openPageWithIdAndType(Activity activity, int pageId, int type);

    void openResultActivity(Activity activity, int requestType, int requestCode, String resultText);

    void showShareDialog(String json, Context context, SuccessCallback listener);

    void launchLogin(Context context, int mode, int source);

    /** Opens the recharge page (as the room's purchase listener does after DialogLauncher's check). */
    default void startRechargePage(Activity activity, int requestCode, int payType, int entry, String source) {
        GoldCardActivity.start(activity, requestCode, payType, entry, source);
    }
}
