/*
 * Handles a group detail result for one message. On success it stores privilege status in
 * PrivilegeCache, records the group's level on the owning ChatMessageSender, runs the permission
 * check, requests group user info and then fills the message. On any other result it only fills
 * the message, so fillFromMessage runs on both paths.
 */
package app.chat6;

import app.chat.sync.GroupService;
import app.chat.sync.PrivilegeCache;
import app.listener2.Callback;
import util.strings.StringDecoder;

import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.view.BO.GroupDetailBo;

import io.rong.imlib.model.Message;

public class GroupDetailCallback implements Callback {
    public final ChatMessageSender owner;
    public final BaseMsg msg;
    public final Message message;

    public GroupDetailCallback(ChatMessageSender client, BaseMsg msg, Message message) {
        owner = client;
        this.msg = msg;
        this.message = message;
    }

    @Override
    public void onResult(int code, Object result) {
        // Code 1 with a GroupDetailBo is the success path; the instanceof test alone already
        // excludes null.
        if (code == 1 && result != null && result instanceof GroupDetailBo) {
            GroupDetailBo detail = (GroupDetailBo) result;
            int mode = PrivilegeCache.DEFAULT_MODE;
            PrivilegeCache cache = PrivilegeCache.PrivilegeCacheHolder.INSTANCE;
            // The status is stored before checkPermission runs for the same followCount and
            // targetId.
            cache.putStatus(detail.getUserInfo().followCount, msg.targetId, detail.minLevel);
            owner.setGroupState(msg.targetId, detail.maxLevel);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            cache.checkPermission(detail.getUserInfo().followCount, msg.targetId);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            detail.toString();
            GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(detail);
            // The message is filled last, after the cache and the group state have been updated.
            msg.fillFromMessage(message);

        } else {
            msg.fillFromMessage(message);
        }
    }
}
