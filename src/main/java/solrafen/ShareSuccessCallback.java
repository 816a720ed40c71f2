/*
 * On success, passes the stored adapter position to the SolraFenFragment of the owning
 * ShareAdapterListener through onShareResult.
 */
package solrafen;

import app.net.json.SuccessCallback;

public class ShareSuccessCallback implements SuccessCallback {
    public final ShareAdapterListener owner;
    public final int position;

    public ShareSuccessCallback(ShareAdapterListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        this.owner.fragment.onShareResult(this.position);
    }
}
