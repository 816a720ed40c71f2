/*
 * A dialog with four buttons that all report to one click listener supplied by the caller. The
 * constructor places the window: when marks 4 and 1 are both set it is centred and not focusable;
 * otherwise it sits at the bottom at the display's width. onCreate inflates the layout and fills
 * the view fields. A touch-down that no view handles dismisses the dialog unless it passes the
 * bounds test in onTouchEvent.
 */
package chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import app.boot.MarkUtils;
import app.boot.KeyResolver;
import app.numfmt.ViewHelper;
import chatutil.DialogUtils;
import window.ScreenInsets;

public class BottomButtonDialog extends Dialog {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public Context context;
    /**
     * This is read once at construction and used only in the touch test.
     */
    public final int statusBarHeight;
    public LinearLayout buttonContainer;
    public View.OnClickListener clickListener;

    public BottomButtonDialog(Activity context, final View.OnClickListener clickListener) {
        super(context, DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        this.context = context;
        this.clickListener = clickListener;
        statusBarHeight = ScreenInsets.getStatusBarHeight(context);

        Window window = this.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams wlp = window.getAttributes();
            if (MarkUtils.isMarkSet(4) && MarkUtils.isMarkSet(1)) {
                // 17 is Gravity.CENTER. Assigning 8 replaces every existing window flag with
                // FLAG_NOT_FOCUSABLE alone.
                wlp.gravity = 17;
                wlp.flags = 8;
            } else {
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
                wlp.gravity = 81;
                DisplayMetrics metrics = new DisplayMetrics();
                Rect rect = ViewHelper.getDisplayRect((WindowManager) context.getSystemService(KeyResolver.resolveKey("", "")), metrics);
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The width is taken from metrics after metrics has passed through
                // ViewHelper.getDisplayRect.
                wlp.width = metrics.widthPixels;
            }
            // Changes to the attributes object take effect only once it is written back here.
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field stays null until this runs, and onTouchEvent reads buttonContainer, so
        // touch handling depends on onCreate having finished.
        setContentView(DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        firstButton = findViewById(DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        firstButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("", "")));
        secondButton = findViewById(DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        secondButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("", "")));
        thirdButton = findViewById(DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        thirdButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("", "")));
        fourthButton = findViewById(DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        fourthButton.setText(DialogUtils.getString(context, KeyResolver.resolveKey("", "")));
        buttonContainer = findViewById(DialogUtils.getResourceId(context, KeyResolver.resolveKey("", ""), KeyResolver.resolveKey("", "")));
        // One listener serves all four buttons, so it must tell them apart by the clicked view.
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
        fourthButton.setOnClickListener(clickListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: statusBarHeight 60 and a 200 px container give 60 - 200 - 20 = -160, so
                // the y >= -10 test decides. A down event left of x = -10 or above y = -10
                // dismisses.
                if (event.getX() >= -10 && event.getY() >= -10 && event.getY() > statusBarHeight - buttonContainer.getHeight() - 20) {

                } else {
                    this.dismiss();
                }
                break;
        }
        // The method returns true for every event without calling super, so default Dialog touch
        // handling never runs.
        return true;
    }
}
