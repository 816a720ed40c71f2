/*
 * Moves a request result onto the dialog's UI handler and shows a success or failure toast there.
 * On success it also reloads the dialog's live info.
 */
package app.drarelia;

import app.AppRuntime;
import app.listener2.Callback;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;

public class DrareLiaRefreshCallback implements Callback {

    public final NewUpDrareLiaDialog dialog;

    public DrareLiaRefreshCallback(NewUpDrareLiaDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Code 1 means success, the value DrareLiaRequest returns after filling its body. Any other
     * code, 2 included, shows the failure toast and reloads nothing.
     */
    @Override
    public void onResult(final int code, Object msg) {
        dialog.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 1) {
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.iiddyy, 0);
                } else {
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.iiddzz, 0);
                    dialog.loadLiveInfo();
                }
            }
        });
    }
}
