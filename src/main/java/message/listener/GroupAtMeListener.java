/*
 * Data observer that adds the wrapped group message to a user's at-me list. On each user info
 * change it rebuilds a GroupDetailBo and parses its extra info. It shows the updated detail only
 * when no entry already has the message's mediaUrl as its name.
 */
package message.listener;

import android.text.TextUtils;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.view.BO.GroupDetailBo;

import java.util.List;

/**
 * @ 我的群消息监听
 */
public class GroupAtMeListener extends DataObserver {

    public final GroupMsg groupMsg;

    public GroupAtMeListener(GroupMsg groupMsg) {
        this.groupMsg = groupMsg;
    }

    @Override
    public void onUserInfoChanged(int i, UserInfo userInfo, String str) {
        // Without user info there is no group detail to build, so the call returns.
        if (userInfo == null) {
            return;
        }
        GroupDetailBo groupDetailBo = new GroupDetailBo();
        groupDetailBo.userInfo = userInfo;
        groupDetailBo.parseExtraInfo();
        List<GroupDetailBo.AtMeInfo> atMeList = groupDetailBo.atMeList;
        boolean exits = false;
        // Linear scan by name; a match means the message is already recorded, so nothing is added
        // or shown.
        for (int index = 0; index < atMeList.size(); index++) {
            GroupDetailBo.AtMeInfo atMeInfo = atMeList.get(index);
            if (TextUtils.equals(groupMsg.mediaUrl, atMeInfo.name)) {
                exits = true;
                break;
            }
        }

        if (!exits) {
            GroupDetailBo.AtMeInfo atMeInfo = new GroupDetailBo.AtMeInfo();
            BaseMsg msg = groupMsg;
            atMeInfo.name = msg.mediaUrl;
            // timestamp must hold a long, or NumberFormatException escapes the callback.
            atMeInfo.time = Long.parseLong(msg.timestamp);
            atMeList.add(atMeInfo);
            groupDetailBo.atMeList = atMeList;
            ((ControllerView) StateHolder.getInstance().value).showGroupInfo(groupDetailBo);
        }

    }
}
