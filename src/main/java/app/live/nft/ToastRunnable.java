/*
 * Shows the string-resource toast given at construction on the detail activity each time it runs.
 */
package app.live.nft;

import app.util8.ToastCompat;
import nft.ui.NftDetailActivity;

public class ToastRunnable implements Runnable {

    public final NftDetailActivity session;
    public final int resId;

    public ToastRunnable(NftDetailActivity session, int resId) {
        this.session = session;
        this.resId = resId;
    }

    @Override
    public void run() {
        ToastCompat.showResToast(session, resId, 0);
    }
}
