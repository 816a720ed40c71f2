/*
 * Applies a request result to the game info dialog on the handler thread: it re-enables the action
 * button, then either stores the UserInfoResult and closes the dialog or shows a failure toast.
 */
package app.ui8;

import android.widget.TextView;

import app.dialog4.GameInfoDialog;
import gift.player.AppLog;
import app.net3.AppStore;
import app.util8.ToastCompat;
import app.AppRuntime;

import util.strings.StringDecoder;

import com.highlive.live.R;

public class ResultUpdater implements Runnable {
    public final GameInfoDialog owner;
    public final int what;
    public final Object payload;

    public ResultUpdater(GameInfoDialog gameInfoDialog, int i, Object obj) {
        this.owner = gameInfoDialog;
        this.what = i;
        this.payload = obj;
    }

    @Override
    public void run() {
        TextView textView = this.owner.actionButton;
        if (textView != null) {
            textView.setEnabled(true);
        }
        // Success needs code 1 and a UserInfoResult payload; instanceof already fails on null, so
        // code 1 with a null payload still goes to the toast.
        if (this.what != 1 || this.payload == null || !(this.payload instanceof UserInfoResult)) {
            ToastCompat.showResToast(AppRuntime.application, R.string.request_failed, 0);
            AppLog.logEvent(StringDecoder.decode("",""));
            return;
        }
        this.owner.info = (UserInfoResult) this.payload;
        this.owner.dismissWithResult(this.what);
        AppStore.instance.saveType(this.owner.info.type);
    }

}
