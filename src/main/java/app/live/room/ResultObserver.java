/*
 * Watches action results for the live room fragment. On a successful web game response it marks
 * the host initialised, refreshes its countdown controller with 14 and saves status 18 for the
 * session.
 */
package app.live.room;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.report4.EventReporter;
import app.core2.WebGameRequest;

import util.strings.StringDecoder;

public class ResultObserver implements Observer {

    public final LiveRoomFragment2 host;

    public ResultObserver(LiveRoomFragment2 host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object obj) {
        ActionResult result = (ActionResult) obj;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        result.toString();
        // Success needs status 1, GameResponse data and code 0, and any other result is ignored;
        // the cast throws if the observed value is not an ActionResult.
        if (result.status == 1 && (result.data instanceof WebGameRequest.GameResponse) && ((WebGameRequest.GameResponse) result.data).code == 0) {
            // compareAndSet only changes false to true, so later successes leave the flag set and
            // still refresh and save status.
            host.initFlag.compareAndSet(false, true);
            host.countdownController.refreshVisibility(14);
            EventReporter.saveStatus(18, 0, host.sessionId, 0);
        }
    }
}
