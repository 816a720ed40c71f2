/*
 * Click handler for the task badge. A tap dispatches the stored response's action metadata against
 * the owning presenter's fragment, then reports a click for the prompt, which may be null.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import android.view.View;

import app.data.Prompt;
import app.data.Response2;

import action.ActionDispatcher;

public final class TaskButtonClickListener implements View.OnClickListener {
    public final TaskBadgeCallback owner;
    public final Response2 award;
    public final Prompt holder;

    public TaskButtonClickListener(TaskBadgeCallback owner, Response2 response2, Prompt holder) {
        this.owner = owner;
        this.award = response2;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(award.meta, owner.presenter.fragment);
        Prompt.reportClick(holder);
    }
}
