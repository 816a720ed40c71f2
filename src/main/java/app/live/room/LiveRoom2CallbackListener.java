/*
 * Receives async request results and applies team PK info to the live room fragment on its UI
 * handler. A result is used only if several checks all pass. The room must still have a game item,
 * and the data must be a Result2 whose source key matches that item's key, ignoring case. The type
 * must be 13 carrying TeamPkInfo, the status must be 1, and the activity must be alive. The menu,
 * bulletin and hideNortaLio overlay are then closed before the PK control receives the info.
 */
package app.live.room;

import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.hl.game.pk.rendabex_team.TeamPkInfo;

import app.listener2.Callback;
import app.request.DataRequest;
import live.room.GameItem;

public class LiveRoom2CallbackListener implements Callback {
    public final LiveRoomFragment2 owner;

    public LiveRoom2CallbackListener(LiveRoomFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(final int status, final Object data) {
        String tag = LiveRoomFragment2.TAG;
        // Posting moves the work to the UI thread. The checks run when the runnable executes, so
        // they see the fragment's state at that time.
        owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                GameItem gameItem = owner.gameItem;
                if (gameItem == null) {
                    return;
                }
                if (data instanceof DataRequest.Result2) {
                    DataRequest.Result2 result = (DataRequest.Result2) data;
                    // Results whose source key belongs to a different game item are dropped.
                    if (!result.sourceKey.equalsIgnoreCase(gameItem.gameKey)) {
                        return;
                    }
                    if (result.type == 13 && (result.data instanceof TeamPkInfo) && status == 1 && owner.isActivityAlive() && owner.gameItem != null) {
                        LiveRoomFragment2.dismissMenu(owner);
                        owner.hideBulletin();
                        owner.hideNortaLio();
                        TeamPKBaseControl teamPKBaseControl = owner.teamPkControl;
                        if (teamPKBaseControl != null) {
                            teamPKBaseControl.onTeamPkInfo((TeamPkInfo) result.data);
                        }
                    }
                }
            }
        });
    }
}
