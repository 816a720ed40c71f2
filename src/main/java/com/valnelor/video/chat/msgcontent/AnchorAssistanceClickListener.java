/*
 * Stops the timer on the call object attached to an anchor-assistance task message when that
 * message is clicked; the view holder given to the constructor is not kept.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.dispatch.DispatchAdapter;

import com.tallavik.immsgmodel.AnchorAssistanceTaskMsgContent;

public class AnchorAssistanceClickListener implements View.OnClickListener {

    public final AnchorAssistanceTaskMsgContent content;

    public AnchorAssistanceClickListener(ChatMessageListController.GuideMessageViewHolder holder, AnchorAssistanceTaskMsgContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // With no call attached the click does nothing, and a call that is not a DispatchAdapter
        // would throw ClassCastException at the cast.
        if (content.getCall() != null) {
            ((DispatchAdapter) content.getCall()).stopTimer();
        }
    }
}
