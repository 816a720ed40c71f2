/*
 * Listener for the award dialog that TaskWatchLivePresenter opens. Closing the dialog reports a
 * view of the prompt. Confirming may rewrite the award's action metadata, then dispatches that
 * action against the presenter's fragment and reports a click.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import app.condition.parse.ServerConfig;
import app.strings.StringLookup;
import app.data.Prompt;
import app.data.Response2;
import listener.TaskDialogListener;

import action.ActionDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardDialogCallback implements TaskDialogListener {
    public final Prompt holder;
    public final Response2 award;
    public final TaskWatchLivePresenter presenter;

    public AwardDialogCallback(TaskWatchLivePresenter presenter, Prompt holder, Response2 response) {
        this.presenter = presenter;
        this.holder = holder;
        this.award = response;
    }

    @Override
    public void dismiss() {
        Prompt.reportView(holder);
    }

    @Override
    public void ok() {
        // 需要加一些扩展数据
        if (award.meta != null && award.meta.points == 4) {
            // When points is 4, the action is switched to 11 and its name is replaced by a JSON
            // object that carries ServerConfig.CDN_BASE. The change is made on the shared award
            // object, so a second ok() sees 11 and skips the rewrite.
            award.meta.points = 11;
            try {
                JSONObject json = new JSONObject();
                json.putOpt(StringLookup.lookup("", ""), ServerConfig.CDN_BASE);
                award.meta.name = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ActionDispatcher.dispatch(award.meta, presenter.fragment);
        Prompt.reportClick(holder);
    }
}
