/*
 * On the UI handler, opens a game dialog with the URL when a request succeeds with a String
 * result. Otherwise it shows team PK.
 */
package app.live.room;

import app.listener2.Callback;

public class StringResultListener implements Callback {
    public final LiveRoomFragment3 owner;

    public StringResultListener(LiveRoomFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object result) {
        this.owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Team PK is also shown when the activity is no longer alive, even for a
                // successful String result.
                if (code != 1 || !(result instanceof String) || !owner.isActivityAlive()) {
                    owner.showTeamPk();
                } else {
                    String webUrl = (String) result;
                    owner.showGameDialog(webUrl, null);
                }
            }
        });
    }
}
