/*
 * Handles two events for the live-end fragment: a date picked in the date-time dialog and the end
 * of the radar chart animation. A picked date is shown, stored on the current user as seconds, and
 * submitted with RequestHelper.submitUser, with SaveResultCallback handling the result. At
 * animation end, the guide view is shown only while guideEnabled and the stored preference both
 * allow it, and is hidden otherwise.
 */
package live.upliveend;

import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.datetime.DateTimeDialog;
import app.handlers.ClickDispatcher;
import app.liveend.RadarChartView;
import app.net3.HashBucket;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;

public final class UpLiveEndListener implements RadarChartView.OnRadarAnimationEndListener, DateTimeDialog.DateTimeCallback {

    public final NewUpLiveEndFragment fragment;

    public UpLiveEndListener(NewUpLiveEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTimeSelected(final String dateText, long millis) {
        NewUpLiveEndFragment fragment = this.fragment;
        // Empty or null date text ignores the selection completely: nothing is shown, stored or
        // sent.
        if (!TextUtils.isEmpty(dateText)) {
            // Integer division drops the remainder; example: 1,700,000,500 ms becomes 1,700,000 s.
            final long seconds = millis / 1000;

            // A missing dateView skips only the display; the user is still updated and submitted.
            if (fragment.dateView != null)
                fragment.showSelectedDate(dateText);

            UserManager.INSTANCE.getUser().lastSeenTime = seconds;

            HashBucket hashBucket = UserManager.INSTANCE.getUser();
            // The user object is cast to RoomInfo for submission, and the seconds go to the
            // callback for its stats event.
            RequestHelper.submitUser((RoomInfo) hashBucket, new SaveResultCallback(fragment, seconds));
        }
    }

    @Override
    public void onAnimationEnd() {
        NewUpLiveEndFragment fragment = this.fragment;
        // Without a guide view there is nothing to show or hide.
        if (fragment.guideView == null) {
            return;
        }

        // The guide is shown only once; the stored flag is cleared on first display.
        if (fragment.guideEnabled && PrefsStore.getInstance(AppRuntime.getContext()).getBoolean(PrefsStore.KEY_SHOW_END_GUIDE, true)) {

            PrefsStore.getInstance(AppRuntime.getContext()).putBoolean(PrefsStore.KEY_SHOW_END_GUIDE, false);
            fragment.guideView.setVisibility(View.VISIBLE);
            // The page-change listener is attached only when the carousel exists.
            if (fragment.carousel != null)
                fragment.carousel.setOnPageChangeListener(new AvatarClickListener(fragment));
            fragment.guideView.setOnClickListener(new ClickDispatcher(fragment, 20));
            return;
        }
        // Reached when guideEnabled is false or the preference has already been switched off.
        fragment.guideView.setVisibility(View.GONE);
    }
}
