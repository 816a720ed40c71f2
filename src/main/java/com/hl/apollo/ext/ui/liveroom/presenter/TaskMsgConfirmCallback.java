/*
 * Callback attached to a public-chat task message. onConfirm and onCall share one path: they
 * dispatch the response's action metadata against the fragment of the presenter reached through
 * the owning PublicChatTaskCallback, then report a click on the prompt.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import app.data.Prompt;
import app.data.Response2;

import action.ActionDispatcher;

import com.tallavik.immsgmodel.ApolloTaskMsgContent;

public final class TaskMsgConfirmCallback implements ApolloTaskMsgContent.ApolloTaskCall {
    public final PublicChatTaskCallback owner;
    public final Response2 award;
    public final Prompt holder;

    public TaskMsgConfirmCallback(PublicChatTaskCallback owner, Response2 response, Prompt holder) {
        this.owner = owner;
        this.award = response;
        this.holder = holder;
    }

    /** What a tap on the task message's button runs (DispatchClickListener). */
    public final void onConfirm() {
        onCall();
    }

    public final void onCall() {
        ActionDispatcher.dispatch(award.meta, owner.presenter.fragment);
        Prompt.reportClick(holder);
    }
}
