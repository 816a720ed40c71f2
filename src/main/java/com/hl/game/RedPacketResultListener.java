/*
 * Handles the open-red-packet response on the dialog's handler, then closes the dialog. Code 1
 * with a Result dismisses with that Result and, for type 1, updates UserManager's count or order
 * according to the packet's rewardType. Any other code or data closes without a result and shows
 * an error toast.
 */
package com.hl.game;

import app.net3.UserManager;

import app.AppRuntime;

import com.highlive.live.R;

import app.listener2.Callback;

import request.OpenRedPacketRequest;

import app.util8.ToastCompat;

public class RedPacketResultListener implements Callback
{
  public final CommonRedPacketDialog dialog;

  public RedPacketResultListener(CommonRedPacketDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onResult(final int code, final Object data) {
    // The dialog's handler must be set before the response arrives, because every branch runs
    // inside this post.
    dialog.handler.post(new Runnable() {
      @Override
      public void run() {
        if (code == 1) {
          if ((data != null) && ((data instanceof OpenRedPacketRequest.Result))) {
            OpenRedPacketRequest.Result result = (OpenRedPacketRequest.Result)data;
            // Stored before dismissing, so the dismiss chain ending in onDialogShown can read the
            // Result.
            dialog.pendingResult=result;
            dialog.dismissWithResult(result);
            // Only type 1 results with packet info touch UserManager; a rewardType other than 1 or
            // 2 changes nothing.
            if ((dialog.packetInfo != null) && (result.type == 1)) {
              if (dialog.packetInfo.rewardType == 1) {
                UserManager.INSTANCE.setCount(result.count);
              } else if (dialog.packetInfo.rewardType == 2) {
                UserManager.INSTANCE.setOrder(result.count);
              }
            }
          } else {
            dialog.closeWithResult(null);
            ToastCompat.showResToast(AppRuntime.application, R.string.ccjjmm, 0);
          }
        } else {
          dialog.closeWithResult(null);
          ToastCompat.showResToast(AppRuntime.application, R.string.ccjjmm, 0);
        }
      }
    });
  }
}
