/*
 * Base for game dialogs that records how each one closed. dismiss stores dismissReason 1;
 * dismissWithResult stores 2 together with the result. The constructor registers the dialog as its
 * own dismiss listener, so onDismiss forwards it to dismissListener.onDialogShown.
 */
package com.hl.game;

import android.content.Context;
import android.content.DialogInterface;

import game.DialogCallback;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public abstract class GameBaseDialog<T> extends LMDialogProxy implements DialogInterface.OnDismissListener
{
  public int dismissReason=0;
  public DialogCallback dismissListener;
  public T result=null;

  public GameBaseDialog(Context context)
  {
    super(context);
    onDismissListener = this;
  }
  @Override
  public void dismiss(){

      dismissReason=1;
    super.dismiss();

  }
  @Override
  public void onDismiss(DialogInterface dialog)
  {

    if (dismissListener != null)
    {
     dismissListener.onDialogShown(this);
    }
  }

  /** Whether the dialog is on screen (LevelDialogManager's name for isShowing). */
  public boolean isActive(){
    return isShowing();
  }

  public void dismissWithResult(T result){
    dismissReason=2;
    this.result=result;
    // Calls the proxy's dismiss directly, skipping this class's override, so dismissReason stays
    // 2.
    super.dismiss();

  }
}
