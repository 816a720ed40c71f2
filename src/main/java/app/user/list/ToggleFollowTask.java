/*
 * Posted after a successful follow request: flips the FollowItem shared by the row's follow views
 * and hides loading when the activity is a BaseActivity.
 */
package app.user.list;

import base.BaseActivity;

public class ToggleFollowTask implements Runnable {
  public final FollowCallback callback;

  public ToggleFollowTask(FollowCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.item.followed = !callback.item.followed;
    if(callback.adapter.activity!=null&&callback.adapter.activity instanceof BaseActivity){
      ((BaseActivity)callback.adapter.activity).dismissLoading();
    }
  }
}
