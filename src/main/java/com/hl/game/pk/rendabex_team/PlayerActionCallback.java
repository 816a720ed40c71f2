/*
 * Turns an action result for one player into a chat event. On failure with withAnim set, a
 * GiftSentEvent carrying the player's name and rank is dispatched from the main thread; success
 * takes no action.
 */
package com.hl.game.pk.rendabex_team;

import app.live.room.ChatConfig;
import app.dialog10.ResultCallback;
import app.task5.MainHandler;
import events.EventDispatcher;

public class PlayerActionCallback implements ResultCallback {
    public final TeamPkInfo.PlayerInfo player;

    public PlayerActionCallback(TeamPKBaseControl.ConfirmListener confirmListener, TeamPkInfo.PlayerInfo info) {
        // Only the player info is kept; it supplies the event's name and rank.
        player = info;
    }

    @Override
    public void onSuccess(final Object type, boolean withAnim) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onFailure(final Object type, final boolean withAnim) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (withAnim) {
                    EventDispatcher.getInstance().dispatch(new ChatConfig.GiftSentEvent(withAnim, player.playerName, player.rank));
                }
            }
        });
    }
}
