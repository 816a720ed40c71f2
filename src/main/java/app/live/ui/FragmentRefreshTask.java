package app.live.ui;

import live.room.LiveRoomActivity;

/**
 * Runnable that refreshes the live fragment if it is currently visible.
 */
public class FragmentRefreshTask implements Runnable {
  public final LiveRoomActivity fragmentHost;

  public FragmentRefreshTask(LiveRoomActivity fragmentHost) {
    this.fragmentHost = fragmentHost;
  }

  @Override
  public void run() {
    if (fragmentHost.liveFragment != null && fragmentHost.liveFragment.isVisible()) {
      fragmentHost.liveFragment.refreshData();
    }
  }
}
