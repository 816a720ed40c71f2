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
        owner.cancelButton = view.findViewById(R.ViewIds.ccvvjj);
        owner.cancelButton.setOnClickListener(owner);
        owner.rewardView = view.findViewById(R.ViewIds.ccwwll);
        owner.countText = view.findViewById(R.ViewIds.jjiiee);
        owner.progressBar = view.findViewById(R.ViewIds.ggllkk);
        owner.titleText = view.findViewById(R.ViewIds.jjccgg);
        owner.descriptionText = view.findViewById(R.ViewIds.jjcchh);
        owner.confirmText = view.findViewById(R.ViewIds.jjeemm);
        owner.confirmText.setOnClickListener(owner);
        TaskRewardDialog.refreshView(owner);
    }
}
