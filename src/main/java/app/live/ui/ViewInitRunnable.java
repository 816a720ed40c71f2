/*
 * Binds the home activity's views when run. It inflates the tip and empty-state stubs once and
 * looks up the bottom bar, overlay, extra view, check-in card and floating container. It sets the
 * activity as click listener for the bottom bar and the container. The check-in card image depends
 * on check-in state and remote config, and the floating container's visibility is updated last,
 * after the container has been found.
 */
package app.live.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.utils.CheckInUtil;

import java.util.Objects;

import app.widget5.ServerImageView;

import checkin.CheckInManager;

import live.room.HomeActivity;

import app.reporting.ReportManager;

import app.config10.RemoteConfig;

public class ViewInitRunnable implements Runnable {
    public final HomeActivity activity;

    public ViewInitRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HomeActivity homeActivity = this.activity;
        String str = HomeActivity.TAG;
        Objects.requireNonNull(homeActivity);
        ReportManager.getInstance().isSupported(5);
        // The null check on each stub field stops a second run from inflating again, since a
        // ViewStub can be inflated only once.
        if (homeActivity.tipStub == null) {
            homeActivity.tipStub = (ViewStub) homeActivity.findViewById(R.id.aaggyy);
            homeActivity.tipStub.inflate();
        }
        homeActivity.bottomBar = homeActivity.findViewById(R.id.aahhvv);
        homeActivity.bottomBar.setOnClickListener(homeActivity);
        homeActivity.overlayView = homeActivity.findViewById(R.id.aahhuu);
        homeActivity.extraView = homeActivity.findViewById(R.id.aahhww);
        homeActivity.checkInCard = (ServerImageView) homeActivity.findViewById(R.id.ccrrdd);
        boolean checkedIn = CheckInUtil.isCheckedIn();
        // The image is chosen as follows. Already checked in shows tagSecondary. Otherwise, a
        // ready player SDK with a non-empty room title loads that URL. Otherwise, a recorded
        // check-in date shows tagPrimary, and no date shows tagSecondary.
        if (checkedIn) {
            homeActivity.checkInCard.showImage(homeActivity.tagSecondary);
        } else {
            String rxUrl;
            if (RemoteConfig.isPlayerSdkReady() && !TextUtils.isEmpty(rxUrl = RemoteConfig.getRoomTitle())) {
                homeActivity.checkInCard.loadImage(rxUrl, -1);
            } else {
                int defaultType = CheckInManager.STATE_NONE;
                if (CheckInManager.InstanceHolder.INSTANCE.hasCheckedInDate()) {
                    homeActivity.checkInCard.showImage(homeActivity.tagPrimary);
                } else {
                    homeActivity.checkInCard.showImage(homeActivity.tagSecondary);
                }
            }
        }
        if (this.activity.emptyStub == null) {
            this.activity.emptyStub = (ViewStub) this.activity.findViewById(R.id.jjzzpp);
            this.activity.emptyStub.inflate();
        }
        this.activity.floatingContainer = (ViewGroup) this.activity.findViewById(R.id.jjzzoo);
        this.activity.floatingContainer.setOnClickListener(this.activity);
        this.activity.updateFloatingVisibility();
    }
}
