package app.chat6;

import android.os.Parcelable;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.view.BO.GroupDetailBo;

import app.listener2.Callback;
import app.live.room.ChatActionHandler;
import app.request2.RoomEnterRequest;
import message.listener.BaseChatListener;
import live.feed.ItemInfo;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class PkRequestState implements ControllerView {
    @Override
    public void showContacts(List<ItemInfo> items, boolean refresh) {

    }

    @Override
    public void addUser(UserInfo user) {

    }

    @Override
    public void setStatus(String userId, int status) {

    }

    @Override
    public SpannableString buildNotificationSpan(BaseNotificationMsgContent content) {
        return new SpannableString("");
    }

    @Override
    public void sendTo(String target, DataObserver observer) {

    }

    @Override
    public void showRongMessage(Message message) {
    }

    @Override
    public void sendMessages(ArrayList<String> ids, DataObserver observer) {
    }

    @Override
    public void showDialog(ChatActionHandler data) {
    }

    @Override
    public void sendList(ArrayList<String> ids, boolean flag, DataObserver observer) {
    }

    @Override
    public void sendReply(String id, int value, DataObserver callback) {

    }


    @Override
    public void removeItem(@NonNull String itemId) {

    }

    @Override
    public void updateMessageStatus(LetterMsg msg, int status) {
    }

    public void showTip(@NonNull String callId, @NonNull String state) {
    }

    @Override
    public void sendNotice(int type, String body, String ringTone, long durationMs, String detail, DataObserver callback) {

    }

    @Override
    public void bindContactItem(RoomEnterRequest request, UserInfoProvider provider) {

    }

    @Override
    public void showPrompt(String title, String content, int type) {
    }

    @Override
    public void hidePureMessage(PureMsg msg) {
    }

    @Override
    public String getLabel(int index) {
        return "";
    }

    @Override
    public void dismissTip(String tip) {
    }

    @Override
    public void removeState(LetterMsgHandler handler) {
    }

    @Override
    public void showDetail(String id, Callback action) {

    }

    @Override
    public void applyFilter(List<String> ids, int type, boolean enabled) {
    }

    @Override
    public void sendCallRecord(int type, String id, long start, long end, long duration, String peer, int status, String extra, DataObserver observer) {
    }

    @Override
    public void sendRequest(DataObserver observer) {
    }

    @Override
    public void showException(Throwable throwable) {

    }

    @Override
    public void showUserInfo(UserInfo user) {

    }

    @Override
    public void showMemberList(ArrayList<String> ids) {
    }

    @Override
    public void sendAck(String id, Callback callback) {

    }

    @Override
    public void showUserList(ArrayList<UserInfo> users, boolean refresh) {
    }

    @Override
    public String formatText(int first, int second, String text) {
        return "";
    }

    @Override
    public String getNotificationText(BaseNotificationMsgContent content) {
        return "";
    }

    @Override
    public void updateState(LetterMsgHandler handler, boolean active) {
    }

    @Override
    public void removeUser(String userId) {
    }

    @Override
    public void clearAll() {

    }

    @Override
    public int getUnreadCount(String id) {
        return 0;
    }

    @Override
    public void close() {
    }

    @Override
    public void showGroupDetail(GroupDetailBo groupDetailBo) {

    }

    @Override
    public void showCallDetails(String nickname, String account, int callType, String time, int duration, String profilePic, long instanceId) {

    }

    @Override
    public void showLetterMessage(LetterMsg msg, DataObserver observer) {

    }

    @Override
    public void showSelectedIds(int glasses, ArrayList<String> bokeh, Integer bitmap) {

    }

    @Override
    public void showCallNotice(String roomId, String msgType, String messageId, int durationMs, int voipType, int member, int unread, int isGroup, int type, int eventType) {
    }

    @Override
    public void showGroupMessage(GroupMsg msg) {
    }

    @Override
    public void showRecord(BaseChatListener listener) {
    }


    @Override
    public boolean isBlocked(String id) {
        return false;
    }

    @Override
    public void restoreState(Parcelable state, int position) {

    }

    @Override
    public Integer getRemoteKey(String otherUserId) {
        return null;
    }


    @Override
    public void sendMessage(String to, int msgType, BaseMsg msg, UserInfo userInfo, Callback dataObserver, String
            msgId, String room) {

    }

    @Override
    public void showGroupInfo(GroupDetailBo groupDetailBo) {
    }

    @Override
    public void updateGroupDetail(GroupDetailBo groupDetailBo) {
    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showRoomInfo(String room, String limit, String color, String status, String amount, int bitmap, int position) {

    }

    @Override
    public void sendCommand(int command, String avatar, int id, int dialog, int bitmap, DataObserver observer) {

    }

    @Override
    public Integer getRoomLevel(String user) {
        return null;
    }

    @Override
    public void showSelection(List<String> ids, int position) {
    }

    @Override
    public int getPosition(String id) {
        return 0;
    }

    @Override
    public void updateMessage(BaseMsg msg, int status) {
    }

    @Override
    public void showPureMessage(PureMsg msg) {
    }

    @Override
    public void refresh() {

    }

    public void showTip(String tip) {

    }

    @Override
    public void showNotice(String msgObj) {

    }

    @Override
    public void updateEntry(@NonNull String s, @NonNull String format) {
    }

    @Override
    public void updateText(String text) {
    }

    @Override
    public void removeRoom(String roomId) {
    }

    @Override
    public void updateNotifyResult(String groupId, String userId, int type, String operateUid, int resultType, String json, long time) {
    }
}
