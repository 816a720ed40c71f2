/*
 * Routes ChestDialog outcomes to a ChestManager. A rewarded result may open a BonusChestDialog
 * popup, and every other path finishes the current chest so the queue advances.
 */
package com.valnelor.video.chat;

import android.app.Activity;
import android.content.DialogInterface;

import app.bonuschest.BonusChestDialog;
import app.chest.ChestOpenRequest;
import app.util2.ChatUtils;

public class ChestEventHandler implements ChestDialog.ChestDialogListener
{
  public final ChestManager manager;

  public ChestEventHandler(ChestManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onChestResult(ChestManager.ChestResult result)
  {
    if (result != null) {
      // Status 3 marks a chest whose result has already been handled, so a repeated result is
      // ignored.
      if (manager.currentChest.status == 3) {
        return;
      }
      manager.currentChest.status = 3;
      // The key joins bonusId and userId; for example, bonus "b1" and user "u2" give "b1u2".
      if (result.success && manager.shownMap != null) {
        manager.shownMap.
            put(manager.currentChest.bonusId + manager.currentChest.userId, Boolean.TRUE);
      }
      // gold 2 passes the chest to actionListener and pauses the queue; finishCurrent resets the
      // status, but nothing further shows until setReady(true).
      if (result.gold == 2) {
        if (manager.actionListener != null) {
          manager.setReady(false);
          manager.actionListener.onAward(manager.currentChest.bonusId, "");
        }
        manager.finishCurrent();
      } else {
        ChatUtils.saveFormData(manager.roomId, manager.isHost ? 1 : 2, result.userId, result.exp, 1, 1,
            0);
        // The popup opens only while the Activity is not finishing and tryAcquire grants a slot;
        // otherwise the chest finishes right away. context must be an Activity.
        if (!((Activity) manager.context).isFinishing()) {

          boolean requestSuccess = false;
          if (manager.callback != null) {
            requestSuccess = manager.callback.tryAcquire(manager);
          }
          if (requestSuccess) {
            manager.popup = BonusChestDialog.create(manager.context, manager.chestListener, new ChestDismissHandler(manager));
            manager.popup.bindInfo(result, manager.currentChest, manager.isHost, manager.roomId);
            manager.popup.show();
            return;
          }
        }
        manager.finishCurrent();
      }
    } else {
      manager.finishCurrent();
    }
  }

  @Override
  public void onRedeemResult(ChestOpenRequest.ChestOpenResult result)
  {
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    // Releases the slot and drops the dialog reference before onChestResult runs.
    if (manager.callback != null) {
      manager.callback.release(manager);
    }
    manager.dialog = null;
  }
}
