/*
 * After a successful load, starts the live player for the loaded room, but only while the
 * adapter's activity exists and is neither finishing nor destroyed; errors are ignored.
 */
package app.user.list;

import user.settings.GenderSetting;
import com.hl.user.adapter.NearByUserListAdapter;
import live.room.ContributeApi;
import live.room2.LiveRoomFragment;

public class NearByResultCallback implements ContributeApi.LoadListener {
  public final NearByUserListAdapter adapter;

  public NearByResultCallback(NearByUserListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onError(Exception e) {
  }

  @Override
  public void onSuccess(ContributeApi.LoadResult loadResult) {
    // isDestroyed is checked only after the null and finishing checks pass, so a null activity
    // never reaches it.
    boolean enable = (adapter.activity != null && !adapter.activity.isFinishing());
    if (enable) {
      enable = !adapter.activity.isDestroyed();
    }

    if (enable) {
      LiveRoomFragment.startLivePlayerWithLaunchType(adapter.activity, loadResult.room, null, null, 11, GenderSetting.getGenderCode(), 3, 3);
    }

  }
}
