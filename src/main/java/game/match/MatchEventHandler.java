/*
 * Reacts to match messages for a MatchGameActivity, which presenter is cast to on every handled
 * type. Type 10005 marks accept as clicked and, if the match dialog is showing, clears
 * dialogShown, sets noRetry and restyles its confirm button. Type 10006 sends a SingleValueRequest
 * for the message's match id. Type 10007 dismisses a visible dialog, records the match id and
 * loads the game description URL in the web view. Null messages and other types change nothing.
 */
package game.match;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.net.request3.SingleValueRequest;
import app.listener2.Callback;

import gamematch.MatchGameActivity;
import gamematch.MatchResultDialog;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.match.message.GameMatchConstants;
import com.hl.game.match.message.GameMatchMessage;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

public class MatchEventHandler extends GameMatchEventReceiver {

    public final MatchHost presenter;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * presenter must be a MatchGameActivity, because every handled type casts it.
     */
    public MatchEventHandler(MatchHost presenter,Handler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public void onEventMainThread(GameMatchMessage matchMessage) {
        if (matchMessage == null) {
            StringDecoder.decode("", "");
            return;
        }
        int type = matchMessage.getType();
        if (type == 10005) {
            ((MatchGameActivity) presenter).acceptClicked = true;
            // The button is restyled only while the dialog is visible; otherwise only
            // acceptClicked changes.
            if (((MatchGameActivity) presenter).matchDialog != null && ((MatchGameActivity) presenter).matchDialog.isVisible()) {
                ((MatchGameActivity) presenter).dialogShown = false;
                ((MatchGameActivity) presenter).noRetry = true;
                MatchResultDialog dialog = ((MatchGameActivity) presenter).matchDialog;
                LMTextView statusText = dialog.confirmButton;
                if (statusText != null) {
                    statusText.setAppText(R.string.eeqqmm);
                    dialog.confirmButton.setBackgroundResource(R.drawable.bbllzz);
                }
            }
        } else if (type == 10006) {
            GameMatchConstants.MatchBean bean = (GameMatchConstants.MatchBean) matchMessage.getMessageBean();
            // The callback changes no activity state, so the request's outcome does not affect
            // this handler.
            SingleValueRequest request = new SingleValueRequest(false,bean.matchId, new Callback() {
                @Override
                public void onResult(int code,Object o) {
                    if (code == 1 && o instanceof Boolean) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        String matchId = bean.matchId;
                    }
                }

            });
            HttpManager.getInstance().execute(request);
        } else if (type == 10007) {
            GameMatchConstants.MatchBean matchBean = (GameMatchConstants.MatchBean) matchMessage.getMessageBean();
            String matchId = matchBean.matchId;
            MatchGameActivity activity = (MatchGameActivity) presenter;
            Fragment fragment = activity.matchDialog;
            if (fragment != null && fragment.isVisible()) {
                activity.matchDialog.dismiss();
            }
            // matchSuccess must be non-null here, since its field is written directly;
            // waitingMatch is cleared after the page load starts.
            activity.matchSuccess.matchId = matchId;
            activity.webView.loadUrl(activity.gameBean.description);
            activity.waitingMatch = false;
        }
    }

    /**
     * Empty marker type; the code treats the implementing object as a MatchGameActivity.
     */
    public interface MatchHost {

    }
}
