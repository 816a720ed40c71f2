/*
 * Shows a bottom sheet dialog with a confirm button and a cancel button, looking up its theme,
 * layout, views, texts and colors by name through DialogUtils. The constructor records the screen
 * height and pins the window to the bottom center. onCreate then binds the views and routes both
 * buttons to this dialog's onClick. Every click dismisses the dialog, and only confirm goes on to
 * call the listener. onTouchEvent checks each touch against the stored height and the container's
 * height to decide whether to close.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import app.assets.ResourceHelper;
import app.boot.KeyResolver;
import app.numfmt.ViewHelper;
import chatutil.DialogUtils;

public class ActionSheetDialog extends Dialog implements View.OnClickListener {

    public Button confirmButton;
    public Button cancelButton;

    /**
     * Optional callback for the confirm button; when it is null, confirm only dismisses the
     * dialog.
     */
    public ActionListener listener;

    public LinearLayout container;
    /**
     * Display height in pixels, read once at construction and used as the reference for the tap
     * test in onTouchEvent.
     */
    public final int screenHeight;

    public ActionSheetDialog(Activity context) {
        super(context, DialogUtils.getIdentifier(context, KeyResolver.resolveKey("", ""),
                KeyResolver.resolveKey("", "")));
        DisplayMetrics screenInfo = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(screenInfo);
        screenHeight = screenInfo.heightPixels;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            DisplayMetrics metric = new DisplayMetrics();
            Rect display = ViewHelper.getDisplayRect((WindowManager) context
                    .getSystemService(KeyResolver.resolveKey("","")), metric);
            if (getWindow() != null) {
                getWindow().getDecorView().getWindowVisibleDisplayFrame(
                        display);
                // The window width comes from metric after it has been passed to
                // ViewHelper.getDisplayRect.
                windowParams.width = metric.widthPixels;
            }
            // Changes to the LayoutParams only take effect once they are set back on the window.
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for both buttons, so the confirm callback runs after the dialog
        // has started closing.
        dismiss();
        if (v == confirmButton) {
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DialogUtils.getIdentifier(getContext(),
                KeyResolver.resolveKey("", ""),
                KeyResolver.resolveKey("", "")));

        confirmButton = (Button) findViewById(DialogUtils.getIdentifier(getContext(),
                KeyResolver.resolveKey("", ""),
                KeyResolver.resolveKey("", "")));
        confirmButton
                .setText(DialogUtils.getString(getContext(),
                        KeyResolver.resolveKey("", "")));
        cancelButton = (Button) findViewById(DialogUtils.getIdentifier(getContext(),
                KeyResolver.resolveKey("", ""),
                KeyResolver.resolveKey("", "")));
        cancelButton.setText(DialogUtils.getString(getContext(),
                KeyResolver.resolveKey("", "")));

        container = (LinearLayout) findViewById(DialogUtils.getIdentifier(getContext(),
                KeyResolver.resolveKey("", ""),
                KeyResolver.resolveKey("", "")));
        confirmButton
                .setText(DialogUtils.getString(getContext(),
                        KeyResolver.resolveKey("", "")));
        confirmButton.setTextColor(ResourceHelper.getInstance().getColor(
                DialogUtils.getIdentifier(getContext(),
                        KeyResolver.resolveKey("", ""),
                        KeyResolver.resolveKey("", ""))));
        // Both buttons share this listener, and onClick tells them apart by comparing the view
        // with confirmButton.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            // A down event keeps the dialog open only when Y lies below screenHeight minus the
            // container height minus 20. For example, with a 1920 pixel screen and a 600 pixel
            // container, Y of 1301 keeps it and Y of 1300 dismisses it, as does any X or Y under
            // -10. Every touch is reported as handled.
            if (event.getX() >= -10 && event.getY() >= -10
                    && event.getY() > (screenHeight - container.getHeight() - 20)) {

            } else {
                ActionSheetDialog.this.dismiss();
            }
        }
        return true;
    }

    public interface ActionListener {
        void onAction();
    }

}
