package app.ui7;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.banner4.FloatingBanner;
import app.dialog3.AnchorFollowView;
import app.data2.SourceInfo;
import app.dialog3.TipPopupHolder;
import app.feed.handlers.ReportHelper;
import app.net3.RoomInfo;
import app.widget5.AnimatedImageView;
import com.hl.user.fra.LiveRecordFragment;
import app.personal.PersonalPageFragment;
import app.dialog3.ProfileHeaderView;
import live.room.GameItem;

/**
 * An anchor's (user's) home page: header, follow button, live records and the floating banner.
 * Opened by {@link UserProfileLauncher}'s launch methods and the intent router; the page's data
 * callbacks in this package (RoomDataCallback, FollowCallback, RoomListCallback...) fill it in.
 */
public class AnchorActivity extends UserProfileLauncher {

    /** Whether the network tip may be shown over the page. */
    public static boolean networkTipEnabled = true;

    /** Posted when the page's data changes, for the attribute pages. */
    public static class AnchorEvent {
    }

    /** Posted when the attribute pages should show their placeholder. */
    public static class Placeholder {
    }

    public Handler handler = new Handler(Looper.getMainLooper());
    /** The anchor whose page this is. */
    public String anchorUid;
    public RoomInfo roomInfo;
    public boolean isFollowing;
    /** Whether the viewer follows the anchor (toggled by the follow button). */
    public boolean isFollowed;
    public AnchorFollowView followButton;
    /** Where the page was opened from (UserProfileLauncher's source). */
    public int enterFrom;
    public GameItem gameItem;
    public String sourcePage;
    public String sourceModule;
    public String sourceExtra;
    public int messageMode;
    /** The listener registered for the page's moments list, -1 when none. */
    public int listenerId = -1;
    public boolean contentReady;
    public boolean initialized;
    public String cachedStreamUrl;
    public String cachedFlvUrl;
    public SourceInfo bannerInfo;
    public ReportHelper shareGuide;
    public LiveRecordFragment liveRecordFragment;
    /** The page's profile list (PersonalPageFragment, which hides the page's loading through hideLoading()). */
    public PersonalPageFragment groupListFragment;
    public FloatingBanner scrollHelper;
    public ViewStub viewStub;
    public ProfileHeaderView headerView;
    public AnimatedImageView floatingView;
    public View bannerView;
    public CoordinatorLayout coordinatorLayout;
    public TipPopupHolder popupHolder;
    public AnimatorSet animatorSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (userInfo != null) {
            anchorUid = userInfo.getUid();
            roomInfo = userInfo;
        }
        gameItem = extraInfo;
        if (getIntent() != null) {
            enterFrom = getIntent().getIntExtra(EXTRA_SOURCE, 0);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDestroy();
    }

    /** The follow button was tapped: the page waits for the answer (FollowCallback ends it). */
    public void prepareFollowRequest() {
        showLoadingSafely();
    }

    /** Whether the page's first loading indicator has been taken away. */
    public boolean loadingHidden;

    public void hideLoading() {
        loadingHidden = true;
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    /** Shows the follower counts of the page's user again. */
    public static void updateCounters(AnchorActivity activity) {
        if (activity == null || activity.headerView == null || activity.roomInfo == null) {
            return;
        }
        activity.headerView.invalidate();
    }
}
