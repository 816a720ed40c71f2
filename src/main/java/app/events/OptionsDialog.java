/*
 * Dialog in which two views only dismiss it, while a third first forwards the click to
 * closeListener, when one is set, and then dismisses. onCreate fixes the window width, lays it out
 * left to right, and binds info to the embedded RankUserView.
 */
package app.events;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.group.dialog.RankUserView;

import app.model7.TimedInfo;

import app.util8.DisplayUtils;

import com.highlive.live.R;

public class OptionsDialog extends Dialog implements View.OnClickListener {
  public TimedInfo info;
  public View.OnClickListener closeListener;
  public RankUserView optionsView;

  public OptionsDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public void onClick(View view) {
    final int id = view.getId();
    if (id == R.id.wwyy || id == R.id.bbppkk) {
      this.dismiss();
    } else if (id == R.id.bbppll) {
      // closeListener is optional, and the dialog still dismisses when it is null.
      if (this.closeListener != null) {
        this.closeListener.onClick(view);
      }
      this.dismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.oouu);

    Window window = this.getWindow();
    if (window != null) {
      window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
      // The 303 dp width is converted to pixels so it scales with screen density, and the height
      // wraps the content.
      window.setLayout(DisplayUtils.dpToPx(303f), FrameLayout.LayoutParams.WRAP_CONTENT);
    }
    findViewById(R.id.wwyy).setOnClickListener(OptionsDialog.this);
    findViewById(R.id.bbppkk).setOnClickListener(OptionsDialog.this);
    findViewById(R.id.bbppll).setOnClickListener(OptionsDialog.this);

    optionsView = (RankUserView) findViewById(R.id.bbppmm);

    // info must be set before the first show, because it is bound only here in onCreate.
    final TimedInfo timedInfo = OptionsDialog.this.info;
    if (timedInfo != null) {
      optionsView.bindInfo(timedInfo);
    }
  }
}
