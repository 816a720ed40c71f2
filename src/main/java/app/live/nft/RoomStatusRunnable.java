/*
 * Applies a code-validation result to the detail activity. 200 records the SKU with code 103 and
 * sets view state 3; 12066 and 20001 set state 1 with their own toasts, the first formatting the
 * message into its text; any other code only sets state 1.
 */
package app.live.nft;

import com.highlive.live.R;

import app.remote.ValidateRequest;
import app.util8.ToastCompat;
import nft.ui.NftDetailActivity;
import app.assets.ResourceHelper;

public class RoomStatusRunnable implements Runnable {

    public final NftDetailActivity session;
    public final int kind;
    public final Object payload;
    public final String message;

    public RoomStatusRunnable(NftDetailActivity session, int kind, Object payload, String message) {
        this.session = session;
        this.kind = kind;
        this.payload = payload;
        this.message = message;
    }

    @Override
    public void run() {
        // Any kind other than 1, or any other payload type, returns without touching the view.
        if (kind != 1 || !(payload instanceof ValidateRequest.CodeResult)) return;

        ValidateRequest.CodeResult res = (ValidateRequest.CodeResult) payload;

        if (res.code == 200) {
            LiveStatePrefs.saveMessage(session.skuId, 103);
            session.setViewState(3);
            return;
        }
        if (res.code == 12066) {
            session.setViewState(1);
            ToastCompat.showToast(session,
                    ResourceHelper.getInstance().getFormattedString(R.string.ffhhdd, message),
                    0);
            return;
        }
        if (res.code == 20001) {
            session.setViewState(1);
            ToastCompat.showResToast(session, R.string.ffeezz, 0);
            return;
        }
        session.setViewState(1);
    }
}
