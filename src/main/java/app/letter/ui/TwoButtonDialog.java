/*
 * A centered dialog, 303 dp wide, with a title and a message, which back or an outside touch can
 * cancel. Clicks on wwyy or on the message view only dismiss it. A click on ffwwqq dismisses it
 * and then calls the callback's onConfirm if a callback is set.
 */
package app.letter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.highlive.live.R;

import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

public class TwoButtonDialog extends SafeDialog implements View.OnClickListener {

  public Callback callback;
  public TextView titleView;
  public TextView messageView;

  public TwoButtonDialog(Context context) {
    super(context, R.style.aaeegg);
  }

  public void onClick(View paramView) {
    int i = paramView.getId();
    // wwyy and aaaacc fall to the else branch; any id other than these three and ffwwqq does
    // nothing.
    if (i != R.id.wwyy && i != R.id.aaaacc) {
      if (i == R.id.ffwwqq) {
        this.dismiss();
        if (this.callback != null) {
          this.callback.onConfirm();
        }
      }
    } else {
      this.dismiss();
    }
  }

  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.aayyii);
    titleView = ((TextView) findViewById(R.id.iiqqaa));
    messageView = ((TextView) findViewById(R.id.aaaacc));
    findViewById(R.id.wwyy).setOnClickListener(this);
    messageView.setOnClickListener(this);
    findViewById(R.id.ffwwqq).setOnClickListener(this);
    Window localWindow = getWindow();
    if (localWindow != null) {
      WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
      // 17 is Gravity.CENTER (CENTER_VERTICAL 16 plus CENTER_HORIZONTAL 1); x and y of 0 keep it
      // exactly centered.
      localWindow.setGravity(17);
      localLayoutParams.x = 0;
      localLayoutParams.y = 0;
      localLayoutParams.width = DisplayUtils.dpToPx(303.0F);
      // -2 is WRAP_CONTENT, so the height follows the content.
      localLayoutParams.height = -2;
      localWindow.setAttributes(localLayoutParams);
    }
    setCanceledOnTouchOutside(true);
    setCancelable(true);
  }

  /**
   * Called only after a ffwwqq click, once the dialog is already dismissed.
   */
  public interface Callback {

    public void onConfirm();
  }
}
