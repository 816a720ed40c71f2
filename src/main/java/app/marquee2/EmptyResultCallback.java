/*
 * Callback whose onResult does nothing, so any code and data passed in are dropped.
 */
package app.marquee2;

import app.chest.ChestDismissListener;

import app.listener2.Callback;

public class EmptyResultCallback implements Callback {

  public EmptyResultCallback(ChestDismissListener listener) {

  }

  @Override
  public void onResult(int code, Object data) {
  }
}
