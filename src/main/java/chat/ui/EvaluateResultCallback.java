/*
 * Handles the reply to a request made from ChatActivity. A failure shows the message as a toast. A
 * success packs the activity's flags and the request's score and comment into an Intent, hands it
 * to ActivityLauncher and finishes the activity.
 */
package chat.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.sobot.chat.api.model.CommonModel;

import app.download5.ResultCallback;
import app.boot.KeyResolver;

import screen.ChatActivity;
import chatutil.ActivityLauncher;
import toast.ToastHelper;

import evaluate.ChatAttachment;

public class EvaluateResultCallback implements ResultCallback {

    public final ChatActivity activity;
    public final ChatAttachment request;

    public EvaluateResultCallback(ChatActivity activity, ChatAttachment request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFailure(Exception exception, String msg) {
        try {
            // Any exception from showing the toast is caught, so the failure path never throws.
            ToastHelper.showToast(activity, msg, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Object result) {
        CommonModel model = (CommonModel) result;
        Intent intent = new Intent();
        intent.setAction(KeyResolver.resolveKey("", ""));
        intent.putExtra(KeyResolver.resolveKey("", ""), true);
        intent.putExtra(KeyResolver.resolveKey("", ""), activity.finishFlag);
        intent.putExtra(KeyResolver.resolveKey("", ""), activity.exitFlag);
        intent.putExtra(KeyResolver.resolveKey("", ""), activity.evaluateMode);
        // scoreValue is added only when it is non-empty. It must then hold a decimal integer such
        // as "4", since parseInt throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(request.scoreValue)) {
            intent.putExtra(KeyResolver.resolveKey("", ""), Integer.parseInt(request.scoreValue));
        }
        intent.putExtra(KeyResolver.resolveKey("", ""), request.comment);
        ActivityLauncher.launch(activity.appContext, intent);
        // The activity closes on every successful reply, whatever the result object holds.
        activity.finish();
    }
}
