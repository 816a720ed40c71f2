package app.anchor;

import com.hl.market.fragment.DailyConsumerFragment;

import api.listing.ListingRequest;
import app.common.callback.SuccessListener;

public class DailyConsumerCallback2 implements SuccessListener {

    public final DailyConsumerFragment fragment;

    public DailyConsumerCallback2(DailyConsumerFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(Object result) {
        final ListingRequest.ListingResult re = (ListingRequest.ListingResult) result;
        fragment.uiHandler.post(new DailyUpdateRunnable(this, re));
    }

    @Override
    public void onFailure() {
    }
}
