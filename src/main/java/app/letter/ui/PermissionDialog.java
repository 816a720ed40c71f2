/*
 * Two-button dialog. One button only closes it. The other, when the activity is still alive, calls
 * PermissionUtils.launchPackageUri on it and reports analytics event 1405 before closing. onCreate
 * sets the layout, a 303dp width with wrapped height, wires both buttons, and reports event 1404
 * each time the dialog is created.
 */
package app.letter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;

import app.bridge2.PermissionUtils;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;
import app.util8.DisplayUtils;

public class PermissionDialog extends SafeDialog implements View.OnClickListener {
    public Activity activity;

    public PermissionDialog(Activity a) {
        super(a, R.style.aaeegg);
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.aakkzz) {
            dismiss();
        } else if (id == R.id.xxjj) {
            // Skips the launch for an activity that is no longer alive; the dialog is dismissed
            // either way.
            if (SafeDialog.isActivityAlive(activity)) {
                PermissionUtils.launchPackageUri(activity);
                Analytics.report(1405);
            }
            dismiss();
        } else {
            // A click from any other view also just dismisses.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.wwcc);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dpToPx(303.0F);
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        findViewById(R.id.xxjj).setOnClickListener(this);
        findViewById(R.id.aakkzz).setOnClickListener(this);

        Analytics.report(1404);
    }

    @Override
    public void show() {
        super.show();
    }
}
