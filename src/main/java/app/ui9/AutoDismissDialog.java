/*
 * Shows a wrap-content dialog pinned near the top-right corner, with a close view that dismisses
 * it. onCreate looks up slideView and hideTarget and then schedules a SlideOutTask five seconds
 * later, and that task reads those fields. dismiss() removes every pending callback on the
 * handler, so a slide that has not yet run never fires after the dialog closes.
 */
package app.ui9;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

import com.highlive.live.R;

/**
 * Popup dialog anchored to the top-right corner.
 * After 5 seconds it slides its content view and hides another view.
 */
public class AutoDismissDialog extends SafeDialog {

    public View slideView;
    public View hideTarget;
    public View detailView;
    public Handler dismissHandler;

    public AutoDismissDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The handler exists only after onCreate, so dismissing before then must skip it.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.eeddmm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        slideView = findViewById(R.id.ggxxkk);
        hideTarget = findViewById(R.id.hhhhmm);
        detailView = findViewById(R.id.hhhhll);

        // Set dialog position at top-right corner
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With RIGHT gravity, params.x is measured from the right edge, so these offsets place
            // the window 25 dp in from the right and 50 dp down from the top.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            params.x = DisplayUtils.dpToPx(25.0F);
            params.y = DisplayUtils.dpToPx(50.0F);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // Schedule the slide-out animation after 5 seconds
        dismissHandler = new Handler();
        SlideOutTask task = new SlideOutTask(this);
        dismissHandler.postDelayed(task, 5000L);
    }
}
