/*
 * Ends a team PK whenever onSendGifts fires, whatever its arguments: the control is released
 * first, then pkListener gets onCancel(null); onClose does nothing.
 */
package com.hl.game.pk.rendabex_team;

import app.boost.ConnectionManager;

public class ExitListener implements ConnectionManager.ConnectionListener {
    public final TeamPKBaseControl control;

    public ExitListener(TeamPKBaseControl control) {
        this.control = control;
    }

    @Override
    public void onSendGifts(String roomId, String groupId, String error) {
        control.release();
        if (null != control.pkListener) {
            control.pkListener.onCancel(null);
        }
    }

    @Override
    public void onClose() {
    }
}
