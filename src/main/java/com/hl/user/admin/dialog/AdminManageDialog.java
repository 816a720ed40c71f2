package com.hl.user.admin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

/**
 * The user card's manage panel (AnchorInfoDialog, ReportHelper.dialog): the host, or a super admin, makes the user an
 * admin, the host also a super admin, or takes the role back when the user holds it already. The choice goes to
 * ManageListener.onManage (true for the super admin role); the panel's owner dismisses it.
 */
public class AdminManageDialog extends LMDialogProxy implements View.OnClickListener {

    public static final String TAG = "AdminManageDialog";

    /** The role of the one who manages: the host of the room, a super admin, an artifact admin or an admin. */
    public enum TYPE {
        ANCHOR,
        SUPER_ADMIN,
        ARTIFACT_ADMIN,
        ADMIN
    }

    public interface ManageListener {
        void onManage(boolean isAdmin);
    }

    public TYPE type;
    public int level;
    /** Whether the user holds an admin role already (ReportHelper.loading). */
    public boolean targetAdmin;
    public boolean submitting;
    public boolean sent;
    public boolean muted;
    public boolean kickable;
    public int reportType;
    public ManageListener listener;

    public AdminManageDialog(Context context, TYPE type, int level, boolean targetAdmin, boolean submitting, boolean sent,
                             boolean muted, boolean kickable, int reportType, ManageListener listener) {
        super(context);
        this.type = type;
        this.level = level;
        this.targetAdmin = targetAdmin;
        this.submitting = submitting;
        this.sent = sent;
        this.muted = muted;
        this.kickable = kickable;
        this.reportType = reportType;
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = TAG;
        builder.setLayout(R.layout.dialog_admin_manage, -1, -2);
        builder.gravity = Gravity.BOTTOM;
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        TextView adminView = findViewById2(R.id.admin_manage_admin);
        View superView = findViewById2(R.id.admin_manage_super);
        adminView.setText(targetAdmin ? R.string.admin_manage_remove : R.string.admin_manage_set);
        adminView.setVisibility(type == TYPE.ANCHOR || type == TYPE.SUPER_ADMIN ? View.VISIBLE : View.GONE);
        superView.setVisibility(type == TYPE.ANCHOR && !targetAdmin ? View.VISIBLE : View.GONE);
        adminView.setOnClickListener(this);
        superView.setOnClickListener(this);
        findViewById2(R.id.admin_manage_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.admin_manage_cancel) {
            dismiss();
        } else if (listener != null) {
            listener.onManage(id == R.id.admin_manage_super);
        }
    }
}
