/*
 * Runs when the BonusChestDialog popup closes: it releases the manager's DialogRequest slot,
 * clears popup and restarts the queue.
 */
package com.valnelor.video.chat;

import android.content.DialogInterface;

import app.bonuschest.BonusChestDialog;

public class ChestDismissHandler implements BonusChestDialog.DismissListener
{
  public final ChestManager manager;

  public ChestDismissHandler(ChestManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    if (manager.callback != null) {
      manager.callback.release(manager);
    }
    manager.popup = null;
    // setReady(true) and finishCurrent each send message 1000; the second one also resets the
    // status to -1.
    manager.setReady(true);
    manager.finishCurrent();
  }
}
