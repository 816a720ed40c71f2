package dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.tip.TipBar;

/**
 * The prompt that asks the user to turn on a permission (the message list asks for notifications once the user
 * opened a chat, as does the audio chat host page). Its open button hands on to the listener's onClick (which opens
 * the app's settings), its close button to onClose; both dismiss the prompt.
 */
public class PermissionDialog extends LMDialogProxy implements View.OnClickListener {

    /** Where the prompt comes from. */
    public enum OriginType {
        NOTIFICATION_PERMISSION_LETTER,
        NOTIFICATION_PERMISSION_FOLLOW_HOST
    }

    public final OriginType originType;
    public final TipBar.Listener listener;

    public PermissionDialog(Activity activity, OriginType originType, TipBar.Listener listener) {
        super(activity);
        this.originType = originType;
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.setLayout(R.layout.wwcc);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        findViewById2(R.id.xxjj).setOnClickListener(this);
        findViewById2(R.id.aakkzz).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view.getId() == R.id.xxjj) {
                listener.onClick();
            } else {
                listener.onClose();
            }
        }
        dismiss();
    }
}
