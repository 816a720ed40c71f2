/*
 * Turns the reply to the bonus-token request into a ChestResult and passes it to
 * ChestDialog.dismissWithResult on the dialog's handler. The result starts as a failure with gold
 * 0 and is filled in only when op is 1 and the code is 200. Any other reply, or a parse error,
 * still dismisses the dialog, with success set to false.
 */
package com.valnelor.video.chat;

import org.json.JSONObject;

import app.listener2.Callback;

import util.strings.StringDecoder;

public class ChestResponseCallback implements Callback 
{
  public final ChestDialog dialog;

  public ChestResponseCallback(ChestDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onResult(int op, Object obj)
  {
    final ChestManager.ChestResult result = new ChestManager.ChestResult();
    result.success = false;
    result.gold = 0;
    if (op == 1) {
      try {
        // obj must be a JSONObject when op is 1; a wrong type or a missing code throws and is
        // caught below, which leaves the failed result.
        JSONObject jsonObj = (JSONObject)obj;
        int code = jsonObj.getInt(StringDecoder.decode("", ""));
        if (code == 200) {
          JSONObject inner = (JSONObject)jsonObj.get(StringDecoder.decode("", ""));
          result.success = true;
          result.gold = inner.optInt(StringDecoder.decode("", ""));
          result.exp = inner.optInt(StringDecoder.decode("", ""));
          result.rewardCount = inner.optInt(StringDecoder.decode("", ""));
          // The nested object is optional; without it, coinDesc, giftName and giftUrl stay null.
          JSONObject e = inner.optJSONObject(StringDecoder.decode("", ""));
          if (e != null) {
            e.optInt(StringDecoder.decode("", ""));
            result.coinDesc = e.optString(StringDecoder.decode("", ""));
            result.giftName = e.optString(StringDecoder.decode("", ""));
            result.giftUrl = e.optString(StringDecoder.decode("", ""));
            e.optInt(StringDecoder.decode("", ""), 0);
          }
          result.message = inner.optString(StringDecoder.decode("", ""));
          // userId is taken from the dialog item's bonusId.
          result.userId = dialog.chestItem.bonusId;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // A delay of 0 still moves the dismissal onto the handler's thread when this callback runs on
    // another thread.
    dialog.handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ChestDialog.dismissWithResult(dialog, result);
      }
    }, 0L);
  }
}
