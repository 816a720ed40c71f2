/*
 * Group-chat message that reports send outcomes and handles incoming group events. Send results
 * reach onSendFailed, onSendState or onSendSuccess through BaseMsg's hooks. Each records the
 * outcome on the ControllerView held by StateHolder, then tells every MsgSendListener while
 * holding the list's lock. Code 1048587 skips all of this, and on success it only restores state.
 * fillFromMessage filters an incoming message by its code, relabels it, hands it to each
 * LetterMsgHandler, shows it, and may send a reply when the user is mentioned. buildGroupDetail
 * turns a group-detail message into a GroupDetailBo for display.
 */
package com.hl.letter.message.rong;

import android.os.Parcel;
import android.text.TextUtils;

import app.assets.ResourceHelper;

import app.chat6.ControllerView;
import app.chat4.ChatPresenter;
import app.chat6.LetterMsgHandler;
import app.chat6.MsgSendListener;
import app.chat6.StateHolder;

import app.net3.HashBucket;
import app.net3.UserManager;

import app.util2.ChatUtils;

import com.google.gson.JsonObject;
import com.highlive.live.R;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;

import io.rong.imlib.model.Message;

import java.util.Iterator;
import java.util.List;

import message.listener.GroupAtMeListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

public class GroupMsg extends BaseMsg {

    /**
     * Rebuilds a GroupMsg through the Parcel constructor, which reads BaseMsg's fields in
     * BaseMsg's order.
     */
    public static final Creator<GroupMsg> CREATOR = new Creator<GroupMsg>() {
        @Override
        public GroupMsg createFromParcel(Parcel in) {
            return new GroupMsg(in);
        }

        @Override
        public GroupMsg[] newArray(int size) {
            return new GroupMsg[size];
        }
    };

    // ChatListener's hooks, under the names this class gives them (as LetterMsg: failed, notice range, state, sent).
    @Override
    public void onLoadStarted() {
        onSendFailed();
    }

    /**
     * True when messageCode lies in the group-notice range checked by isGroupNotice.
     */
    @Override
    public boolean isLoading() {
        return isGroupNotice();
    }

    @Override
    public void onStatusChanged(int state, boolean clear, UserInfo info) {
        onSendState(state, clear, info);
    }

    @Override
    public void onUserUpdated(UserInfo info, boolean clear) {
        onSendSuccess(info, clear);
    }

    /**
     * Code 1048587 records nothing and tells no listener. Other codes record state 262; timestamp
     * must parse as a long or Long.valueOf throws.
     */
    @Override
    public void onSendFailed() {
        if (messageCode != 1048587) {
            ((ControllerView) StateHolder.getInstance().value).sendCallRecord(4, mediaUrl, createTime, Long.valueOf(timestamp), createTime, displayText, 262, errorMsg, null);
            // The emptiness check reads the list without the lock. The loop then holds the list's
            // monitor, so code that changes the list while synchronized on it waits until every
            // listener has been told.
            List<MsgSendListener> listeners = sendListeners;
            if (listeners != null && listeners.size() != 0) {
                synchronized (sendListeners) {
                    for (MsgSendListener listener : sendListeners) {
                        listener.onGroupSent(this, 262);
                    }
                }
            }
        }
    }

    /**
     * Inclusive range, 65 codes: 1048577 and 1048641 count, 1048642 does not.
     */
    public boolean isGroupNotice() {
        int code = messageCode;
        return code >= 1048577 && code <= 1048641;
    }

    @Override
    public void onSendState(int state, boolean clear, UserInfo info) {
        // The recorded state is the one passed in, but listeners always get 261. State 259 is
        // recorded as 259, while onGroupSent still sees 261.
        if (messageCode != 1048587) {
            ((ControllerView) StateHolder.getInstance().value).sendCallRecord(4, mediaUrl, createTime, Long.valueOf(timestamp), createTime, displayText, state, errorMsg, null);
            List<MsgSendListener> listeners = sendListeners;
            if (listeners != null && listeners.size() != 0) {
                synchronized (sendListeners) {
                    for (MsgSendListener listener : sendListeners) {
                        listener.onGroupSent(this, 261);
                    }
                }
            }
        }
    }

