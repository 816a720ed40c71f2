/*
 * Lets the user choose between two room layouts. onRestoreState reads the starting choice from the
 * extras under selectedKey, wires the two options and the confirm view, and highlights the current
 * choice. Tapping an option flips selected and swaps the two backgrounds. Confirm compares
 * selected with the listener's currentSelected: the same choice shows a notice, a different one
 * asks the room fragment to change layout, and then the dialog dismisses.
 */
package com.valnelor.video.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import util.strings.StringDecoder;
import layoutswitch.LayoutSwitchListener;
import app.util2.Analytics;
import app.live.room.LiveRoomFragment2;

public class LayoutChangeSwitchDialog extends LMDialogFragmentProxy implements View.OnClickListener {
  public static final String TAG = "LayoutChangeSwitchDialog";


  public static final String selectedKey = StringDecoder.decode("", "");

  /**
   * true means option 1 is chosen and false means option 2.
   */
  public boolean selected = true;

  public View option1View;
  public View option2View;
  public View confirmView;

  public interface LayoutChangeListener {

  }

  public LayoutChangeListener listener;

  /** The room's current layout for the dialog to start from (read back in onRestoreState). */
  public void setDialogArguments(Bundle bundle) {
    setExtras(bundle);
  }

  /**
   * Exactly one option gets ttpp and the other ttrr; for example, selected false gives option1
   * ttrr and option2 ttpp.
   */
  public final void updateSelection(boolean selected) {
    option1View.setBackgroundResource(selected ? R.drawable.ttpp : R.drawable.ttrr);
    option2View.setBackgroundResource(selected ? R.drawable.ttrr : R.drawable.ttpp);
  }

  @Override
  public BaseDialog createDialog(Context context) {
    BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
    builder.tag = StringDecoder.decode("", "");
    builder.setContentLayout(R.layout.qqxx);
    builder.gravity = 80;
    return builder.build();
  }

  @Override public void onRestoreState(Bundle savedInstanceState) {
    ((DialogHolder) getDialogHelper()).setSize(-1, -2);

    Bundle extras = getExtras();
    // With no extras, or no value under the key, selected stays true.
    if (extras != null) {
      selected = extras.getBoolean(selectedKey, true);
    }
    option1View = findViewById4(R.id.aajjqq);
    option2View = findViewById4(R.id.aajjgg);
    confirmView = findViewById4(R.id.iigguu);
    option1View.setOnClickListener(this);
    option2View.setOnClickListener(this);
    confirmView.setOnClickListener(this);

    updateSelection(selected);
  }

  /**
   * listener is cleared here, so confirm works only if listener is assigned after onEnter.
   */
  @Override public void onEnter() {
    listener = null;
  }

  @Override
  public void onClick(View v) {
    if (v == option1View) {
      selected = true;
      updateSelection(selected);
    } else if (v == option2View) {
      selected = false;
      updateSelection(selected);

    } else if (v == confirmView) {
      // The listener must be a LayoutSwitchListener whose fragment is a LiveRoomFragment2, or
      // these casts throw ClassCastException.
      if (listener != null) {
        LayoutSwitchListener callback = (LayoutSwitchListener) listener;
        LiveRoomFragment2 fragment = (LiveRoomFragment2) callback.fragment;
        Analytics.track(1665);
        // An unchanged choice only shows a notice; otherwise the room switches its layout.
        if (callback.currentSelected == selected) {
          twitter4j.c_2.p(R.string.ddwwpp, fragment.context, 1);
        } else {
          fragment.changeLayout(3, true);
        }
        // When listener is null, a confirm tap leaves the dialog open.
        dismiss();
      }
    }
  }
}
