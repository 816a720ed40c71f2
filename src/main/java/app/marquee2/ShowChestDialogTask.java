/*
 * Runnable that opens a chest dialog for the controller's current box, or clears the controller's
 * handler once the activity is gone. On the live path it logs the box id, builds the dialog from
 * the controller's activity, user info, box type, box id and main handler, and stores the dialog
 * on the controller before showing it.
 */
package app.marquee2;

import android.app.Activity;
import android.os.Handler;

import app.dispatch.ChatHelper;

import app.chest.ChestDialogListener;
import app.chest.TreasureBoxController;

import util.strings.StringDecoder;

import com.valnelor.video.chat.ChestDialog;

import live.room.GameItem;

public class ShowChestDialogTask implements Runnable {

  public final TreasureBoxController host;

  public ShowChestDialogTask(TreasureBoxController host) {
    this.host = host;
  }

  @Override
  public void run() {
    TreasureBoxController host2 = this.host;
    if(host2.isActivityAlive()) {
      String tag = StringDecoder.decode("", "");
      ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), host2.current.getBean().boxId, tag);
      Activity activity = host2.activity;
      GameItem userInfo = host2.userInfo;
      int boxType = host2.current.getBean().boxType;
      String boxId = host2.current.getBean().boxId;
      Handler mainHandler = host2.mainHandler;
      // The listener holds the controller, so dialog events are routed back to it.
      ChestDialogListener listener = new ChestDialogListener(host2);
      ChestDialog dialog = new ChestDialog(activity);
      dialog.userInfo = userInfo;
      dialog.boxType = boxType;
      dialog.boxId = boxId;
      dialog.handler = mainHandler;
      dialog.listener = listener;
      dialog.fromTreasureBox = true;
      // The dialog serves as its own dismiss and click listener.
      dialog.dismissListener = dialog;
      dialog.clickListener = dialog;
      host2.chestDialog = dialog;
      dialog.showDialog();
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
    }
    else if(host2.handler != null) {
      // A null token removes every queued callback and message, so nothing further runs for the
      // dead activity.
      host2.handler.removeCallbacksAndMessages(null);
    }
  }
}
