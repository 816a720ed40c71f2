/*
 * Hosts a pager of label sub-pages under a tab indicator, plus a tip strip that lets each user
 * flip a stored switch between two feature choices. onCreateView inflates and caches the layout,
 * finds the views, shows the tip if a stored flag is set and registers for events. The pager
 * itself is built only on the first showEmptyState call. loadData, onHiddenChanged and
 * setUserVisibleHint are passed on to whichever child page is current, and the tip is rebuilt from
 * a JSON string in HomePageDataMgr when a RefreshEvent arrives.
 */
package com.hl.user.lable;

import feature.FeaturePage;
import feature.PublishType;

import events.EventHub;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.net3.UserManager;
import app.dispatch.ChatHelper;
import app.dispatch.ClickDispatcher3;
import app.util6.StringCodec;
import app.settings.RefreshEvent;
import app.ui7.HomeVideoFragment;
import app.ui7.MainVideoFragment;
import indicator.TabIndicator;
import chat.ui2.LabelPageChangeListener;
import app.logging.FileLogger;
import app.settings3.PrefsStore;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.common.util.StringHelper;
import app.util2.Analytics;
import app.format2.UiHelper;
import app.widget5.EmojiViewPager;
import app.widget5.LabelImageView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.bean.FeatureTipInfo;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.lable.adapter.LabelMainAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelMainFragment extends HomeTabBaseFragment implements FeaturePage {

    public static final String TAG = LabelMainFragment.class.getName();
    /** What the home page's intent asked this feature-tab page to show (FeaturePage). */
    public PublishType publishType = new PublishType();

    /**
     * Set on the first showEmptyState call so the pager, scroll lock and page listener are created
     * only once per fragment instance.
     */
    public boolean initialized;
    public EmojiViewPager viewPager;
    public TabIndicator tabLayout;
    public LabelMainAdapter adapter;
    public TextView tipText;
    public LabelImageView tipButton;
    public FrameLayout tipLayout;

    public boolean autoRefresh = true;
    /**
     * Last tip parsed by loadFeatureTip; null when the JSON was empty or malformed, and
     * toggleFeatureTip reads its values.
     */
    public FeatureTipInfo tipInfo;

    // --------------------------------------------------------------------------
    // Abstract implementations
    // --------------------------------------------------------------------------

    @Override
    public PagerAdapter getPagerAdapter() {
        return adapter;
    }

    @Override
    public void loadData(boolean showLoading) {
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + showLoading);
        // Both are null until onCreateView and setupPager have run, so an early call does nothing.
        if (adapter == null || viewPager == null) return;
        // Only the current page reloads. LabelSubAllFragment and LabelSubNewFragment reach the
        // MainVideoFragment and HomeVideoFragment branches through inheritance; any other child
        // type is left alone.
        HomeTabBaseFragment child = adapter.getFragment(viewPager.getCurrentItem());
        if (child instanceof LabelSubCommonFragment) {
            ((LabelSubCommonFragment) child).loadData(showLoading);
        } else if (child instanceof MainVideoFragment) {
            ((MainVideoFragment) child).loadData(showLoading);
        } else if (child instanceof HomeVideoFragment) {
            ((HomeVideoFragment) child).loadData(showLoading);
        }
    }

    @Override
    public void showEmptyState() {
        if (!initialized) {
            initialized = true;

            // Needs viewPager and tabLayout from onCreateView, so this branch must not run before
            // the view exists.
            setupPager();

            // ======== 禁用滚动 ==========
            viewPager.setCanScrollHorizontally(false);

            viewPager.addOnPageChangeListener(new LabelPageChangeListener(this));


        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public boolean isNestedTab() {
        return true;
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void onPoll(Analytics analytics) {
    }

    @Override
    public void setupContent() {
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    // --------------------------------------------------------------------------
    // UI Setup
    // --------------------------------------------------------------------------

    public String resolveTipText(String key) {

        if (TextUtils.isEmpty(key)) {
            // A null or empty key falls back to the same string as an unmatched key.
            return ResourceHelper.getInstance().getString(R.string.oogg);
        }

        // Keys are trimmed before comparison and the checks run in order, so the first matching
        // constant decides the string.
        if (TextUtils.equals(key.trim(), StringHelper.convert("", ""))) {
            return ResourceHelper.getInstance().getString(R.string.ooff);
        }

        if (TextUtils.equals(key.trim(), StringHelper.convert("", ""))) {
            return ResourceHelper.getInstance().getString(R.string.ooee);
        }

        if (TextUtils.equals(key.trim(), StringHelper.convert("", ""))) {
            return ResourceHelper.getInstance().getString(R.string.oodd);
        }

        if (TextUtils.equals(key.trim(), StringHelper.convert("", ""))) {
            return ResourceHelper.getInstance().getString(R.string.oogg);
        }

        return ResourceHelper.getInstance().getString(R.string.oogg);
    }

    public final void setupPager() {

        // The child fragment manager makes the pages children of this fragment, so
        // getParentFragment in them returns it, which LabelSubCommonFragment.backToTop relies on.
        adapter = new LabelMainAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    public final void loadFeatureTip() {
        int isFeatureConfig = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);

        // Only a config value of exactly 1 shows the tip; the default 0 or any other value hides
        // the strip and leaves tipInfo unchanged.
        if (isFeatureConfig != 1) {
            tipLayout.setVisibility(View.GONE);
            return;
        }

        String featureTip = HomePageDataMgr.Holder.INSTANCE.featureTip;

        FeatureTipInfo info = null;
        // Empty or malformed JSON leaves info null; optString returns an empty string for a
        // missing key, so a parsed tip has no null fields.
        if (!TextUtils.isEmpty(featureTip)) {
            try {
                JSONObject jsonObject = new JSONObject(featureTip);
                FeatureTipInfo parsed = new FeatureTipInfo();
                parsed.primaryType = jsonObject.optString(StringHelper.convert("", ""));
                parsed.primaryValue = jsonObject.optString(StringHelper.convert("", ""));
                parsed.secondaryType = jsonObject.optString(StringHelper.convert("", ""));
                parsed.secondaryValue = jsonObject.optString(StringHelper.convert("", ""));
                info = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        tipInfo = info;
        // With no tip the strip keeps whatever visibility it had.
        if (tipInfo == null) {
            return;
        }


        // Identical primary and secondary types leave nothing to switch between, so the strip is
        // hidden; each load with differing types reports analytics event 100001.
        boolean isEqu = TextUtils.equals(tipInfo.primaryType, tipInfo.secondaryType);

        if (!isEqu) {
            Analytics.report(100001);
        }

        tipLayout.setVisibility(isEqu ? View.GONE : View.VISIBLE);

        // 正常展示

        boolean switchedOn = PrefsStore.getInstance(AppRuntime.getContext()).getSwitch(UserManager.INSTANCE.getUserId());

        // The switch swaps which label fills which placeholder: with primaryType A and
        // secondaryType B, off formats (A, B) and on formats (B, A).
        tipText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbvvvv,
                new Object[]{resolveTipText(switchedOn ? tipInfo.secondaryType : tipInfo.primaryType),
                        resolveTipText(switchedOn ? tipInfo.primaryType : tipInfo.secondaryType)}));

        tipButton.setOnClickListener(new ClickDispatcher3(this, 29));


    }

    /**
     * Inverts the user's stored switch and stores secondaryValue when turning it on or
     * primaryValue when turning it off, matching the label order loadFeatureTip uses; tipInfo must
     * already be set.
     */
    public final void toggleFeatureTip() {
        boolean switchedOn = PrefsStore.getInstance(AppRuntime.getContext()).getSwitch(UserManager.INSTANCE.getUserId());

        PrefsStore.getInstance(getContext()).setSwitch(UserManager.INSTANCE.getUserId(), !switchedOn);
        PrefsStore.getInstance(getContext()).setSwitchValue(UserManager.INSTANCE.getUserId(), switchedOn ? tipInfo.primaryValue : tipInfo.secondaryValue);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning the cached view skips the lookups and the register call, so registration
        // happens once per fragment instance and is undone in onDestroy rather than when the view
        // is destroyed.
        if (contentView != null) return contentView;

        contentView = inflater.inflate(R.layout.aabbll, container, false);

        viewPager = (EmojiViewPager) contentView.findViewById(R.id.ddvvee);       // ViewPager
        tabLayout = (TabIndicator) contentView.findViewById(R.id.ddvvdd);         // Indicator
        tipText = (TextView) contentView.findViewById(R.id.iihhpp);
        tipButton = (LabelImageView) contentView.findViewById(R.id.ddsszz);
        tipLayout = (FrameLayout) contentView.findViewById(R.id.bbttll);

        if (CommonsSDK.q()) {
            ChatHelper.setTextColorFromRes(R.color.hhqq, tipText);
        }
        // The tip stays hidden until this flag is true; it defaults to false.
        boolean mFirst = UiHelper.getClient().getBoolean(StringCodec.encode("", ""), false);

        if (mFirst) {
            loadFeatureTip();
        }
        EventHub.getDefault().register(this);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventHub.getDefault().unregister(this);

    }

    public void onEventMainThread(RefreshEvent event) {
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
        String key = StringCodec.encode("", "");
        // Writes true under a StringCodec-built key, then rebuilds the tip so it shows without
        // recreating the view.
        prefs.editor.putBoolean(key, true);
        prefs.put(key, Boolean.TRUE);
        loadFeatureTip();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (adapter == null || viewPager == null) return;
        // The framework does not pass hide or show changes on to child fragments, so the current
        // page is told directly.
        Fragment now = adapter.getFragment(viewPager.getCurrentItem());
        if (now != null) {
            now.onHiddenChanged(hidden);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Nothing is passed on until the base class's created2 flag is true.
        if (!created2) return;

        if (adapter == null || viewPager == null) return;
        HomeTabBaseFragment now = adapter.getFragment(viewPager.getCurrentItem());
        // Only the current page receives the hint; the other pages keep their previous one.
        if (now != null) {
            now.setUserVisibleHint(isVisibleToUser);
        }

    }


    @Override
    public PublishType getPublishType() {
        return publishType;
    }

    @Override
    public void setPublishType(PublishType publishType) {
        this.publishType = publishType;
    }
}
