/*
 * Posted by FollowCallback after a failed request, so the list redraws with its restored follow
 * states.
 */
package app.user.list;

public class NotifyDataTask implements Runnable {
  public final FollowCallback callback;

  public NotifyDataTask(FollowCallback callback) {
    this.callback = callback;
  }
  @Override
  public void run() {
    callback.adapter.notifyDataSetChanged();
  }
}
