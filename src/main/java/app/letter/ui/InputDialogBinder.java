/*
 * Stores the ReportInputDialog's input view on the owner, routes clicks on bbddgg to the owner,
 * and makes the input focusable and focused.
 */
package app.letter.ui;

import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class InputDialogBinder implements BaseDialog.ViewBinder {

  public final ReportInputDialog owner;

  public InputDialogBinder(ReportInputDialog owner) {
    this.owner = owner;
  }

  @Override
  public void bindView(BaseDialog dialog, View view) {
    owner.inputView = view.findViewById(R.id.eehh);
    // Passing the owner means ReportInputDialog must implement View.OnClickListener.
    view.findViewById(R.id.bbddgg).setOnClickListener(owner);
    owner.inputView.setFocusable(true);
    owner.inputView.setFocusableInTouchMode(true);
    owner.inputView.requestFocus();
    owner.inputView.setFocusable(true);
    owner.inputView.setFocusableInTouchMode(true);
    owner.inputView.requestFocus();
  }
}
