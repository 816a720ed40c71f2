/*
 * Posted to the adapter's handler when a follow request fails; it hides the loading indicator if
 * the adapter's activity is a BaseActivity.
 */
package app.user.list;

import base.BaseActivity;

public class DismissProgressTask implements Runnable {
  public final FollowCallback callback;

  public DismissProgressTask(FollowCallback callback) {
    this.callback = callback;
  }
  @Override
  public void run() {
    if(callback.adapter.activity!=null&&callback.adapter.activity instanceof BaseActivity){
      ((BaseActivity)callback.adapter.activity).dismissLoading();
    }
  }
}
