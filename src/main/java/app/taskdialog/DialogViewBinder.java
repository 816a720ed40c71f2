/*
 * Once the dialog's layout exists, stores its views in the TaskRewardDialog fields, sends clicks
 * on both clickable views to the owner's onClick, and draws the first state.
 */
package app.taskdialog;

import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogViewBinder implements BaseDialog.ViewCallback {
    public final TaskRewardDialog owner;

    public DialogViewBinder(TaskRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onViewCreated(BaseDialog dialog, View view) {
        owner.cancelButton = view.findViewById(R.id.ccvvjj);
        owner.cancelButton.setOnClickListener(owner);
        owner.rewardView = view.findViewById(R.id.ccwwll);
        owner.countText = view.findViewById(R.id.jjiiee);
        owner.progressBar = view.findViewById(R.id.ggllkk);
        owner.titleText = view.findViewById(R.id.jjccgg);
        owner.descriptionText = view.findViewById(R.id.jjcchh);
        owner.confirmText = view.findViewById(R.id.jjeemm);
        owner.confirmText.setOnClickListener(owner);
        // This call must come last, because refreshView reads every field assigned above and fails
        // on any that is still null.
        TaskRewardDialog.refreshView(owner);
    }
}
