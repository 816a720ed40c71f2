/*
 * Declares the calls a controller makes on the chat screen layer: showing contacts, users, groups,
 * rooms, calls and messages, sending messages, acks, commands and lists with a DataObserver or
 * Callback for the result, and answering queries such as position, unread count and room level.
 * Most methods are abstract; the default ones route to others, so errors reach showException and
 * pure messages reach showPureMessage. StateHolder casts its held object to this type in
 * getController and forwards getRoomLevel and formatText here.
 */
package app.chat6;

import android.os.Parcelable;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import app.listener2.Callback;
import app.live.room.ChatActionHandler;
import app.request2.RoomEnterRequest;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.view.BO.GroupDetailBo;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import live.feed.ItemInfo;

import message.listener.BaseChatListener;

/**
 * 跟 Controller 交互的 层
 */
public interface ControllerView {
    void showContacts(List<ItemInfo> onlineUsers, boolean needUpdateToolbar);

    void showUserList(ArrayList<UserInfo> users, boolean isFriendList);

    void addUser(UserInfo user);

    void showUserInfo(UserInfo info);

    void clearAll();

    void setStatus(String errMsg, int status);

    void showGroupInfo(GroupDetailBo response);

    void updateGroupDetail(GroupDetailBo response);

    void showGroupDetail(GroupDetailBo response);

    void sendMessage(String str, int i, BaseMsg baseMsg, UserInfo userInfo, Callback callback, String messageId, String userJson);

    void sendAck(String str, Callback callback);

    void sendRequest(DataObserver dataObserver);

    void close();


    void showError(String tip);

    void showMemberList(ArrayList<String> users);

    void refresh();

    String getLabel(int msgType);

    void updateMessage(BaseMsg baseMsg, int type);

    void showNotice(String msg);

    void showPrompt(String fromId, String toId, int messageId);

    void updateState(LetterMsgHandler time, boolean minutesChanged);

    void removeItem(@NonNull String contactId);

    void showDetail(String string, Callback dataListener);

    /**
     * removeMember passes its unannotated groupId and userId straight here, so callers of that
     * method must not pass null either.
     */
    void updateEntry(@NonNull String s, @NonNull String format);

    int getPosition(String sessionKey);

    int getUnreadCount(String str);

    /**
     * Boxed Integer, so an implementation may return null; StateHolder.getRoomLevel passes the
     * value through, and a caller that unboxes a null result gets NullPointerException.
     */
    Integer getRoomLevel(String roomId);

    void updateMessageStatus(LetterMsg msgData, int status);

    Integer getRemoteKey(String str);

    void bindContactItem(RoomEnterRequest room, UserInfoProvider roomManager);

    default void setException(Throwable e2) {
        // setException adds nothing before forwarding, so an implementation that handles failures
        // in one place only needs showException.
        showException(e2);
    }

    void showException(Throwable e);

    /** Reloads the group's detail (as a member list or info change does). */
    void removeUser(String groupId);

    /** A member left the group: the interface's one two-string call (updateEntry, LetterDataBridge.sendPair). */
    default void removeMember(String groupId, String userId) {
        updateEntry(groupId, userId);
    }

    default void addPureMessage(PureMsg message) {
        // addPureMessage and addMessage both forward the same message to showPureMessage, so
        // overriding that one method covers both entry points; hidePureMessage is separate.
        showPureMessage(message);
    }

    default void addMessage(PureMsg message) {
        showPureMessage(message);
    }

    void updateNotifyResult(String groupId, String userId, int type, String operateUid, int resultType, String json, long time);

    /** The holder of the controller that the screens call, {@link StateHolder#getInstance()}. */
    static StateHolder getInstance() {
        // Each call makes a new holder whose held object is the shared StateHolder itself, so its
        // controller, view and other aliases all point to that singleton holder, not to what it
        // holds.
        return new StateHolder((Object) StateHolder.getInstance());
    }
    void showSelection(List<String> objs, int atEnd);

    void showDialog(ChatActionHandler data);

    void dismissTip(String msg);

    void removeState(LetterMsgHandler facture);

    /**
     * StateHolder.formatText forwards its three arguments here unchanged.
     */
    String formatText(int level, int layer, String code);

    void removeRoom(String roomId);

    void updateText(String text);

    void showLetterMessage(LetterMsg message, DataObserver observer);

    void hidePureMessage(PureMsg message);

    void showRoomInfo(String roomId, String order, String ramCode, String romCode, String minRom, int minRam, int minAvailRom);

    void showPureMessage(PureMsg message);

    void showCallDetails(String roomId, String userId, int videoType, String orderId, int ramCode, String romCode, long minRom);
    void showCallNotice(String userId, String code, String name, int gender, int level, int age, int status, int isFirstRecharge,
                        int isSharePage, int firstShareLevel);

    void showGroupMessage(GroupMsg msgData);

    void showRongMessage(Message msgData);

    void sendCommand(int cmd, String to, int clientId, int chooseType, int chooseReason, DataObserver observer);
    void showSelectedIds(int delFlag, ArrayList<String> des, Integer updateFlag);

    boolean isBlocked(String id);

    void restoreState(Parcelable region, int length);
    void sendTo(String own, DataObserver observer);
    void sendCallRecord(int chatId, String msgId, long type, long path, long part, String own,
            int zone, String text, DataObserver observer);
    void sendReply(String own, int google, DataObserver observer);
    void applyFilter(List<String> items, int limit, boolean is_auto);
    void sendList(ArrayList<String> replies, boolean sms_mms, final DataObserver observer);
    void sendNotice(int leg, String title, String own, long pref_total,
            String sim_groups, DataObserver observer);
    void showRecord(BaseChatListener listener);
    void sendMessages(ArrayList<String> urlList, final DataObserver observer);

    SpannableString buildNotificationSpan(BaseNotificationMsgContent msgData);

    String getNotificationText(BaseNotificationMsgContent msgContent);
}
