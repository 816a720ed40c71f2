/*
 * Counts quick clicks on a view in AccountSettingsActivity and, on the seventh in a row, shows a
 * centred input dialog of fixed size. The dialog is built once and kept on the activity. The tap
 * count and last tap time live in the activity's mode and timestamp3 fields, so they persist
 * between clicks and are shared with any other code that reads them. The dialog's input field and
 * its confirm text each get a click listener, and its dismiss listener is set before show.
 */
package app.listeners;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.launch.AccountSettingsActivity;

import app.ui.dialog.SafeDialog;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

public class DoubleTapClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    public DoubleTapClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        AccountSettingsActivity page = this.activity;
        // Read before the update so the increment builds on the stored count.
        int tapCount = page.mode;
        // Seven taps, each within 300 ms of the previous one, open the input dialog.
        if (now - page.timestamp3 < 300L) {
            page.mode = tapCount + 1;
            if (page.mode == 7) {
                // When the dialog already exists this branch is skipped and only the counter is
                // reset below.
                if (this.activity.userInfo == null) {
                    this.activity.userInfo = new SafeDialog(this.activity);
                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                    // setContentView.
                    this.activity.userInfo.requestWindowFeature(1);
                    View content = LayoutInflater.from(this.activity).inflate(R.layout.oonn, null);
                    this.activity.userInfo.setContentView(content);
                    this.activity.userInfo.setCanceledOnTouchOutside(false);
                    Window window = this.activity.userInfo.getWindow();
                    // Gravity 17 is Gravity.CENTER (CENTER_HORIZONTAL | CENTER_VERTICAL).
                    window.setGravity(17);
                    // A BitmapDrawable without a bitmap draws nothing, so only the inflated layout
                    // shows.
                    window.setBackgroundDrawable(new BitmapDrawable());
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Fixed at 288 by 212 dp, converted to pixels for the screen density.
                    attributes.height = DisplayUtils.dpToPx(212.0F);
                    attributes.width = DisplayUtils.dpToPx(288.0F);
                    window.setGravity(17);
                    window.setAttributes(attributes);
                    this.activity.inputField = (EditText) content.findViewById(R.id.ddccll);
                    this.activity.inputField.setOnClickListener(new ActivityClickForwarder(this.activity));
                    ((LMTextView) content.findViewById(R.id.ffwwrr)).setOnClickListener(new ConfirmInputClickListener(this.activity));
                    SafeDialog dialog = this.activity.userInfo;
                    dialog.dismissListener = new DialogDismissListener(this.activity);
                    dialog.show();
                }

                // After reset, the next click counts as 1 whether or not it comes within 300 ms.
                this.activity.mode = 0;
            }
        } else {
            // A slow click starts a new sequence and counts itself as the first tap.
            this.activity.mode = 1;
        }

        // Stored on every click, so each 300 ms window is measured from the previous click, not
        // from the first.
        this.activity.timestamp3 = now;
    }

}
