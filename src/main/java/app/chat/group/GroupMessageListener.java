/*
 * Callback contract that hands a received group live apply list to a listener.
 */
package app.chat.group;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;

public interface GroupMessageListener {

    void onMessage(GroupLiveApplyList apply);
}
