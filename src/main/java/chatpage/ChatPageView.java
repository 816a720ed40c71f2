/*
 * Declares what a chat page's host must provide: Android handles (activity, context, fragment
 * managers, handler, lifecycle owner), page-state queries, UI commands such as loading, toasts and
 * panels, and callbacks for message content and coded messages. Only getErrorHandler has a body;
 * every other method is left to the implementing class.
 */
package chatpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.chat.send.ErrorHandler;
import app.dialog.config.ShareParams;
import app.net.json.Settings2;
import checkin2.CheckInRewardPresenter;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.hl.livesdk.ChatFraSdk;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import io.rong.imlib.model.MessageContent;
import java.util.List;
import live.feed.ItemInfo;
import live.music.MusicPlayer;
import live.room.GameItem;

public interface ChatPageView {
    /**
     * Returns a plain Activity, separate from getActivity, which is typed as FragmentActivity.
     */
    Activity getHostActivity();

    /**
     * getContext, getActivity, getFragmentManager, getChildFragmentManager, getViewLifecycleOwner
     * and isAdded match androidx Fragment method signatures, so a Fragment subclass implementing
     * this interface gets them from the framework.
     */
    Context getContext();

    LifecycleOwner getViewLifecycleOwner();

    FragmentManager getFragmentManager();

    FragmentActivity getActivity();

    FragmentManager getChildFragmentManager();

    Handler getHandler();

    boolean isAdded();

    void sendRequest(String key, int type, Settings2 settings);

    ChatFraSdk.ChatSessionCallback getRoomState();

    boolean isTypeSupported(int type);

    String getUserId();

    boolean isActive();

    boolean isEnabled();

    void updateHeader();

    void showLoading2();

    void hideLoading();

    void finishPage();

    void resetState();

    boolean hasPermission();

    boolean isLoggedIn();

    String getTitle();

    /**
     * Typed ErrorHandler despite its name; getErrorHandler returns this same object by default.
     */
    ErrorHandler getRoomType();

    boolean isEnabledFor(boolean disableOnPlatformOnly);

    void setScrollLocked2(boolean locked);

    boolean containsText(String text);

    void setItems(List<Object> itemList);

    void setProgress2(int progress);

    void setCounts(int tab, int list);

    void dismissDialog();

    void showToast(String message);

    CheckInRewardPresenter getLiveRoomInfo();

    void setVisibleState(boolean isVisibleToUser);

    MusicPlayer getEmojiHolder();

    boolean isPlaying();

    boolean isRunning2();

    void refreshList();

    void setHint(String defaultHint);

    void updateCounts(int followNumber, int sendGiftNumber);

    /**
     * onMessage and onSendMessage both take Rong IM MessageContent, while onCodeMessage carries
     * only a numeric code and a string.
     */
    void onMessage(MessageContent message);

    void onSendMessage(MessageContent message);

    void onCodeMessage(int code, String message);

    void onReset();

    void onBackPressed();

    void showGift(GameItem item);

    void showCard(ItemInfo item);

    void setNickname(String nickname);

    void setCover(Bitmap bitmap);

    boolean isInputShown();

    void hideKeyboard();

    void clearInput();

    boolean isMuted();

    boolean isSending();

    boolean isFinishing2();

    MsgInputFragment getMsgInputFragment();

    void showPanel(ShareParams shareParams);

    /**
     * Delegates to getRoomType, so both calls return the same ErrorHandler unless an
     * implementation overrides this default.
     */
    default ErrorHandler getErrorHandler() {
        return getRoomType();
    }

    String getRoomId();

    boolean hasSendPermission();

    boolean isPkRunning();

    boolean isMarqueeSuppressed();

    void showPrivateChat();

    void showGiftEntry(boolean show);

    void showFollowEntry();

    void showTreasurePanel();

    void showJoinMessage(JoinChatroomMsgContent message);
}
