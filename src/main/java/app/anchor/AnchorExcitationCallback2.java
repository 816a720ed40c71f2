package app.anchor;

import android.view.View;
import android.widget.Toast;

import com.highlive.live.R;
import com.hl.market.fragment.AnchorExcitationFragment;

import api.listing.VerifyRequest;
import app.common.callback.SuccessListener;
import app.util8.ToastCompat;

public class AnchorExcitationCallback2 implements SuccessListener {
    public final AnchorExcitationFragment fragment;
    public final View view;

    public AnchorExcitationCallback2(AnchorExcitationFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFailure() {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                ToastCompat.showResToast(fragment.getActivity(), R.string.aannkk, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onSuccess(Object object) {
        final VerifyRequest.VerifyResult result = (VerifyRequest.VerifyResult) object;
        fragment.uiHandler.post(new AnchorExcitationTaskRunnable(this, result));
    }
}
