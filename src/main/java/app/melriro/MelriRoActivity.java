/*
 * Shows a user's badge page: a collapsing header with titles and an avatar over two tabs backed by
 * a ViewPager2. start puts the user id into the intent, and onCreate reads it through
 * readPageType, binds the views and calls loadData(true). The reply returns through
 * RefreshCallback, which posts a BadgeUpdateRunnable to mainHandler. Event-bus messages trigger a
 * quiet reload or an avatar update. onDestroy drops pending posts before unregistering.
 */
package app.melriro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.core.view.WindowCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.AppRuntime;
import app.badge.BadgeDetailRequest;
import base.BaseActivity;
import ui.window.WindowUtils;
import events.EventHub;
import app.flash.FlashView;
import ui.badge.AppBarOffsetListener;
import ui.badge.ClickDelegate;
import ui.badge.PageChangeListener;
import ui.badge.TabCheckListener;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.assets.ResourceHelper;
import statusbar.StatusBarHeightHelper;
import statusbar.StatusBarUtils;
import ui.tab.TabIndicatorGroup;
import app.text.TextDecoder;
import app.widget5.EmptyView;
import app.widget5.LabelImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.badge.fragment.BadgeListType;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashMap;
import java.util.Map;

public class MelriRoActivity extends BaseActivity {

    /**
     * Intent extra key under which start stores the user id and readPageType reads it back.
     */
    public static final String EXTRA_KEY = TextDecoder.decode("", "");
    public View statusBarView, rootView;
    public LabelImageView backButton;
    public FlashView collapsedTitle, expandedTitle;
    public LMTextView subtitleView;
    public LabelImageView avatarImage;
    public TabIndicatorGroup tabGroup;
    public RadioButton firstTab, secondTab;
    public ViewPager2 viewPager;
    public EmptyView emptyView;
    public View loadingView;
    public AppBarLayout appBarLayout;
    /**
     * These defaults assume the viewer's own page until readPageType compares userId with the
     * logged-in id.
     */
    public boolean isCurrentUser = true;
    public String userId = "";
    public Map<BadgeListType, Integer> badgeCounts = new HashMap<>();

    /**
     * 启动Activity
     *
     * @param context 上下文
     * @param userId  用户ID
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MelriRoActivity.class);
        intent.putExtra(EXTRA_KEY, userId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void loadData(boolean refresh) {
        // Only a refresh shows the loading indicator. BadgeUpdateRunnable gates its dismiss on the
        // same flag.
        if (refresh) {
            showLoadingSafely();
        }
        // The refresh flag travels with the callback, so the response handling knows whether to
        // dismiss loading and whether to replace the pager adapter.
        BadgeDetailRequest request = new BadgeDetailRequest(userId, new RefreshCallback(this, refresh));
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccrr);

        final Window window = getWindow();
        if (window != null) {
            // The window draws edge to edge with a transparent status bar. The status bar view
            // below is then padded by the status bar height so its content sits below the bar.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        StatusBarHeightHelper.measureStatusBarHeight(this);
        StatusBarUtils.enableImmersive(findViewById(R.id.ggzzaa));
        EventHub.getDefault().register(this);

        // readPageType must run before the unread check, because isCurrentUser is only set from
        // the intent inside it.
        readPageType();
        if (isCurrentUser) {
            boolean isUnread = PrefsStore.getInstance(AppRuntime.application)
                    .getBoolean(PrefsStore.KEY_BADGE_UNREAD, false);
            // When the viewer opens their own page with the unread flag set, the flag is cleared
            // and a RefreshEvent is posted; it is not touched for other users.
            if (isUnread) {
                PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_BADGE_UNREAD, false);
                EventHub.getDefault().post(new RefreshEvent(true));
            }
        }
        statusBarView = findViewById(R.id.hhzztt);
        rootView = findViewById(R.id.iiccqq);
        statusBarView.setPadding(0, WindowUtils.getStatusBarHeight(), 0, 0);
        backButton = (LabelImageView) findViewById(R.id.hhzzpp);
        collapsedTitle = (FlashView) findViewById(R.id.iiaacc);
        // The collapsed title starts fully transparent, while the expanded title stays visible.
        collapsedTitle.setAlpha(0.0f);
        expandedTitle = (FlashView) findViewById(R.id.ffooww);
        subtitleView = (LMTextView) findViewById(R.id.llss);
        avatarImage = (LabelImageView) findViewById(R.id.bbddqq);
        viewPager = (ViewPager2) findViewById(R.id.eennee);
        viewPager.setOffscreenPageLimit(1);
        // The pager's state is not saved or restored with the view hierarchy, and at most one page
        // on each side is kept off screen.
        viewPager.setSaveEnabled(false);
        tabGroup = (TabIndicatorGroup) findViewById(R.id.mmgg);
        firstTab = (RadioButton) findViewById(R.id.llyy);
        secondTab = (RadioButton) findViewById(R.id.llqq);
        firstTab.setText(ResourceHelper.getInstance().getString(R.string.qqoo));
        secondTab.setText(ResourceHelper.getInstance().getString(R.string.qqll));
        emptyView = (EmptyView) findViewById(R.id.aannuu);
        loadingView = findViewById(R.id.kkaaee);
        appBarLayout = (AppBarLayout) findViewById(R.id.gguu);
        // Loading starts before the click, tab, page and offset listeners below are attached.
        loadData(true);

        backButton.setOnClickListener(new ClickDelegate(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    @Override
    public void onDestroy() {
        // Removing all queued callbacks stops a pending BadgeUpdateRunnable from touching views
        // after the activity is destroyed.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        EventHub.getDefault().unregister(this);
    }

    public static class RefreshEvent {

        public RefreshEvent(boolean refresh) {
        }
    }

    public static class ProfileEvent {

        public String nickname;
        public String avatarUrl;

        public ProfileEvent(String nickname, String avatarUrl) {
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
        }
    }

    public static class ReloadEvent {

    }

    /**
     * A ReloadEvent fetches again without the loading indicator and keeps the current pager
     * adapter.
     */
    public void onEventMainThread(ReloadEvent event) {
        loadData(false);
    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (null != intent) {
            // getStringExtra returns null when the extra is missing, which replaces the empty
            // default.
            userId = intent.getStringExtra(EXTRA_KEY);
            // TextUtils.equals treats two nulls as equal, so a missing id matches a null logged-in
            // id.
            isCurrentUser = TextUtils.equals(userId, UserManager.instance.getUserId());
        }
        return super.readPageType();
    }

    public void onEventMainThread(ProfileEvent event) {
        // Only the avatar is refreshed, and events with an empty URL are ignored.
        if (event != null && !TextUtils.isEmpty(event.avatarUrl)) {
            avatarImage.loadImage(event.avatarUrl, R.drawable.ffvv, null);
        }
    }

}
