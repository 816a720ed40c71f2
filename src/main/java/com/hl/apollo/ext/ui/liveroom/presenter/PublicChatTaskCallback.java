/*
 * Turns a task pushed to the public chat into an ApolloTaskMsgContent message. The response
 * supplies the text, and also a button image unless its action metadata is absent or has points of
 * -1. A TaskMsgConfirmCallback attached to the message dispatches the action later. The message is
 * appended through the page's messageListController, after which a dismiss is reported for the
 * prompt.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.strings.StringLookup;
import app.data.Prompt;
import app.data.Response2;
import app.live.room.LiveRoomFragment3;

import com.hl.apollo.ext.dispacher.UICallback;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.tallavik.immsgmodel.ApolloTaskMsgContent;

import java.util.Map;

class PublicChatTaskCallback extends UICallback {
    public final TaskWatchLivePresenter presenter;
    public PublicChatTaskCallback(TaskWatchLivePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public boolean handle(int type, Map<String, Object> data) {
        Object obj = data.get(StringLookup.lookup("", ""));
        // A payload without a Response2 is still reported as handled, so no message is added and
        // no dismiss is reported.
        if (!(obj instanceof Response2)) {
            return true;
        }
        Response2 response = (Response2) obj;
        // This is null when the data carries no Prompt; the null is passed on to the confirm
        // callback and to the report call.
        Prompt holder = TaskWatchLivePresenter.getTaskInfo(presenter, data);

        ApolloTaskMsgContent msgContent = new ApolloTaskMsgContent();
        msgContent.setContent(response.description);
        if (response.meta != null && response.meta.points != -1) {
            msgContent.setButton(response.imageUrl);
        }
        msgContent.setCall(new TaskMsgConfirmCallback(this, response, holder));

        // The cast means this callback needs the page to be a LiveRoomFragment3. A null controller
        // skips the message but still reports the dismiss.
        ChatMessageListController messageListController = ((LiveRoomFragment3) presenter.fragment).messageListController;
        if (messageListController != null) {
            messageListController.addMessage(msgContent);
        }

        Prompt.reportDismiss(holder);
        return true;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return presenter.fragment.getViewLifecycleOwner();
    }
}
