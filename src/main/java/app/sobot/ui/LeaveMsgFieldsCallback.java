/*
 * Receives a SobotLeaveMsgParamModel result for SobotPostMsgFragment. On failure it passes the
 * sobot_try_again text to y7. On success with a non-empty field list it shows B1 and E1 and hands
 * the list to FormRenderer.render.
 */
package app.sobot.ui;

import android.view.View;

import com.sobot.chat.api.model.SobotLeaveMsgParamModel;
import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.download5.ResultCallback;

import forms.FormRenderer;

import chatutil.DialogUtils;

public class LeaveMsgFieldsCallback implements ResultCallback {
    public final SobotPostMsgFragment fragment;

    public LeaveMsgFieldsCallback(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, String s) {
        try {
            // Any exception while looking up or passing the text is swallowed.
            fragment.y7(DialogUtils.getString(fragment.p7(), "sobot_try_again"));
        } catch (Exception ignored) {
            // empty
        }
    }

    @Override
    public void onSuccess(Object response) {
        SobotLeaveMsgParamModel paramModel = (SobotLeaveMsgParamModel) response;
        // A null model, a null list or an empty list leaves B1, E1 and W1 as they were.
        if (paramModel == null || paramModel.getField() == null
                || paramModel.getField().size() == 0) {
            return;
        }

        fragment.B1.setVisibility(View.VISIBLE);
        fragment.E1.setVisibility(View.VISIBLE);
        // W1 is stored first because the same list is passed to FormRenderer.render below.
        fragment.W1 = paramModel.getField();
        FormRenderer.render(fragment.p7(), fragment.p7(), fragment.W1, fragment.J1, fragment);
    }
}
