/*
 * Handles the answer to a group request from GroupEditActivity2. On code 1 with a group detail
 * present, it writes the submitted values into that detail and takes the account and link from the
 * returned Link when it has a title. It then pushes the new state to ChatMessageSender and
 * GroupService, opens ChatActivity for the group and finishes the screen. Every code, success or
 * not, ends in showResult.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.bridge2.PermissionUtils;
import app.chat.sync.GroupService;
import app.chat4.ChatActivity;
import app.chat6.ChatMessageSender;
import app.invite.GroupEditActivity2;
import app.listener2.Callback;
import app.util2.ActivityUtil;
import app.userlist2.ItemList;
import app.userlist2.Link;
import com.hl.letter.data.UserInfo;
import java.util.Objects;
import app.net3.UserManager;

public class GroupDetailCallback implements Callback {

    public final GroupEditActivity2 host;
    public final String groupName;

    public final String remark;
    public final ItemList.Item badge;

    public GroupDetailCallback(GroupEditActivity2 host, String groupName, String remark, ItemList.Item badge) {
        this.host = host;
        this.groupName = groupName;
        this.remark = remark;
        this.badge = badge;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            if (host.groupDetail != null) {
                host.groupDetail.setStatus(1);
                // The constructor's groupName becomes the user account, remark becomes the
                // detail's groupName, and the badge's name becomes the avatar URL.
                host.groupDetail.userInfo.account = groupName;
                host.groupDetail.groupName = remark;
                host.groupDetail.userInfo.avatarUrl = badge.name;
                host.groupDetail.memberType = 1;
                // data is cast without a type check, so a success payload that is not a Link
                // throws; a null payload skips the copy below and keeps the earlier account and
                // result text.
                Link link = (Link) data;

                // A non-empty title becomes host.groupAccount and the account and user id of the
                // detail's UserInfo, and the link's url becomes resultText, which the chat screen
                // receives below.
                if (link != null && !TextUtils.isEmpty(link.title)) {
                    host.resultText = link.url;
                    host.groupAccount = link.title;
                    host.groupDetail.getUserInfo().account = link.title;
                    host.groupDetail.getUserInfo().userId = link.title;
                }
                // Only when the current user has no frameUrl are the status set again and the
                // whole detail saved through ChatMessageSender.
                if (TextUtils.isEmpty(UserManager.instance.getUser().frameUrl)) {
                    host.groupDetail.status = 1;
                    ChatMessageSender.getInstance().updateGroupDetail(host.groupDetail);
                }


                // Uses groupAccount, which the link title may have just replaced, so this call
                // must come after the copy above.
                ChatMessageSender.getInstance().setMemberState(host.groupAccount, 1);
                GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(host.groupDetail);
                UserInfo info = host.groupDetail.getUserInfo();
                String linkUrl = host.resultText;
                // The chat screen opens only when the detail's UserInfo is non-null; finish runs
                // either way.
                if (host != null && info != null) {
                    Intent intent = new Intent();
                    intent.setClass(host, ChatActivity.class);
                    intent.putExtra(ChatActivity.TAG3, info);
                    intent.putExtra(ChatActivity.EXTRA_SOURCE, 12);
                    intent.putExtra(ChatActivity.extraSource2, linkUrl);
                    AppRuntime.Bridge bridge = AppRuntime.bridge;
                    String[] permissions = ActivityUtil.permissionPairOne;
                    Objects.requireNonNull((NotifyBridge) bridge);
                    // ChatActivity is started for result with request code 202 and the
                    // permissionPairOne set, carrying the user info, source 12 and the link url as
                    // extras.
                    PermissionUtils.startForResultWithPermissions(host, intent, permissions, null, 202);
                }
                host.finish();
            }
        }

        // Reached for every code, including after finish on success, so the screen reports the
        // outcome in each case.
        host.showResult(code);
    }
}
