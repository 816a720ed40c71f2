/*
 * Builds the follow and message buttons of an anchor page's bottom bar by inflating a layout into
 * this frame. A follow tap flips the local flag, then, through the listener cast to
 * AnchorActivity, either opens login or flips the activity's follow state, reports analytics and
 * sends the follow request with a FollowCallback. A message tap opens a chat or shows a centered
 * limit dialog, depending on the activity's messageMode. setFollowStatus restyles the button and
 * is run again on configuration changes. Both tap handlers require the listener to be an
 * AnchorActivity, because each casts it to that type.
 */
package app.dialog3;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat4.ChatActivity;
import app.dialog10.ActivityFinishListener;
import app.dialog10.DismissOnlyClickListener2;
import app.dialog10.DismissOnlyListenerB;
import app.dialog10.NetRequest;
import app.login7.LoginActivity2;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.ui.dialog.SafeDialog;
import app.ui7.AnchorActivity;
import app.ui7.FollowCallback;
import app.util2.ActivityLifecycleTracker2;
import app.util2.Analytics;
import app.util2.AppStartup;
import app.util2.DialogLauncher;
import app.config10.RemoteConfig;
import app.util2.ReportTask;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import app.ad.model.AnalyticsReporter;
import widget.IconView;
import live.room.GameItem;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;

public class AnchorFollowView extends FrameLayout {
    public Context context = null;
    public ViewGroup root = null;
    public ViewGroup followContainer = null;
    public ViewGroup messageContainer = null;

    public IconView followIcon = null;
    public LMTextView followText = null;

    /**
     * Holds the last state passed to setFollowStatus or setMessageStatus. A follow tap also flips
     * it. onConfigurationChanged reapplies it.
     */
    public boolean following = false;
    /**
     * Both click handlers cast this to AnchorActivity, so any other implementation throws
     * ClassCastException on tap. While it is null, a tap only flips the flag and reports the
     * click.
     */
    public AnchorBottomListener listener = null;

