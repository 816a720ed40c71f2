/*
 * Stores a ChestResult on a ChestDialog and then dismisses it, so onDismiss passes that result to
 * the listener.
 */
package com.valnelor.video.chat;

public class DismissChestRunnable implements Runnable 
{
  public final ChestDialog dialog;
  public final ChestManager.ChestResult result;

  public DismissChestRunnable(ChestDialog dialog, ChestManager.ChestResult result)
  {
    this.dialog = dialog;
    this.result = result;
  }

  @Override
  public void run()
  {
    dialog.pendingResult = result;
    dialog.dismiss();
  }
}
