/*
 * When run, asks the share fragment to show its confirm dialog, always passing true as the flag.
 */
package app.listeners;

import app.launch.ShareFriendFragment;

public class EnableRoomRunnable implements Runnable {
    public final ShareFriendFragment activity;

    public EnableRoomRunnable(ShareFriendFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void run() {
        ShareFriendFragment.showConfirmDialog(this.activity, true);
    }
}
