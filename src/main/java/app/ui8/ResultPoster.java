/*
 * Posts each callback result and its code to the dialog's handler as a ResultUpdater instead of
 * handling it inline.
 */
package app.ui8;

import app.dialog4.GameInfoDialog;
import app.listener2.Callback;

public class ResultPoster implements Callback {
    public final GameInfoDialog host;

    public ResultPoster(GameInfoDialog gameInfoDialog) {
        this.host = gameInfoDialog;
    }

    @Override
    public void onResult(int i, Object obj) {
        this.host.handler.post(new ResultUpdater(this.host, i, obj));
    }
}
