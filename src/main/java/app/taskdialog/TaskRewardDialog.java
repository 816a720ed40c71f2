/*
 * Shows a task's progress toward a reward and lets the user claim the reward once the target is
 * reached. The constructor copies progress, target, image, name and task id from a chat item.
 * DialogViewBinder then fills the view fields and calls refreshView, which works out completed and
 * redraws. onClick either submits a TaskIdRequest, whose ProgressCallback lowers the progress and
 * redraws, or, when the task is unfinished, dismisses the dialog and reports through the
 * listener's error listener.
 */
package app.taskdialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import app.chat.model.ChatItemWrapper;
import app.chat.send.ChatListCallback;
import app.chat.send.GiftDialogCallback;
import app.format.TextHelper;
import app.widget5.LoadingImageView;

public class TaskRewardDialog implements View.OnClickListener {

    public interface Listener {
    }

    public Handler handler;
    public int currentProgress;
    public int targetProgress;
    public String imageUrl;
    public String rewardName;
    public Context context;
    public String taskUrl;
    public Listener listener;
    public View cancelButton;
    public BaseDialog dialog;
    public LoadingImageView rewardView;
    public LMTextView countText;
    public ProgressBar progressBar;
    public LMTextView titleText;
    public LMTextView descriptionText;
    public LMTextView confirmText;
    /**
     * Only refreshView sets this, and onClick reads it to choose between claiming and closing.
     */
    public boolean completed;

    public TaskRewardDialog(Context context, ChatItemWrapper itemWrapper, Handler handler, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        // If the item or its content is null, targetProgress stays 0, so refreshView treats any
        // non-negative progress as completed.
        if (itemWrapper != null) {
            this.currentProgress = itemWrapper.count;
        }

        if (itemWrapper != null && itemWrapper.content != null) {
            targetProgress = itemWrapper.content.kind;
            imageUrl = itemWrapper.content.image;
            rewardName = itemWrapper.content.name;
            taskUrl = itemWrapper.content.id;
        }
    }

    public static void refreshView(TaskRewardDialog reward) {
        // Reaching the target exactly counts as done, so 100 of 100 is completed.
        reward.completed = reward.currentProgress >= reward.targetProgress;
        reward.rewardView.loadWithCallback(reward.imageUrl, 0, null);
        reward.rewardView.setAlpha(reward.currentProgress >= reward.targetProgress ? 1.0F : 0.5F);
        reward.titleText.setAppText(reward.rewardName);
        StringBuilder sb = new StringBuilder();
        // Progress of 1000 and above is shown in thousands
        TextHelper.appendAll(sb, reward.currentProgress < 1000 ? TextHelper.concatIntString(reward.currentProgress, "") : androidx.browser.trusted.p_2.b("", "", androidx.appcompat.widget.c_2.s(reward.currentProgress / 1000)), "", "");
        androidx.appcompat.widget.c_2.z(sb, reward.targetProgress, reward.countText);
        reward.progressBar.setMax(reward.targetProgress);
        reward.progressBar.setProgress(reward.currentProgress);
        // ccbbuu is also the label ProgressCallback puts back after a failed claim.
        reward.confirmText.setAppText(reward.completed ? R.string.ccbbuu : R.string.ccbbww);
        if (reward.completed) {
            reward.descriptionText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ccbbxx, new Object[] {reward.rewardName}));
        } else {
            reward.descriptionText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ccbbyy, new Object[] {TextHelper.appendIntAndString(new StringBuilder(), reward.currentProgress, ""), reward.rewardName, TextHelper.appendIntAndString(new StringBuilder(), reward.targetProgress, ""), reward.rewardName}));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.jjeemm) {
            if (completed) {
                // Changes the label while the claim is in flight. ProgressCallback sets it back
                // only on failure, and on success the label is redrawn through refreshView.
                confirmText.setAppText(R.string.ccbbvv);
                TaskIdRequest request = new TaskIdRequest(taskUrl, new ProgressCallback(this));
                HttpManager.getInstance().submit(request);
            } else {
                dialog.dismiss();
                // The listener must be a GiftDialogCallback here. If the error listener it holds
                // is null, the error call is skipped.
                ChatListCallback.ErrorListener errorListener = ((GiftDialogCallback) listener).dialog.errorListener;
                if (errorListener != null) {
                    errorListener.onError();
                }
            }
        } else if (id == R.id.ccvvjj) {
            // R.id.ccvvjj is the id DialogViewBinder uses to find cancelButton.
            dialog.dismiss();
        }
    }
}
