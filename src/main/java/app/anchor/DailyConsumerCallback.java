/*
 * Handles the outcome of a ProfileUpdateRequest started from DailyConsumerFragment, keeping the
 * CategoryInfo and ReceiveRewardView given at construction for the follow-up work. Success posts a
 * PostLoadRunnable built from this callback to the fragment's uiHandler. Failure posts a runnable
 * that dismisses the loading dialog, shows a toast and logs an analytics error.
 */
package app.anchor;

import com.highlive.live.R;
import com.hl.market.fragment.DailyConsumerFragment;

import app.AppRuntime;
import app.cardfeed.ReceiveRewardView;
import app.common.callback.SuccessListener;
import app.follow.entity.CategoryInfo;
import app.util8.ToastCompat;

import analytics.events.Analytics;

import api.listing.ProfileUpdateRequest;

public class DailyConsumerCallback implements SuccessListener {
    public final DailyConsumerFragment fragment;
    public final CategoryInfo request;
    public final ReceiveRewardView adapter;

    public DailyConsumerCallback(DailyConsumerFragment fragment, CategoryInfo request, ReceiveRewardView adapter) {
        this.fragment = fragment;
        this.request = request;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object obj) {
        ProfileUpdateRequest.ProfileResult result = (ProfileUpdateRequest.ProfileResult) obj;
        int i = DailyConsumerFragment.DEFAULT_TYPE;
        fragment.uiHandler.post(new PostLoadRunnable(this));
    }

    @Override
    public void onFailure() {
        int i = DailyConsumerFragment.DEFAULT_TYPE;
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable may run after the fragment is detached, so nothing is
                // touched unless isAdded is still true.
                if (!fragment.isAdded()) {
                    return;
                }
                // The toast uses the application context rather than the activity, and the dialog
                // is dismissed first, whether or not request is null.
                if (fragment.loadingDialog != null) fragment.loadingDialog.dismiss();
                ToastCompat.showResToast(AppRuntime.application, R.string.ggxxqq, 0);
                if (request != null) {
                    // Any exception from the analytics call is swallowed; the dialog and toast
                    // have already been handled by this point.
                    try {
                        Analytics.instance.logError(fragment.serverTime, request.position, fragment.activityId, request.title, 2);
                    } catch (Exception unused) {
                    }
                }
            }
        });
    }
}
