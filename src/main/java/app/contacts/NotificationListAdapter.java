/*
 * Backs a list of group and legion notifications, drawing each row with a layout chosen by the
 * message's numeric type. It reads and edits collections owned by the ConversationManager
 * singleton, so changes made here are seen by every other holder of those collections. getView
 * reuses a recycled row only when the row's tag is the matching holder, then binds the avatar,
 * text, time and click targets through the shared bind helpers. Rows slide open to show a delete
 * button, and the adapter tracks the single open row so it can close it before another opens or a
 * row is tapped. Static helpers turn an accept or refuse on a join request or invitation into a
 * result message that replaces the original, and handle the server's reply.
 */
package app.contacts;

import android.content.ContentValues;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat.sync.ConversationManager;
import app.chat4.ChatActivity;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.vcall.ninebeam.VcallUtils;
import app.dialog3.AvatarView;
import app.env.AppEnv;
import app.format2.UiHelper;
import app.invite.GroupDetailActivity;
import app.invite.GroupEditActivity2;
import app.legion.view.SlidingButtonScrollView;
import base.BaseActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.request2.GroupDetailRequest;
import util.strings.StringDecoder;
import app.topic.ui.LegionDetailsActivity;
import app.ui7.UserProfileLauncher;
import app.userlist2.UserList;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.notification.AdminManageMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.CreateGroupMsgContent;
import com.hl.letter.message.rong.notification.CreateKingDomMsgContent;
import com.hl.letter.message.rong.notification.DismissGroupMsgContent;
import com.hl.letter.message.rong.notification.GroupCardMsgContent;
import com.hl.letter.message.rong.notification.GroupFreezeMsgContent;
import com.hl.letter.message.rong.notification.InviteJoinGroupMsgContent;
import com.hl.letter.message.rong.notification.InviteJoinGroupResultMsgContent;
import com.hl.letter.message.rong.notification.KindomToLegionEndDalyToastMsgContent;
import com.hl.letter.message.rong.notification.KindomToLegionSuccessToastMsgContent;
import com.hl.letter.message.rong.notification.LeaveGroupMsgContent;
import com.hl.letter.message.rong.notification.LeavePrimeFamMsgContent;
import com.hl.letter.message.rong.notification.LegionJoinItemMsgContent;
import com.hl.letter.message.rong.notification.LegionMontheTaskMsgContent;
import com.hl.letter.message.rong.notification.RequestJoinGroupMsgContent;
import com.hl.letter.message.rong.notification.RequestJoinGroupResultMsgContent;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter also serves as the sliding listener of every row, since bindHolderViews registers
 * it, so it is told when a row opens or starts to be dragged.
 */
public class NotificationListAdapter extends BaseAdapter  implements SlidingButtonScrollView.SlidingButtonListener {
    public static final int NO_TYPE = 0;

    /**
     * Host activity, used as the Context for launching screens, showing toasts and creating the
     * blank fallback view.
     */
    public BaseActivity activity = null;
    /**
     * The row whose sliding menu is open, or null when none is. Only one row is kept open, because
     * onSlideDrag closes this one as soon as a different row starts to move.
     */
    public SlidingButtonScrollView swipedItemView = null;

