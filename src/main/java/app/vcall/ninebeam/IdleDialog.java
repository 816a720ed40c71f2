/*
 * Builds a title-less, cancelable dialog from a layout with two buttons, 288 dp wide and
 * wrap-content high, centered on screen. Both buttons only dismiss the dialog. The caller shows it
 * through the public dialog field; VcallEventListener does this when the local user stays quiet.
 */
package app.vcall.ninebeam;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

import com.highlive.live.R;

public class IdleDialog {
    public SafeDialog dialog;
    public View closeButton;
    public View confirmButton;
    public IdleDialog(Context context) {
        dialog = new SafeDialog(context, R.style.kkrr);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.xxnn);
        dialog.setCancelable(true);
        Window displayWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogLayoutParams = displayWindow.getAttributes();
        // Gravity 17 is CENTER, and with x and y at 0 the window sits in the middle of the screen.
        displayWindow.setGravity(17);
        dialogLayoutParams.x = 0;
        dialogLayoutParams.y = 0;
        dialogLayoutParams.width = DisplayUtils.dpToPx(288.0F);
        // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content.
        dialogLayoutParams.height = -2;
        // Changes to the attributes object take effect only once they are written back through
        // setAttributes.
        displayWindow.setAttributes(dialogLayoutParams);
        // These lookups depend on setContentView having run; if the layout lacks either id, the
        // setOnClickListener calls below throw NullPointerException.
        confirmButton = dialog.findViewById(R.id.jjhhnn);
        closeButton = dialog.findViewById(R.id.ccvvjj);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IdleDialog.this.dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IdleDialog.this.dialog.dismiss();
            }
        });
    }
}