    public AnchorFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AnchorFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // The layout is inflated without a parent, so layout attributes on the layout's root
        // element are not applied. addView below gives the root default FrameLayout params.
        root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.aavvaa, null);
        followContainer = root.findViewById(R.id.ddzzii);
        messageContainer = root.findViewById(R.id.eebbmm);

        followIcon = (IconView) root.findViewById(R.id.ccwwhh);
        IconView secondIcon = (IconView) root.findViewById(R.id.ccxxyy);
        followText = (LMTextView) root.findViewById(R.id.jjffjj);
        LMTextView messageText = (LMTextView) root.findViewById(R.id.jjggww);

        addView(root);

        followContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips on every tap, including logged-out taps and taps with no
                // listener. The button's look changes only when setFollowStatus is called.
                following = !following;
                if (listener != null) {
                    AnchorActivity activity = (AnchorActivity) listener;
                    if (!UserManager.instance.isLoggedIn()) {
                        DialogFactoryProvider provider = SessionHolder.getInstance().session;
                        Application application = AppRuntime.application;
                        // Throws if the session is null or is not a DialogLauncher, before login
                        // is launched.
                        Objects.requireNonNull((DialogLauncher) provider);
                        LoginActivity2.launch(application, 2, 4);
                    } else {
                        activity.prepareFollowRequest();
                        // The follow button is disabled before the request is sent. Nothing in
                        // this class enables it again.
                        activity.followButton.setEnabled(false);
                        RoomInfo roomInfo = activity.roomInfo;
                        // The follow state flips and a request is sent only when the activity has
                        // room info. Otherwise the tap does nothing beyond disabling the button.
                        if (roomInfo != null) {
                            // The state is flipped before reporting, so the analytics branch and
                            // the request below both see the new value.
                            activity.isFollowed = !activity.isFollowed;
                            roomInfo.followState = activity.isFollowed ? 1 : 0;
                            // Defaults to 5 and is overridden by entry source. For example,
                            // enterFrom 23 gives 12, 24 gives 13, and anything else keeps 5.
                            int reportType = 5;
                            int enterFrom = activity.enterFrom;
                            if (enterFrom == 23) {
                                reportType = 12;
                            } else if (enterFrom == 24) {
                                reportType = 13;
                            }
                            GameItem gameItem = activity.gameItem;
                            String sourceModule;
                            String sourcePage;
                            // Source page and module come from the game item when one exists,
                            // otherwise from the room info.
                            if (gameItem == null) {
                                sourcePage = roomInfo.sourcePage;
                                sourceModule = roomInfo.sourceModule;
                            } else {
                                sourcePage = gameItem.sourcePage;
                                sourceModule = gameItem.sourceModule;
                            }
                            // If either value is empty, both are replaced by the activity's pair
                            // together, so a page from one source is never mixed with a module
                            // from another.
                            if (TextUtils.isEmpty(sourcePage) || TextUtils.isEmpty(sourceModule)) {
                                sourcePage = activity.sourcePage;
                                sourceModule = activity.sourceModule;
                            }
                            // These entry sources report through a background task
                            int currentEnterFrom = activity.enterFrom;
                            boolean reportAsync = currentEnterFrom == 4 || currentEnterFrom == 27
                                    || currentEnterFrom == 28 || currentEnterFrom == 29 || currentEnterFrom == 30;
                            // The branch is chosen by the room info's isFollowedUser, read after
                            // followState was set just above. The background path passes code 13
                            // for follow and 20 for unfollow to ReportTask. Other sources call
                            // reportFollow or reportUnfollow directly.
                            if (activity.roomInfo.isFollowedUser()) {
                                if (reportAsync) {
                                    Analytics analytics = new Analytics();
                                    String uid = activity.roomInfo.getUid();
                                    ThreadHandlers.postPrimary(new ReportTask(analytics, sourcePage, sourceModule, 13, uid));
                                } else {
                                    new Analytics().reportFollow(sourcePage, sourceModule, activity.roomInfo.getUid());
                                }
                                AppRuntime.Callbacks callbacks = AppRuntime.callbacks;
                                String uid = activity.roomInfo.getUid();
                                String selfUid = UserManager.instance.getUid();
                                // Throws if AppRuntime.callbacks is null or is not an AppStartup,
                                // after the analytics call above has already run.
                                Objects.requireNonNull((AppStartup) callbacks);
                                String currentPage = ActivityLifecycleTracker2.currentPage;
                                // Event kind 2 goes with this branch and 3 with the other. Both
                                // carry the reportType chosen above, the anchor's uid and the
                                // current user's uid.
                                AnalyticsReporter.reportEvent(2, reportType, uid, selfUid, 0);
                            } else {
                                if (reportAsync) {
                                    Analytics analytics = new Analytics();
                                    String uid = activity.roomInfo.getUid();
                                    ThreadHandlers.postPrimary(new ReportTask(analytics, sourcePage, sourceModule, 20, uid));
                                } else {
                                    new Analytics().reportUnfollow(sourcePage, sourceModule, activity.roomInfo.getUid());
                                }
                                AppRuntime.Callbacks callbacks = AppRuntime.callbacks;
                                String uid = activity.roomInfo.getUid();
                                String selfUid = UserManager.instance.getUid();
                                Objects.requireNonNull((AppStartup) callbacks);
                                String currentPage = ActivityLifecycleTracker2.currentPage;
                                AnalyticsReporter.reportEvent(3, reportType, uid, selfUid, 0);
                            }
                            // The request carries the already flipped isFollowed flag and the
                            // entry-based reportType.
                            NetRequest.sendRequestWithType(activity.anchorUid, activity.isFollowed, reportType, new FollowCallback(activity));
                        }
                    }
                }
                // Reported on every tap, whether or not a request was sent.
                Analytics.reportClick(4014);
            }
        });

        messageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AnchorActivity activity = (AnchorActivity) listener;
                    int messageMode = activity.messageMode;
                    // Mode 17 opens a chat directly. Any other mode shows the limit dialog
                    // instead.
                    if (messageMode == 17) {
                        // Entry source 30 opens the chat detail with msgType 1 and the activity's
                        // source page, module and extra. Other sources open the chat as caller
                        // with code 3.
                        if (activity.enterFrom == 30) {
                            UserInfo info = UserInfo.fromRemote(activity.roomInfo);
                            info.msgType = 1;
                            ChatActivity.startChatDetail(activity, 101, info, 12, activity.sourcePage,
                                    activity.sourceModule, activity.sourceExtra);
                        } else {
                            ChatActivity.startChatAsCaller(activity, 101, UserInfo.fromRemote(activity.roomInfo), 3);
                        }
                    } else {
                        String nickname = activity.roomInfo.nickname;
                        SafeDialog dialog;
                        // No dialog is built for a finishing activity, so the null check before
                        // show skips it.
                        if (activity.isFinishing()) {
                            dialog = null;
                        } else {
                            // The limit from RemoteConfig is turned into text so it can be
                            // formatted into the dialog string.
                            String limit = String.valueOf(RemoteConfig.getChatLimit());
                            dialog = new SafeDialog(activity, R.style.kkrr);
                            // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be
                            // requested before setContentView.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.sskk);
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // Gravity 17 is Gravity.CENTER. With zero offsets, a width of 288 dp
                            // and a height of -2 (WRAP_CONTENT), the dialog sits centered and
                            // sizes to its content.
                            window.setGravity(17);
                            attributes.x = 0;
                            attributes.y = 0;
                            attributes.width = DisplayUtils.dpToPx(288.0F);
                            attributes.height = -2;
                            window.setAttributes(attributes);
                            View closeView = dialog.findViewById(R.id.bbaaaa);
                            View cancelView = dialog.findViewById(R.id.ccvvrr);
                            View confirmView = dialog.findViewById(R.id.aazzzz);
                            LMTextView contentText = (LMTextView) dialog.findViewById(R.id.hhxxff);
                            // Mode 19 formats both the anchor's nickname and the limit. Every
                            // other non-17 mode shows a text with only the limit.
                            if (messageMode == 19) {
                                contentText.setAppText(ResourceHelper.getInstance().getString(R.string.ffppee, nickname, limit));
                            } else {
                                contentText.setAppText(ResourceHelper.getInstance().getString(R.string.ddppqq, limit));
                            }
                            // The confirm listener is bound to the activity, while close and
                            // cancel get listeners that hold only the dialog.
                            confirmView.setOnClickListener(new ActivityFinishListener(1, activity));
                            closeView.setOnClickListener(new DismissOnlyClickListener2(dialog));
                            cancelView.setOnClickListener(new DismissOnlyListenerB(dialog));
                        }
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
                // Reported on every tap, including those with no listener.
                Analytics.reportClick(4015);
            }
        });
    }

    /**
     * Stores the state as well as restyling, so onConfigurationChanged can reapply it. The
     * followed state sets its text color through ViewHelper, and the other state uses plain white.
     */
    public void setFollowStatus(boolean isFollowed) {
        following = isFollowed;
        if (following) {
            followText.setAppText(R.string.ccaaaa);
            ViewHelper.setColorFromName("","",followText);
            followIcon.setImageResource(R.drawable.eehhqq);
            followContainer.setBackgroundResource(R.drawable.zzjj);
        } else {
            followText.setAppText(R.string.jjyy);
            followText.setTextColor(Color.WHITE);
            followIcon.setImageResource(R.drawable.eehhpp);
            followContainer.setBackgroundResource(R.drawable.aabbww);
        }
    }

    /**
     * Only stores the flag and changes no view.
     */
    public void setMessageStatus(boolean isFollowed) {
        following = isFollowed;

    }

    public void setOnAnchorBottomListener(AnchorBottomListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods. The handlers rely on the listener's concrete AnchorActivity type.
     */
    public interface AnchorBottomListener {
    }

    /**
     * The current state is reapplied after the base call, so text and drawables are resolved again
     * for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFollowStatus(following);
        setMessageStatus(following);
    }
}