    public void onSendSuccess(UserInfo info, boolean clear) {
        if (messageCode != 1048587) {
            // Records a PureMsg with values 1, 1 and 263. When info is given, its birthday is
            // copied into the PureMsg's user info first.
            PureMsg msg = new PureMsg(this, 1, 1, 263);
            if (info != null) {
                msg.userInfo.birthday = info.birthday;
            }
            ((ControllerView) StateHolder.getInstance().value).addPureMessage(msg);
            List<MsgSendListener> listeners = sendListeners;
            if (listeners != null && listeners.size() != 0) {
                synchronized (sendListeners) {
                    for (MsgSendListener listener : sendListeners) {
                        listener.onGroupSent(this, 263);
                    }
                }
            }
        } else {
            ((ControllerView) StateHolder.getInstance().value).restoreState(this, 66);
        }
    }

    /**
     * Runs super first so timestamp and createTime are fresh before the code checks below decide
     * whether the message is handled.
     */
    @Override
    public void fillFromMessage(Message message) {
        super.fillFromMessage(message);
        int messageCode = this.messageCode;
        boolean handled = false;
        // Handled only with a signed-in account whose key is non-empty and equal to the value read
        // from extraJson; a match also saves a chat record.
        if (messageCode == 1048608) {
            HashBucket auth = UserManager.instance.getAccount();
            if (auth == null) {
                handled = false;
            } else if (!TextUtils.isEmpty(auth.key)) {
                String s = auth.key;
                String extra = this.extraJson;
                String typeKey = MessageJsonUtil.KEY_TYPE;
                String v = "";
                try {
                    JSONObject jo = new JSONObject(extra);
                    v = jo.optString(StringLookup.get("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (s.equals(v)) {
                    ChatUtils.saveChatRecord(1, targetId, "", 0, senderId, "", 1);
                    handled = true;
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else if (messageCode == 1048611) {
            ControllerView cv = (ControllerView) StateHolder.getInstance().value;
            // A message with this code counts as handled only when isBlocked returns true for
            // targetId.
            handled = cv.isBlocked(targetId);
        } else if (messageCode == 1048613) {
            // parseCode gives -1 on any failure. A parsed value of 3 makes the message handled and
            // replaces displayText; 0 or 6 drops it.
            int n = parseCode(extraJson);
            if (n >= 1 && n <= 5) {
                handled = true;
                displayText = ResourceHelper.getInstance().getString(R.string.bbqqhh);
            } else {
                handled = false;
            }
        } else {
            // Every other code is handled.
            handled = true;
        }

        boolean shouldProcess = handled;
        // If the message is not handled, or messageListeners is null, it is dropped here: no
        // relabel, no display, no reply.
        if (shouldProcess && messageListeners != null) {
            // For this code the only action is restoreState with 66; listeners, display and reply
            // are skipped.
            if (this.messageCode == 1048587) {
                ((ControllerView) StateHolder.getInstance().value).restoreState(this, 66);
            } else {
                if (this.messageCode == 1048616 || this.messageCode == 1048617) {
                    ControllerView cv2 = (ControllerView) StateHolder.getInstance().value;
                    displayText = cv2.getLabel(this.messageCode);
                }

                boolean hasGroupEventHandler = false;
                synchronized (messageListeners) {
                    // The relabels inside the loop run once per listener. With an empty list they
                    // never run and buildGroupDetail is not called; with two listeners,
                    // buildGroupDetail runs twice.
                    for (final LetterMsgHandler listener : messageListeners) {
                        if (this.messageCode == 1048608) {
                            ControllerView cv3 = (ControllerView) StateHolder.getInstance().value;
                            displayText = cv3.getLabel(this.messageCode);
                            mediaUrl = "";
                        } else if (this.messageCode == 1048609) {
                            buildGroupDetail();
                        } else if (this.messageCode == 1048610) {
                            ControllerView cv4 = (ControllerView) StateHolder.getInstance().value;
                            displayText = cv4.getLabel(this.messageCode);
                        } else if (this.messageCode == 1048611) {
                            ControllerView cv5 = (ControllerView) StateHolder.getInstance().value;
                            displayText = cv5.getLabel(this.messageCode);
                            mediaUrl = "";
                        } else if (this.messageCode == 1048614) {
                            ControllerView cv6 = (ControllerView) StateHolder.getInstance().value;
                            displayText = cv6.getLabel(this.messageCode);
                        } else if (this.messageCode == 1048628) {
                            ControllerView cv7 = (ControllerView) StateHolder.getInstance().value;
                            displayText = cv7.getLabel(this.messageCode);
                        }
                        listener.onGroupMsg(this);
                        if (listener instanceof ChatPresenter) {
                            hasGroupEventHandler = true;
                        }
                    }
                    // A 1048613 message that no ChatPresenter listener received removes the room
                    // for targetId.
                    if (this.messageCode == 1048613 && !hasGroupEventHandler) {
                        ControllerView cv8 = (ControllerView) StateHolder.getInstance().value;
                        cv8.removeRoom(targetId);
                    }
                    // A message arriving with sendStep 0 becomes 2, which sends it down the reply
                    // path below.
                    if (sendStep == 0) {
                        sendStep = 2;
                    }
                }
                ControllerView cv9 = (ControllerView) StateHolder.getInstance().value;
                // Built after sendStep is settled, so the hidden PureMsg carries the final step.
                PureMsg pure = new PureMsg(this, sendStep, 2, 262);
                cv9.hidePureMessage(pure);
                ControllerView cv10 = (ControllerView) StateHolder.getInstance().value;
                cv10.showGroupMessage(this);
                // Replies only at step 2. Private chats always reply; group chats reply only when
                // the current user's id is in atUserIds.
                if (sendStep == 2) {
                    if (isPrivate) {
                        ControllerView cv11 = (ControllerView) StateHolder.getInstance().value;
                        GroupAtMeListener listener2 = new GroupAtMeListener(this);
                        cv11.sendReply(targetId, 4, listener2);
                    } else {
                        List<String> ats = atUserIds;
                        if (ats != null && ats.size() != 0) {
                            // Reply only when the current user is among the mentioned users
                            Iterator<String> it = atUserIds.iterator();
                            while (it.hasNext()) {
                                if (TextUtils.equals(it.next(), UserManager.instance.getUserId())) {
                                    ControllerView cv12 = (ControllerView) StateHolder.getInstance().value;
                                    GroupAtMeListener listener3 = new GroupAtMeListener(this);
                                    cv12.sendReply(targetId, 4, listener3);
                                    // Returns after the first match, so a user listed twice still
                                    // gets one reply.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the integer under the lookup key, or -1 when the text is empty, is not JSON, or
     * lacks the key; the JSON {"k":3} with a matching key gives 3.
     */
    public static int parseCode(String jsonExtra) {
        if (!TextUtils.isEmpty(jsonExtra)) {
            try {
                JSONObject jo = new JSONObject(jsonExtra);
                return jo.optInt(StringLookup.get("", ""), -1);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Rewrites displayText and clears mediaUrl, then packs the message's fields into a UserInfo
     * inside a GroupDetailBo for the ControllerView.
     */
    public final void buildGroupDetail() {
        ResourceHelper rh = ResourceHelper.getInstance();
        displayText = rh.getFormattedString(R.string.aazzdd, nickname);
        mediaUrl = "";
        JsonObject bday = new JsonObject();
        String uid = UserManager.instance.getAccount().frameUrl;
        // One property is added only when the account's frameUrl is empty; the one after it is
        // always added.
        if (TextUtils.isEmpty(uid)) {
            bday.addProperty(
                    StringLookup.get("", ""), 1);
        }
        bday.addProperty(
                StringLookup.get("", ""), 1);
        GroupDetailBo bo = new GroupDetailBo();
         UserInfo info = new UserInfo();
        info.userId = targetId;
        info.remark = targetId;
        info.signature = displayText;
        // timestamp must hold digits here, or Long.parseLong throws NumberFormatException.
        info.lastActiveTime = Long.parseLong(timestamp);
        info.followCount = 4;
        info.muteType = messageCode;
        info.alias = jsonExtra;
        info.flagBits = level;
        info.avatarUrl = extra;
        info.birthday = bday.toString();
        bo.userInfo = info;
        // Runs before setStatus and the status check, so both see the parsed values.
        // showGroupDetail runs only when status is 1, while showGroupInfo always runs.
        bo.parseExtraInfo();
        ((ControllerView) StateHolder.getInstance().value).
                setStatus(bo.getUserInfo().remark, 1);
        if (bo.status == 1) {
            ((ControllerView) StateHolder.getInstance().value).showGroupDetail(bo);
        }
        ((ControllerView) StateHolder.getInstance().value).showGroupInfo(bo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * GroupMsg adds no fields, so BaseMsg's write order is the whole parcel format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GroupMsg() {
        super();
    }

    public GroupMsg(Parcel in) {
        super(in);
    }
}
