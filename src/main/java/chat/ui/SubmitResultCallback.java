/*
 * Handles the reply to a submission made from a ChatFragment. A failure shows the message as a
 * toast through the fragment's context. A success builds an Intent from the fragment's flags and
 * the request's score and comment, hands it to ActivityLauncher and dismisses the fragment.
 */
package chat.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.sobot.chat.api.model.CommonModel;

import app.download5.ResultCallback;
import app.boot.KeyResolver;
import evaluate.ChatAttachment;
import chatutil.ActivityLauncher;
import toast.ToastHelper;

public class SubmitResultCallback implements ResultCallback {

    public final ChatFragment fragment;
    public final ChatAttachment request;

    public SubmitResultCallback(ChatFragment fragment, ChatAttachment request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onFailure(Exception exception, String msg) {
        try {
            // getContext() is null once the fragment is detached. Any exception from the toast is
            // caught, so this path does not throw.
            ToastHelper.showToast(fragment.getContext(), msg, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Object result) {
        CommonModel model = (CommonModel) result;
        Intent intent = new Intent();
        intent.setAction(KeyResolver.resolveKey("", ""));
        intent.putExtra(KeyResolver.resolveKey("", ""), true);
        intent.putExtra(KeyResolver.resolveKey("", ""), fragment.finishFlag);
        intent.putExtra(KeyResolver.resolveKey("", ""), fragment.exitFlag);
        intent.putExtra(KeyResolver.resolveKey("", ""), fragment.evaluateMode);
        // The score extra is present only for a non-empty scoreValue, which must parse as an int
        // such as "5"; otherwise parseInt throws.
        if (!TextUtils.isEmpty(request.scoreValue)) {
            intent.putExtra(KeyResolver.resolveKey("", ""), Integer.parseInt(request.scoreValue));
        }
        intent.putExtra(KeyResolver.resolveKey("", ""), request.comment);
        ActivityLauncher.launch(fragment.appContext, intent);
        // The fragment is dismissed on every successful reply, whatever the result object holds.
        fragment.dismiss();
    }
}
