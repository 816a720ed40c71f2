/*
 * Builds a centred, untitled dialog of 288 by 224 dp from a layout. It keeps a clone of
 * UserManager's current user for its buttons to read and wires both buttons to one
 * ActionClickListener. When the context is an Activity that is not finishing, the constructor
 * shows the dialog itself, so callers do not need to call show().
 */
package app.ui9;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

import com.highlive.live.R;

/**
 * Two-button dialog working on a copy of the current user data.
 * Shows itself right away when created from a running activity.
 */
public class ActionDialog extends SafeDialog {

    public Context context = null;
    public ActionListener listener = null;

    /**
     * Marker for the object notified by the dialog's buttons.
     */
    public interface ActionListener {
    }

    public RoomInfo dataModel = null;
    public ActionDialog(Context context, ActionListener listener) {
        super(context);
        this.context = context;
        // Cloning gives the buttons their own user object. If UserManager has no user at this
        // point, getUser().clone() throws a NullPointerException.
        dataModel = UserManager.instance.getUser().clone();
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttjj);
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.nnss);
        // Fixed sizes are given in dp and converted to pixels for the current screen density.
        params.width = DisplayUtils.dpToPx(288.0F);
        params.height = DisplayUtils.dpToPx(224.0F);
        window.setAttributes(params);
        ActionClickListener clickListener = new ActionClickListener(this);

        Button cancelBtn = (Button) findViewById(R.id.yyii);
        cancelBtn.setOnClickListener(clickListener);

        Button getBtn = (Button) findViewById(R.id.xxdd);
        getBtn.setOnClickListener(clickListener);
        // A non-Activity context or a finishing activity leaves the dialog unshown, since Android
        // can reject showing a window on a finishing activity.
        if (this.context != null && this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            if (!activity.isFinishing() && !isShowing()) {
                show();
            }
        }
    }
}
