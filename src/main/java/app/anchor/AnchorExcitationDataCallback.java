/*
 * Hands a loaded AppConfig to AnchorExcitationDataRunnable on the fragment's uiHandler, so the
 * fragment's views are filled on that handler's thread; a failed load is ignored and the fragment
 * stays as it was.
 */
package app.anchor;

import com.hl.market.fragment.AnchorExcitationFragment;

import api.listing.AppConfigRequest;

import app.common.callback.SuccessListener;

public class AnchorExcitationDataCallback implements SuccessListener {
    public final AnchorExcitationFragment fragment;

    public AnchorExcitationDataCallback(AnchorExcitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        AppConfigRequest.AppConfig result = (AppConfigRequest.AppConfig) obj;
        fragment.uiHandler.post(new AnchorExcitationDataRunnable(this, result));
    }

    @Override
    public void onFailure() {
    }
}