    /**
     * Handles a content-area click. The clicked view's tag must be the notification itself. Legion
     * notifications open the legion details screen on tab 2, and all other notifications open the
     * group detail screen with 4. A tag of any other type is ignored.
     */
    public View.OnClickListener onContentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if(obj instanceof BaseNotificationMsgContent){
                BaseNotificationMsgContent msg = (BaseNotificationMsgContent)obj;
                if(msg.isLegion()){
                    LegionDetailsActivity.startWithTab(activity, msg.gid,2);
                }else{
                    GroupDetailActivity.start(activity , msg.gid, 4);
                }
            }
        }
    };
    /**
     * Handles a click on a user's avatar. The tag must be the user id as a String, which getView
     * sets with avatarView.setTag(msgc.uid). The instanceof check also rejects null, so a view
     * tagged with a message object does nothing here.
     */
    public View.OnClickListener onLinkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if(obj != null && obj instanceof String){
                String uid = (String)obj;
                UserProfileLauncher.open(NotificationListAdapter.this.activity, uid, null, 15,true);
            }
        }
    };
    /**
     * Opens the group chat for the tagged notification. A UserInfo is filled from the message's
     * group fields (gid as the user id, gname as the account, gavatar, and the group type as the
     * rank), so ChatActivity treats the group as the chat partner. A view tagged with a bare id
     * String falls through and does nothing.
     */
    public View.OnClickListener onAvatarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if(obj != null && obj instanceof BaseNotificationMsgContent){
                BaseNotificationMsgContent msgc = (BaseNotificationMsgContent)obj;
                UserInfo userInfo = new UserInfo();
                userInfo.followCount = 4;
                userInfo.userId = msgc.gid;
                userInfo.account = msgc.gname;
                userInfo.avatarUrl = msgc.gavatar;
                userInfo.rank = msgc.getGtype();
                ChatActivity.startChatForResult(activity, 0, userInfo, 5,false);
            }
        }
    };

    /**
     * Handler obtained for the host activity when the adapter is built.
     */
    public Handler handler;
    /**
     * Rows in display order. This is the same list object as one of the ConversationManager lists,
     * not a copy, because the constructor assigns the reference.
     */
    public ArrayList<BaseNotificationMsgContent> messages;//群通知消息
    /**
     * The same notifications keyed by ConversationManager.buildNotifyKey(gid, uid, type).
     * putMessage and removeMessage keep this map in step with messages, so each key maps to the
     * one list entry stored under it.
     */
    public HashMap<String, BaseNotificationMsgContent> messagesByKey;
    /**
     * Cached profiles keyed by UserList.buildKey. bindGroupAvatar looks them up with kind 4 and
     * the group id, and bindUserAvatar with kind 1 and the user id.
     */
    public HashMap<String, UserInfo> userInfoCache;

    /**
     * A chatListType of 2 selects the group notification list, the group map and the group info
     * cache. Any other value selects the general notification list, the general map and the user
     * info cache. All three fields alias the singleton's collections rather than copying them.
     */
    public NotificationListAdapter(BaseActivity na, int chatListType){
        activity = na;
        String envTag = AppEnv.TAG;
        handler = AppUtils.getHandler(na);
        if(chatListType == 2){
            String managerTag = ConversationManager.TAG;
            ConversationManager manager = ConversationManager.Holder.INSTANCE;
            messages = manager.groupNotifyList;
            messagesByKey = manager.groupNotifyMap;//通知的map
            userInfoCache = manager.groupInfoMap;//有关群的信息，都从这里面取
        }else{
            String managerTag = ConversationManager.TAG;
            ConversationManager manager = ConversationManager.Holder.INSTANCE;
            messages = manager.notifyList;
            messagesByKey = manager.notifyMap;
            userInfoCache = manager.userInfoMap;
        }
    }

    public static void buildContentValues(NotificationListAdapter adapter, int index, int count) {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(VcallUtils.putIntAndGet(index, values, StringDecoder.decode("", ""), "", ""),
                Integer.valueOf(count));
    }

    // 处理入群申请或邀请的同意/拒绝，生成结果通知替换原通知
    public static void handleJoinResult(NotificationListAdapter adapter, BaseNotificationMsgContent msgc, boolean agree) {
        // Removes the original notification first. For a join request (type 3) or an invitation
        // (type 6) it copies the message's JSON, adds who acted plus a flag of 1 for agree or 0
        // for refuse, and parses the bytes into the matching result message. The result is stored
        // under its own gid, uid and type, the manager is told the list changed, and the
        // ControllerView updates its stored record. Any other type produces no result. If the JSON
        // or encoding step fails, the original stays removed and nothing replaces it.
        try {
            adapter.removeMessage(msgc);
            BaseNotificationMsgContent result = null;
            // Type 3 is a pending join request. Its result records the signed-in user as the
            // operator.
            if (msgc.getType() == 3) {
                JSONObject json = msgc.buildJson();
                JSONObject operator = new JSONObject();
                try {
                    // The operator object describes the signed-in user. A JSONException here is
                    // only logged, and the partly filled object is still attached below.
                    RoomInfo account = UserManager.instance.getCurrentUser();
                    operator.put(StringDecoder.decode("", ""), account.getUid());
                    operator.put(StringDecoder.decode("", ""), account.nickname);
                    operator.put(StringDecoder.decode("", ""), account.note);
                    operator.put(StringDecoder.decode("", ""), account.onlineCount);
                    operator.put(StringDecoder.decode("", ""), account.nftFlag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json.put(StringDecoder.decode("", ""), operator);
                // The same decoded key carries the decision in both branches, as 1 for agree and 0
                // for refuse. The result classes read this value back through isApproved.
                if (agree) {
                    json.put(StringDecoder.decode("", ""), 1);
                } else {
                    json.put(StringDecoder.decode("", ""), 0);
                }
                // The result's constructor takes the serialized JSON as bytes in the decoded
                // charset. The gid, uid and type read from result below come from that payload.
                result = new RequestJoinGroupResultMsgContent(json.toString()
                        .getBytes(StringDecoder.decode("", "")));
            } else if (msgc.getType() == 6) {
                JSONObject json = msgc.buildJson();
                // For invitations, the responding user comes from the message's own user JSON
                // rather than from the current account.
                json.put(StringDecoder.decode("", ""), msgc.buildUserJsonObj(false));
                if (agree) {
                    json.put(StringDecoder.decode("", ""), 1);
                } else {
                    json.put(StringDecoder.decode("", ""), 0);
                }
                result = new InviteJoinGroupResultMsgContent(json.toString()
                        .getBytes(StringDecoder.decode("", "")));
            }
            if (result != null) {
                // putMessage replaces any entry already stored under the same key and appends the
                // result to the end of the list.
                adapter.putMessage(ConversationManager.buildNotifyKey(result.gid, result.uid, result.getType()), result);
                ConversationManager.Holder.INSTANCE.onNotifyListChanged();
                // The operator id passed differs by type: invitations report msgc.operateUid, and
                // requests report msgc.uid, the requester. The stored record is found by the
                // original gid, uid and type, then given the result's type, JSON and time.
                if (msgc.getType() == 6) {
                    ((ControllerView) StateHolder.getInstance().value)
                            .updateNotifyResult(msgc.gid, msgc.uid, msgc.getType(), msgc.operateUid, result.getType(),
                            result.buildJson().toString(), result.time);
                } else if (msgc.getType() == 3) {
                    ((ControllerView) StateHolder.getInstance().value)
                            .updateNotifyResult(msgc.gid, msgc.uid, msgc.getType(), msgc.uid, result.getType(),
                            result.buildJson().toString(), result.time);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a caught exception, so the removed original disappears from the
        // screen in every case.
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a join failure code to its own toast string. Codes 2, 4 through 9, 11 and 51002 each
     * have a message. Any other code shows nothing.
     */
    public static void showErrorToast(NotificationListAdapter adapter, int code) {
        if (code == 7) {
            adapter.activity.showToast(R.string.group_join_error_7);
        } else if (code == 5) {
            adapter.activity.showToast(R.string.group_join_error_5);
        } else if (code == 8) {
            adapter.activity.showToast(R.string.group_join_error_8);
        } else if (code == 2) {
            adapter.activity.showToast(R.string.group_join_error_2);
        } else if (code == 4) {
            adapter.activity.showToast(R.string.group_join_error_4);
        } else if (code == 9) {
            adapter.activity.showToast(R.string.group_join_error_9);
        } else if (code == 6) {
            adapter.activity.showToast(R.string.group_join_error_6);
        } else if (code == 11) {
            adapter.activity.showToast(R.string.group_join_error_11);
        } else if (code == 51002) {
            adapter.activity.showToast(R.string.group_join_error_51002);
        }
    }

    // 返回成功时更新群状态并请求群详情
    public static void onJoinResponse(NotificationListAdapter adapter, int resultCode, Object data, BaseNotificationMsgContent msgc) {
        // Only resultCode 1 is handled, and data is then cast to String and parsed as JSON. When
        // the decoded field reads 1, the group is marked as state 1 locally and its details are
        // fetched. org.json's optInt returns 0 when that field is missing or not numeric, so
        // nothing happens in that case. A cast or parse failure is logged and swallowed, and
        // nothing changes.
        if (resultCode == 1) {
            try {
                String response = (String) data;
                if (new JSONObject(response).optInt(StringDecoder.decode("", "")) == 1) {
                    ChatMessageSender.getInstance().setGroupState(msgc.gid, 1);
                    String gid = msgc.gid;
                    GroupDetailCallback callback = new GroupDetailCallback(adapter, msgc);
                    GroupDetailRequest request = new GroupDetailRequest(gid, callback);
                    // GroupDetailCallback receives the adapter and the original message, so the
                    // response can update this list later.
                    HttpManager.getInstance().execute(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the row that just opened, so later taps and drags can close it.
     */
    @Override
    public void onSlideOpened(View view) {
        this.swipedItemView = (SlidingButtonScrollView) view;

    }

    // 点击某个侧滑菜单，就关闭掉另外一个侧滑菜单
    @Override
    public void onSlideDrag(SlidingButtonScrollView view) {
        // 如果Item打开状态,点击在别的item上面就关闭掉,否则相反
        if (isSwipeOpen() && swipedItemView != view) {
            // Only a different row causes the close. Dragging the row that is already open leaves
            // it alone.
            closeSwipedItem();
        }
    }

    /**
     * Precondition: swipedItemView is non-null, and every caller in this class checks isSwipeOpen
     * first. Resetting slides the row shut before the reference is dropped.
     */
    public void closeSwipedItem() {
        swipedItemView.reset();
        swipedItemView = null;
    }



    /**
     * The count and the items come straight from the shared list. Any change to that list must be
     * followed by notifyDataSetChanged before the ListView reads it again.
     */
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The view type is the message's numeric type, the same value getView switches on.
     */
    @Override
    public int getItemViewType(int position) {
        BaseNotificationMsgContent msg = messages.get(position);

        return msg.getType();
    }

    public interface NotificationCallback {
    }

    /**
     * Returns true exactly when a row's menu is open, meaning swipedItemView is set.
     */
    public Boolean isSwipeOpen() {

        return swipedItemView != null ? true : false;
    }

    /**
     * Each case binds one message type. Types 0, 1, 9, 10, 12, 13, 107, 108, 112, 113 and 114 use
     * a plain BaseViewHolder and reuse a recycled row only when the tag's class name equals
     * BaseViewHolder exactly. The other cases reuse a row by an instanceof check on their own
     * holder. In every handled case the holder is written back as the row's tag at the end, and
     * the next reuse check depends on that.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        int type = messages.get(position).getType();
        switch (type) {
            case 0:
            {
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;
                // This compares class names, not instanceof. A recycled row tagged with one of the
                // subclass holders therefore fails this check, even though that holder is a
                // BaseViewHolder.
                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    // Inflated without a parent. The holder comes from UiHelper.createCallback for
                    // this adapter and view.
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }
                // Type 0 binds only admin-change notices.
                if(msgc instanceof AdminManageMsgContent){//设置或者免除管理员
                    AdminManageMsgContent admc = (AdminManageMsgContent)msgc;
                    // There are four branches, by whether admin rights were assigned or removed
                    // and whether the notice is about the current user, but only the current-user
                    // test changes the binding. Notices about the current user show the group, and
                    // both targets open the group chat. Notices about someone else show that user:
                    // the avatar opens their profile, while the content area still opens the group
                    // chat.
                    if(admc.isAssigned()){
                        if(admc.isMyself()){//给自己应用管理员
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc);
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true,onAvatarClick, true,onAvatarClick);
                        }else{//给某个人设置管理员
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true,onAvatarClick, true,onLinkClick);
                        }
                    }else{//给某个管理员免除管理员
                        if(admc.isMyself()){//给自己移除管理员
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc);
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true,onAvatarClick, true,onAvatarClick);
                        }else{//给某个人移除管理员
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true,onAvatarClick, true,onLinkClick);
                        }
                    }
                }
                // The tag is stored last, so the next call for a recycled row finds this holder.
                convertView.setTag(holder);
            }
            break;
            default:
                // An unrecognised type gets a bare View with no tag, so it never passes any reuse
                // check.
                return new View(activity);
            case 6:
            {
                // Invitation rows. Each bind creates new listeners for the two response buttons,
                // tied to this message and replacing those left by the recycled row's previous
                // message.
                BaseNotificationMsgContent msgc = messages.get(position);
                TextPairHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && convertView.getTag() instanceof TextPairHolder) {
                    holder = (TextPairHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_invite, null);
                    holder = new TextPairHolder();
                    // bindHolderViews fills the shared fields first. The two extra buttons are
                    // looked up after it.
                    bindHolderViews(holder, convertView);
                    holder.firstText = (LMTextView) convertView.findViewById(R.id.txt_invite_first);
                    holder.secondText = (LMTextView) convertView.findViewById(R.id.txt_invite_second);
                }

                if(msgc instanceof InviteJoinGroupMsgContent){//有人邀请你入群
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc.uid);
                    bindUserAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onContentClick, true,onLinkClick);

                    holder.firstText.setOnClickListener(new GroupJoinClickListener(this, msgc));
                    holder.secondText.setOnClickListener(new GroupApplyClickListener(this, msgc));
                }
                convertView.setTag(holder);
            }
                break;
            case 7:
            {
                // Type 7 binds only accepted invitation results; refused ones arrive as type 8
                // with their own layout. The current user sees the group and a right-side button
                // that opens the group chat. The inviter and anyone else see the user with
                // left-side text.
                BaseNotificationMsgContent msgc = messages.get(position);
                InviteResultHolder holder = null;

                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof InviteResultHolder) {
                    holder = (InviteResultHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_invite_agreed, null);
                    holder = new InviteResultHolder();
                    bindHolderViews(holder, convertView);
                    holder.leftContainer = (ViewGroup) convertView.findViewById(R.id.layout_left);
                    holder.rightContainer =  (ViewGroup) convertView.findViewById(R.id.layout_right);
                    holder.leftText = (LMTextView) convertView.findViewById(R.id.txt_left);
                    holder.rightText = (LMTextView) convertView.findViewById(R.id.txt_right);
                }

                if(msgc instanceof InviteJoinGroupResultMsgContent){//同意或者不同意入群结果
                    InviteJoinGroupResultMsgContent msg_content = (InviteJoinGroupResultMsgContent)msgc;
                    if(msg_content.isApproved()){//同意了
                        if(msg_content.isMyself()) {//给操作者看到
                            holder.contentContainer.setTag(msgc);

                            holder.avatarView.setTag(msgc);
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                            // The right and left containers are toggled as a pair, so a recycled
                            // row shows only one of them.
                            holder.rightContainer.setVisibility(View.VISIBLE);
                            holder.leftContainer.setVisibility(View.GONE);

                            holder.rightText.setTag(msgc);
                            holder.rightText.setOnClickListener(onAvatarClick);
                        }else if(msg_content.isInviter()){//这个人是邀请人
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.rightContainer.setVisibility(View.GONE);
                            holder.leftContainer.setVisibility(View.VISIBLE);
                            // The formatted string gets an empty name here, while refusal rows for
                            // other users pass a name followed by a space.
                            holder.leftText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_agreed, ""));
                        }else{//其他人，给其他人看到的是普通文本格式
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.rightContainer.setVisibility(View.GONE);
                            holder.leftContainer.setVisibility(View.VISIBLE);
                            holder.leftText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_agreed, ""));
                        }
                    }


                }
                convertView.setTag(holder);
            }
                break;
            case 8:
            {
                // Refused invitation results. The current user sees the group, and both click
                // targets use onContentClick. Others see the user, and their text includes
                // msgc.uname followed by a space.
                BaseNotificationMsgContent msgc = messages.get(position);
                SingleTextHolder holder = null;

                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof SingleTextHolder) {
                    holder = (SingleTextHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_invite_refused, null);
                    holder = new SingleTextHolder();
                    bindHolderViews(holder, convertView);
                    ViewGroup rightContainer = (ViewGroup) convertView.findViewById(R.id.layout_right);
                    holder.messageText = (LMTextView) convertView.findViewById(R.id.txt_right_refused);
                }

                if(msgc instanceof InviteJoinGroupResultMsgContent){//拒绝入群结果
                    InviteJoinGroupResultMsgContent msg_content = (InviteJoinGroupResultMsgContent)msgc;
                    if(!msg_content.isApproved()){
                        if(msg_content.isMyself()) {//给操作者看到
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.gid);
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onContentClick, true,onContentClick);
                            holder.messageText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_refused, ""));
                        }else{//其他人
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.messageText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_refused, msgc.uname+" "));
                        }
                    }
                }
                convertView.setTag(holder);
            }
                break;
            case 3:
            {
                // Pending join requests, whose two response buttons get
                // NotificationJoinClickListener and GroupNotifyClickListener for this message.
                BaseNotificationMsgContent msgc = messages.get(position);
                RequestJoinHolder holder = null;
                if (convertView != null && convertView.getTag() != null
                        && convertView.getTag() instanceof RequestJoinHolder) {
                    holder = (RequestJoinHolder) convertView.getTag();

                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_request_join, null);
                    holder = new RequestJoinHolder();
                    bindHolderViews(holder, convertView);

                    holder.buttonContainer = (ViewGroup) convertView.findViewById(R.id.layout_request_buttons);
                    holder.statusText = (LMTextView) convertView.findViewById(R.id.txt_request_first);
                    holder.actionText = (LMTextView) convertView.findViewById(R.id.txt_request_second);
                }

                if(msgc instanceof RequestJoinGroupMsgContent){//申请你入群盟
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc.uid);
                    bindUserAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);

                    // The button container is made visible on every bind.
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    holder.statusText.setOnClickListener(new NotificationJoinClickListener(this, msgc));
                    holder.actionText.setOnClickListener(new GroupNotifyClickListener(this, msgc));
                }


                convertView.setTag(holder);
            }
                break;
            case 4:
            {
                // Accepted join requests, split three ways. The operator (isMyself) sees the group
                // and a right-side button that opens its chat. The judge sees the user with the
                // plain agreed text. Everyone else sees the same text with the approver's
                // operateUname in it.
                BaseNotificationMsgContent msgc = messages.get(position);
                JoinResultHolder holder = null;

                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof JoinResultHolder) {
                    holder = (JoinResultHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_request_agreed, null);
                    holder = new JoinResultHolder();
                    bindHolderViews(holder, convertView);
                    holder.leftContainer = (ViewGroup) convertView.findViewById(R.id.layout_left);
                    holder.rightContainer =  (ViewGroup) convertView.findViewById(R.id.layout_right);
                    holder.leftText = (LMTextView) convertView.findViewById(R.id.txt_left);
                    holder.rightText = (LMTextView) convertView.findViewById(R.id.txt_right);
                }

                if(msgc instanceof RequestJoinGroupResultMsgContent){//同意加入盟
                    RequestJoinGroupResultMsgContent msg_content = (RequestJoinGroupResultMsgContent)msgc;
                    if(msg_content.isApproved()){//同意了 加入盟
                        if(msg_content.isMyself()) {//给操作者看到
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc);
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                            holder.leftContainer.setVisibility(View.GONE);
                            holder.rightContainer.setVisibility(View.VISIBLE);
                            holder.rightText.setTag(msgc);
                            holder.rightText.setOnClickListener(onAvatarClick);
                        }else if(msg_content.isJudge()){//审批这个人是同意加入盟的
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.leftContainer.setVisibility(View.VISIBLE);
                            holder.rightContainer.setVisibility(View.GONE);
                            holder.leftText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_agreed, ""));
                        }
                        else{//其他人，给其他人看到的是普通文本格式
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.leftContainer.setVisibility(View.VISIBLE);
                            holder.rightContainer.setVisibility(View.GONE);
                            holder.leftText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_agreed, msg_content.operateUname+" "));
                        }
                    }
                }
                convertView.setTag(holder);
            }
                break;
            case 5:
            {
                // Refused join requests follow the same three-way split as type 4. The operator's
                // row, however, attaches no click listeners, because both flags are false, and
                // shows the approver's name in the right-side text.
                BaseNotificationMsgContent msgc = messages.get(position);
                ApprovalHolder holder = null;

                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ApprovalHolder) {
                    holder = (ApprovalHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_request_refused, null);
                    holder = new ApprovalHolder();
                    bindHolderViews(holder, convertView);
                    holder.leftContainer = (ViewGroup) convertView.findViewById(R.id.layout_left);
                    holder.rightContainer =  (ViewGroup) convertView.findViewById(R.id.layout_right);
                    holder.leftText = (LMTextView) convertView.findViewById(R.id.txt_left_refused);
                    holder.rightText = (LMTextView) convertView.findViewById(R.id.txt_right_refused);
                }
                if(msgc instanceof RequestJoinGroupResultMsgContent){//拒绝加入盟
                    RequestJoinGroupResultMsgContent msg_content = (RequestJoinGroupResultMsgContent)msgc;
                    if(!msg_content.isApproved()){
                        if(msg_content.isMyself()) {//给操作者看到
                            // No tags are set in this branch, because no listener that reads them
                            // is attached.
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, false, null, false,null);
                            holder.leftContainer.setVisibility(View.GONE);
                            holder.rightContainer.setVisibility(View.VISIBLE);
                            holder.rightText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_refused, msg_content.operateUname+" "));
                        }else if(msg_content.isJudge()){
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.leftContainer.setVisibility(View.VISIBLE);
                            holder.rightContainer.setVisibility(View.GONE);
                            holder.leftText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_refused, ""));
                        }
                        else{//其他人，给其他人看到的是普通文本格式
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                            holder.leftContainer.setVisibility(View.VISIBLE);
                            holder.rightContainer.setVisibility(View.GONE);
                            holder.leftText.setText(ResourceHelper.getInstance().getFormattedString(R.string.notify_join_refused, msg_content.operateUname+" "));
                        }

                    }
                }
                convertView.setTag(holder);
            }
                break;
            case 11:
            {
                // Group card messages. cardText is tagged with the group id and gets a
                // NotificationTagClickListener built for this message.
                BaseNotificationMsgContent msg = messages.get(position);
                GroupCardHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && convertView.getTag() instanceof GroupCardHolder) {
                    holder = (GroupCardHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_group_card, null);
                    holder = new GroupCardHolder();
                    bindHolderViews(holder, convertView);

                    holder.cardText = (LMTextView) convertView.findViewById(R.id.txt_group_card);
                }
                if(msg instanceof GroupCardMsgContent){//名片消息
                    GroupCardMsgContent msgc = (GroupCardMsgContent)msg;
                    holder.contentContainer.setTag(msg);
                    holder.avatarView.setTag(msgc.uid);
                    bindUserAvatar(holder, msg);
                    bindCommonActions(holder, msg, true, onContentClick, true,onLinkClick);

                    holder.cardText.setTag(msgc.gid);
                    holder.cardText.setOnClickListener(new NotificationTagClickListener(this, msg));
                }
                convertView.setTag(holder);
            }
                break;
            case 9:
            {
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {

                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }
                // Leave notices. Whether the leave was voluntary or not, a notice about the
                // current user shows the group with no click actions. A notice about another
                // member shows that member: the avatar opens their profile and the content area
                // opens the group chat.
                if(msgc instanceof LeaveGroupMsgContent){//离开群
                    LeaveGroupMsgContent msg_content = (LeaveGroupMsgContent)msgc;
                    if(msg_content.isActive()){//是自己主动离开的
                        if(msg_content.isMyself()){
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, false, null, false,null);
                        }else{
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                        }

                    }else{
                        if(msg_content.isMyself()){
                            bindGroupAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, false, null, false,null);
                        }else{//带退群成员的信息
                            holder.contentContainer.setTag(msgc);
                            holder.avatarView.setTag(msgc.uid);
                            bindUserAvatar(holder, msgc);
                            bindCommonActions(holder, msgc, true, onAvatarClick, true,onLinkClick);
                        }
                    }

                }
                convertView.setTag(holder);
            }
                break;
            case 12:
            {
                BaseNotificationMsgContent msg = messages.get(position);
                BaseViewHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }

                // The no-op listeners are built here, but the false flags mean bindCommonActions
                // does not attach them.
                if(msg instanceof LeavePrimeFamMsgContent){
                    holder.contentContainer.setTag(msg);
                    holder.avatarView.setTag(msg);
                    bindGroupAvatar(holder, msg);
                    bindCommonActions(holder, msg, false, new NoOpViewClickListener(this), false,new NoOpViewListener(this));
                }
                convertView.setTag(holder);
            }
            break;
            case 1:
            {
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate(R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }
                // Notices that a group was dissolved show the group with no click actions.
                if(msgc instanceof DismissGroupMsgContent){//盟或者团被解散
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, false, null, false,null);
                }
                convertView.setTag(holder);

            }
            break;
            case 10:
            {
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }

                // Group creation notices show the group avatar, and both targets open the group
                // chat.
                if(msgc instanceof CreateGroupMsgContent){//创建群
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc);
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                }
                convertView.setTag(holder);
            }
            break;
            case 13:
            {
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    // Uses its own layout that includes an action button. bindCommonActions shows
                    // and wires that button for CreateKingDomMsgContent, and bindGroupAvatar shows
                    // a local icon.
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_create_kingdom, null);
                    holder = UiHelper.createCallback(this, convertView);
                }

                if(msgc instanceof CreateKingDomMsgContent){//创建族长
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, false, null, false,null);
                }
                convertView.setTag(holder);
            }
            break;
            case 107:{
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;

                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }

                // The group-level notices of types 107, 113, 112, 114 and 108 all share this
                // binding: the group avatar, with both the content area and the avatar opening the
                // group chat.
                if(msgc instanceof GroupFreezeMsgContent){
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc);
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                }
                convertView.setTag(holder);

            }
            break;
            case 113:{
                //族长成功升级为盟
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;
                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();

                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }


                if(msgc instanceof  KindomToLegionSuccessToastMsgContent){
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc);
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                }
                convertView.setTag(holder);
            }


            break;
            case 112:{
                //族长今天将升级为盟
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;
                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();

                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }


                if(msgc instanceof  KindomToLegionEndDalyToastMsgContent){
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc);
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                }
                convertView.setTag(holder);
            }

            break;
            case 114:{
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;
                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();

                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }


                if(msgc instanceof  LegionJoinItemMsgContent){
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc);
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                }
                convertView.setTag(holder);
            }
            break;
            case 108:{
                //盟每月任务
                BaseNotificationMsgContent msgc = messages.get(position);
                BaseViewHolder holder = null;
                if (convertView != null && convertView.getTag() != null
                        && TextUtils.equals(UiHelper.getTagClassName(convertView), BaseViewHolder.class.getName())) {
                    holder = (BaseViewHolder) convertView.getTag();

                } else {
                    convertView = LayoutInflater.from(AppRuntime.context).inflate( R.layout.item_notify_common, null);
                    holder = UiHelper.createCallback(this, convertView);
                }


                if(msgc instanceof  LegionMontheTaskMsgContent){
                    holder.contentContainer.setTag(msgc);
                    holder.avatarView.setTag(msgc);
                    bindGroupAvatar(holder, msgc);
                    bindCommonActions(holder, msgc, true, onAvatarClick, true,onAvatarClick);
                }
                convertView.setTag(holder);
            }
            break;
        }
        // For every handled type this is the reused or newly inflated row. Only the default case
        // returns early.
        return convertView;
    }

    /**
     * Holder for refused join requests (type 5). It has text areas on both sides, and each row
     * shows one of them.
     */
    public class ApprovalHolder extends BaseViewHolder {
        public ViewGroup leftContainer;
        public ViewGroup rightContainer;
        public TextView leftText;
        public TextView rightText;
    }


    /**
     * Holder for refused invitation results (type 8).
     */
    public class SingleTextHolder extends BaseViewHolder {
        public TextView messageText;
    }
    /**
     * Holder for pending invitations (type 6), holding the two response buttons.
     */
    public class TextPairHolder extends BaseViewHolder {
        public TextView firstText;
        public TextView secondText;
    }
    /**
     * Holder for accepted join requests (type 4).
     */
    public class JoinResultHolder extends BaseViewHolder {
        public ViewGroup leftContainer;
        public ViewGroup rightContainer;
        public TextView leftText;
        public TextView rightText;
    }
    /**
     * Holder for accepted invitation results (type 7).
     */
    public class InviteResultHolder extends BaseViewHolder {
        public ViewGroup leftContainer;
        public ViewGroup rightContainer;
        public TextView leftText;
        public TextView rightText;
    }
    /**
     * Holder for group card messages (type 11).
     */
    public class GroupCardHolder extends BaseViewHolder {
        public TextView cardText;
    }
    /**
     * Holder for pending join requests (type 3). buttonContainer wraps the two response buttons.
     * The subclass holders are inner classes, so each one keeps a reference to the adapter.
     */
    public class RequestJoinHolder extends BaseViewHolder {
        public ViewGroup buttonContainer;
        public TextView statusText;
        public TextView actionText;
    }




    /**
     * Views shared by every notification layout. getView stores one instance per row as the row's
     * tag. The TextView fields are assigned LMTextView views, so LMTextView must be a TextView.
     */
    public static class BaseViewHolder {
        public View itemView;
        public ViewGroup contentContainer;
        public AvatarView avatarView;
        public LMTextView titleText;
        public LMTextView timeText;
        public LMTextView subtitleText;
        public TextView deleteButton;//删除按钮
        public TextView actionButton;//操作按钮
    }

    /**
     * Fills the shared holder fields from an inflated row. The content area is set to exactly the
     * screen width with wrap-content height. The cast at the end requires the root of every layout
     * using this method to be a SlidingButtonScrollView.
     */
    public final void bindHolderViews(BaseViewHolder holder, View convertView) {
        holder.itemView = convertView;
        holder.contentContainer = (ViewGroup) convertView.findViewById(R.id.layout_content);
        holder.avatarView = (AvatarView) convertView.findViewById(R.id.img_avatar);
        holder.titleText = (LMTextView) convertView.findViewById(R.id.txt_title);
        holder.timeText = (LMTextView) convertView.findViewById(R.id.txt_time);
        holder.subtitleText = (LMTextView) convertView.findViewById(R.id.txt_subtitle);
        holder.deleteButton = (LMTextView) convertView.findViewById(R.id.txt_delete);
        holder.actionButton = (LMTextView) convertView.findViewById(R.id.txt_action);
        holder.contentContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        ((SlidingButtonScrollView) holder.itemView).setSlidingButtonListener(this);
    }

    /**
     * Binds the title, time, subtitle width and click targets for one row. useContentTag and
     * useAvatarTag decide whether onContentClick and onAvatarClick are attached. When a flag is
     * false, no listener is set on that view here.
     */
    public final void bindCommonActions(BaseViewHolder holder, BaseNotificationMsgContent msgc, boolean useContentTag, View.OnClickListener onContentClick, boolean useAvatarTag, View.OnClickListener onAvatarClick){
        // The title text comes from the message's own buildNoticeDisplayContent, so each message
        // class decides what the row says.
        holder.titleText.setAppText(msgc.buildNoticeDisplayContent());
        // msgc.time is in milliseconds, and the difference is turned into whole seconds. For
        // example, a message 90,500 ms old passes 90.
        holder.timeText.setAppText(AppUtils.formatRelativeTime((System.currentTimeMillis() - msgc.time) / 1000));
        // indexOf scans the list, so each bind costs time linear in the list's length. Only the
        // last row gets the full screen width; every other row gets the screen width minus 82 dp.
        if(messages.indexOf(msgc) == messages.size()-1){
            // 最后一条占满屏宽
            holder.subtitleText.setWidth(DisplayUtils.getScreenWidth());
        }else{
            holder.subtitleText.setWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(82.0F));
        }
        if(useContentTag){
            holder.contentContainer.setOnClickListener(onContentClick);
        }
        if(useAvatarTag){
            holder.avatarView.setOnClickListener(onAvatarClick);
        }
        // A CreateKingDom message in a layout with an action button gets both its content area and
        // the button launching GroupEditActivity2 with the cost as a string, -1 and 207. This
        // replaces any content listener set just above. For every other row, the button is hidden
        // when the layout has one.
        if(msgc instanceof  CreateKingDomMsgContent && holder.actionButton != null){
            holder.contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateKingDomMsgContent ccc = (CreateKingDomMsgContent)msgc;
                    GroupEditActivity2.launch(activity, null, ccc.cost + "", -1, 207);


                }
            });
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateKingDomMsgContent ccc = (CreateKingDomMsgContent)msgc;
                    GroupEditActivity2.launch(activity, null, ccc.cost + "", -1, 207);


                }
            });
        }else{
            if(holder.actionButton != null){
                holder.actionButton.setVisibility(View.GONE);
            }
        }

        // Tapping anywhere on the row closes whichever row is open, including this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isSwipeOpen())
                {
                    closeSwipedItem();
                }
            }
        });

        // The delete button is tagged with the message so its listener can read it back.
        holder.deleteButton.setTag(msgc);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 点击侧划删除按钮后，先关闭侧滑，再删除数据

                if (isSwipeOpen())
                {
                    closeSwipedItem();
                }
                // After closing the open row, the prompt is shown for the tagged message. The
                // message is then removed from the list, and from the map under its rebuilt key.
                Object obj = v.getTag();
                if(obj != null && obj instanceof  BaseNotificationMsgContent){
                    ControllerView managedLayer = (ControllerView) StateHolder.getInstance().value;
                    BaseNotificationMsgContent bbb = (BaseNotificationMsgContent)obj;
                    managedLayer.showPrompt(bbb.gid, bbb.uid, bbb.getType());
                    messages.remove(msgc);
                    String key = ConversationManager.buildNotifyKey(msgc.gid, msgc.uid, msgc.getType());

                    messagesByKey.remove(key);

                    // When the last notification is deleted, the kind-7 entry under the decoded
                    // key is dropped from the manager's main list and that list is refreshed, so
                    // the main list no longer holds it.
                    if(messages.size() == 0){
                        ConversationManager manager = ConversationManager.Holder.INSTANCE;
                        if(manager.mainList.contains(7, StringDecoder.decode("", ""))){
                            UserList mainList = manager.mainList;
                            mainList.discard(mainList.find(7, StringDecoder.decode("", "")));
                            manager.refreshView(null);

                        }
                    }
                    // Refreshes only this adapter. The main list refresh above is a separate step.
                    notifyDataSetChanged();
                }

            }
        });
    }
    /**
     * A CreateKingDom message gets a fixed local icon and returns before the badge is set.
     * Otherwise, the cached group profile under kind 4 takes precedence over the avatar URL
     * carried in the message, with the default group image as the placeholder. The group badge is
     * then applied.
     */
    public final void bindGroupAvatar( BaseViewHolder holder, BaseNotificationMsgContent msg) {
        if(msg instanceof CreateKingDomMsgContent){
            holder.avatarView.showLocalImage(R.drawable.ic_notify_kingdom);

            return ;
        }

        String key = UserList.buildKey(4,msg.gid);
        UserInfo userInfo = userInfoCache.get(key);
        if(userInfo != null){
            holder.avatarView.loadImage(userInfo.avatarUrl, R.drawable.default_group_avatar, AvatarView.Scene.DEFAULT);
        }else{
            holder.avatarView.loadImage( msg.gavatar, R.drawable.default_group_avatar, AvatarView.Scene.DEFAULT);
        }

        holder.avatarView.setBadgeResource(R.drawable.ic_group_badge);

    }
    /**
     * Prefers the cached profile under kind 1 and the user id. A priority of 1 selects the
     * HIVE_AVART scene, and the badge comes from the profile's level. Without a cache entry, the
     * message's own avatar, NFT flag (1 selects the same scene) and uIsVerified value are used. A
     * badge icon of -1 means no badge is set.
     */
    public final void bindUserAvatar( BaseViewHolder holder, BaseNotificationMsgContent msg) {

        String key = UserList.buildKey(1, msg.uid);
        UserInfo userInfo = userInfoCache.get(key);
        if(userInfo != null){
            holder.avatarView.loadImage(userInfo.avatarUrl, R.drawable.default_user_avatar, userInfo.priority == 1?AvatarView.Scene.HIVE_AVART:AvatarView.Scene.DEFAULT );
            int rankIcon = RoomInfo.getBadgeIcon(userInfo.level);
            if(rankIcon != -1){
                holder.avatarView.setBadgeResource(rankIcon);
            }

        }else{
            holder.avatarView.loadImage( msg.uavatar, R.drawable.default_user_avatar, msg.getuNft() == 1 ? AvatarView.Scene.HIVE_AVART:AvatarView.Scene.DEFAULT);
            int rankIcon = RoomInfo.getBadgeIcon(msg.uIsVerified);
            if(rankIcon != -1){
                holder.avatarView.setBadgeResource(rankIcon);
            }

        }


    }

    /**
     * Keeps one entry per key. An existing entry is removed from the list and the new one
     * appended, so a replacement moves to the end. For example, with the list [A, B] and a B2
     * stored under B's key, the list becomes [A, B2].
     */
    public final void putMessage(String key, BaseNotificationMsgContent msg) {
        if (messagesByKey.containsKey(key)) {
            messages.remove(messagesByKey.get(key));
            messagesByKey.put(key, msg);
            messages.add(msg);
        } else {
            messagesByKey.put(key, msg);
            messages.add(msg);
        }
    }
    /**
     * The key is rebuilt from the message's gid, uid and type, so it matches the key used when the
     * message was stored only if those fields are unchanged. ArrayList.remove uses equals, so the
     * first equal entry is the one removed.
     */
    public final void removeMessage(BaseNotificationMsgContent msg) {
        messages.remove(msg);
        String key = ConversationManager.buildNotifyKey(msg.gid, msg.uid, msg.getType());
        messagesByKey.remove(key);
    }
}
