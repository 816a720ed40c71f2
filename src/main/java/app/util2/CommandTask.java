/*
 * Runs a bridge command on a live room. It finds the chat fragment, falling back to the host
 * activity's live fragment, and applies the command type to it. It then forwards type, level and
 * extra to the bridge host if one is set, even when no fragment was found.
 */
package app.util2;

import android.app.Activity;

import app.live.room.LiveRoomFragment3;


import live.room.LiveRoomActivity;

public final class CommandTask implements Runnable {
    public final int level;
    public final int extra;
    public final JsBridge owner;
    public final int type;

    public CommandTask(JsBridge owner, int type, int level, int extra) {
        this.owner = owner;
        this.type = type;
        this.level = level;
        this.extra = extra;
    }

    @Override
    public final void run() {
        JsBridge page = this.owner;
        LiveRoomFragment3 fragment = page.getChatFragment();
        if (fragment == null) {
            Activity activity = page.activity;
            if (activity instanceof LiveRoomActivity) {
                fragment = ((LiveRoomActivity) activity).liveFragment;
            }
        }

        if (fragment != null) {
            // Types 0, 1 and 5 set fixed progress values, with 0 mapping to -1000; every other
            // type goes to setCounts with the level.
            if (type == 0) {
                fragment.setProgress2(-1000);
            } else if (type == 1) {
                fragment.setProgress2(1);
            } else if (type == 5) {
                fragment.setProgress2(5);
            } else {
                fragment.setCounts(type, level);
            }
        }

        JsBridge.JsBridgeHost host = page.host;
        if (host != null) {
            host.updateProgressState(type, level, extra);
        }
    }
}
