/*
 * Shows the scene rank as a dialog with two pages in a ViewPager under a tab indicator, styled
 * from an optional AlveRelConfigInfo. onRestoreState does all the setup in one pass: it picks
 * placement and size from the orientation, builds a gradient background, creates the two
 * ObsSceneRankFragment pages and binds the pager to the tabs. highlightTab later recolors the tab
 * titles and sets the tab icons, loading the icons once and caching them in rankData. mainHandler6
 * carries both the delayed start task and the icon posts, and onEnter clears it.
 */
package com.valnelor.video.chat.presenter.alverel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.dispatch.ActionRunnable;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.alverel.viewmodel.AlveRelDialogViewModel;

import indicator.TabIndicator;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.dispatch3.CommonUtils;
import app.dispatch5.TaskRunnable;
import app.download2.CallbackDispatcher;
import app.telnevel.model.TelneVelIcons;
import app.layout2.ExtendedLayoutParams;
import app.rank.AvatarLoadListener;
import app.rank.BadgeLoadListener;
import app.rank.RankLeftIconObserver;
import app.rank.RankRightIconObserver;
import app.util2.ColorUtils2;
import app.util2.LocaleHelper;
import app.util2.ResourceUtil;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import util.strings.StringDecoder;
import obs.rank.AlveRelImageCallback;
import obs.rank.AlveRelPageListener;
import obs.rank.AlveRelTabListener;

import java.util.ArrayList;

public class ObsSceneRankDialog extends LMDialogFragmentProxy {

    public ViewPager viewPager;

    public TabIndicator tabLayout;

    /**
     * May be null; each field read from it in this class sits behind a null check, with string
     * resources as the fallback tab titles.
     */
    public AlveRelConfigInfo configInfo;

    /**
     * Stays null until the observer in highlightTab sees both icons non-null; after that
     * highlightTab takes its fast path.
     */
    public TelneVelIcons rankData;

    public int pageIndex;

    public boolean landscape = false;

    public LabelImageView bgImage;

    public String sceneId;

    /**
     * removeCallbacksAndMessages(null) in onEnter cancels every pending post on this handler,
     * whichever method queued it.
     */
    public final Handler mainHandler6 = new Handler(Looper.getMainLooper());

    public ObsSceneRankListener sceneListener;

    public AlveRelDialogViewModel viewModel;

    @Override
    public BaseDialog createDialog(Context context) {

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.ttpp);
        builder.dimAmount = 0.0F;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle argumentBundle) {
        Configuration config = AppRuntime.getContext().getResources().getConfiguration();
        if (config != null) {
            landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        // Landscape uses END gravity in right-to-left layouts and START otherwise, with its own
        // window animation; portrait docks the dialog to the bottom.
        if (landscape) {
            if (LocaleHelper.isRtlLayout()) {
                ((DialogHolder)this.getDialogHelper()).setGravity(Gravity.END);
            } else {
                ((DialogHolder)this.getDialogHelper()).setGravity(Gravity.START);
            }
            ((DialogHolder)this.getDialogHelper()).setWindowAnimations(R.style.kkoo);
        } else {
            ((DialogHolder)this.getDialogHelper()).setGravity(Gravity.BOTTOM);
        }
        int statusBarHeightPx2 = ResourceUtil.getResourceIdentifier();
        AppRuntime.getContext();
        int screenHeightPx = DisplayUtils.displayMetrics.heightPixels;
        AppRuntime.getContext();
        int screenWidthPx = DisplayUtils.displayMetrics.widthPixels;
        // Landscape height is the screen height minus the value from
        // ResourceUtil.getResourceIdentifier(). Portrait uses 58% of the screen height; for
        // example, 2000 px gives (int)(2000 × 0.58) = 1160 px.
        int heightPx = landscape ? (screenHeightPx - statusBarHeightPx2) : (int) (screenHeightPx * 0.58f);
        int widthPx = landscape ? screenHeightPx : screenWidthPx;
        ((DialogHolder)this.getDialogHelper()).getContentView().setLayoutParams(new ExtendedLayoutParams(widthPx, heightPx));

        // Stays null without configInfo, and setting a null background removes any background the
        // content view had.
        GradientDrawable background = null;
        if (configInfo != null) {
            // parseColorPair reports a missing color as -10. If the first color is missing, both
            // fall back to two fixed decoded colors. If only the second is missing, the first
            // fills both stops, giving a flat color.
            Pair<Integer, Integer> pair = ColorUtils2.parseColorPair(configInfo.rankCover, false);
            int startColor = pair.first;
            int endColor = pair.second;
            boolean singleColor = false;
            if (startColor == -10) {
                startColor = Color.parseColor(StringDecoder.decode("", ""));
                endColor = Color.parseColor(StringDecoder.decode("", ""));
                singleColor = false;
            } else if (endColor == -10) {
                singleColor = true;
            }

            if (singleColor) {
                background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{startColor, startColor});
            } else {
                background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{startColor, endColor});
            }

            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // portrait rounds only the top two corners by 16 dp and landscape keeps square
            // corners.
            float corner = 0;
            if (!landscape) {
                corner = DisplayUtils.dpToPx(16.0f);
            }
            background.setCornerRadii(new float[]{
                    corner, corner,
                    corner, corner,
                    0, 0,
                    0, 0});
        }
        ((DialogHolder)this.getDialogHelper()).getContentView().setBackground(background);

        tabLayout = findViewById4(R.id.hhnnhh);
        bgImage = findViewById4(R.id.ddttee);
        viewPager = findViewById4(R.id.jjxxss);

        if (landscape) {
            bgImage.setVisibility(View.GONE);
        } else {
            bgImage.setVisibility(View.VISIBLE);
            if (configInfo != null) {
                bgImage.loadImage(configInfo.rankBanner, -1, null);
            }
        }

        // Must exist before highlightTab runs, since the image listeners and LiveData sources
        // there use it.
        viewModel = (AlveRelDialogViewModel) CommonUtils.createViewModel(AlveRelDialogViewModel.class);

        viewPager.setOnPageChangeListener(new AlveRelPageListener(this));

        if (configInfo != null) {
            ImageUtils.loadImage(
                    configInfo.rankDesc, -1, -1,
                    new AlveRelImageCallback(this)
            );
        }

        // Runs TaskRunnable with code 1 after 200 ms, unless onEnter clears the handler first.
        mainHandler6.postDelayed(new TaskRunnable(this, 1), 200);

        // The fragments receive page numbers 1 and 2, while their pager positions are 0 and 1, set
        // by list order.
        ObsSceneRankFragment objectFragment1 = ObsSceneRankFragment.newInstance(1, sceneId, configInfo);
        ObsSceneRankFragment objectFragment2 = ObsSceneRankFragment.newInstance(2, sceneId, configInfo);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(objectFragment1);
        fragments.add(objectFragment2);

        ArrayList<String> tabTitles = new ArrayList<>();
        if (configInfo != null) {
            tabTitles.add(configInfo.rankLabel);
            tabTitles.add(configInfo.rankColor);
        } else {
            tabTitles.add(ResourceHelper.getInstance().getString(R.string.ffnnpp));
            tabTitles.add(ResourceHelper.getInstance().getString(R.string.ffnnqq));
        }

        RankPagerAdapter adapter = new RankPagerAdapter(getFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new AlveRelTabListener(this));

        objectFragment1.callback = new CallbackDispatcher(this, 26);
    }

    public interface ObsSceneRankListener {
    }

    /**
     * Serves pages and titles from two parallel lists. getCount reads only the fragment list, so
     * titles needs at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
     */
    public static class RankPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<String> titles;
        public ArrayList<Fragment> fragments;

        public RankPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onEnter() {
        // Drops the delayed start task and any pending icon update from highlightTab if they have
        // not run yet.
        mainHandler6.removeCallbacksAndMessages(null);
    }

    /**
     * index is a pager position. Nothing at all happens when configInfo is null.
     */
    public final void highlightTab(final int index) {

        if (configInfo == null) {
            return;
        }

        final int normalColor = ColorUtils2.parseColor(configInfo.rankIcon);
        final int selectedColor = ColorUtils2.parseColor(configInfo.rankTip);

        // color the tab titles: the selected one differs from the rest
        TabIndicator indicator = tabLayout;
        LinearLayout tabStrip = indicator.tabStrip;
        // Recoloring needs a SimpleTabProvider with a text view id other than -1 and at least one
        // tab; otherwise titles keep their colors. An index outside the tab range leaves every
        // title in the normal color.
        if (tabStrip != null && indicator.tabProvider instanceof TabIndicator.SimpleTabProvider
                && tabStrip.getChildCount() > 0) {
            int textViewId = ((TabIndicator.SimpleTabProvider) indicator.tabProvider).textViewId;
            if (textViewId != -1) {
                int childCount = indicator.tabStrip.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView tabText = (TextView) indicator.tabStrip.getChildAt(i).findViewById(textViewId);
                    if (i == index) {
                        tabText.setTextColor(selectedColor);
                    } else {
                        tabText.setTextColor(normalColor);
                    }
                }
            }
        }

        final String rankSubtitle = configInfo.rankSubtitle;
        final String secondBadgeIcon = configInfo.rankTitle;

        // Icons from an earlier load are applied at once and nothing is loaded again.
        if (rankData != null) {
            tabLayout.setTabIcons(index, rankData.selectedIcon, rankData.normalIcon);
            return;
        }

        // Each call made before the cache fills starts both image loads again, along with a fresh
        // mediator. The mediator is seeded with an empty TelneVelIcons and fed by the view model's
        // firstBadgeIcon and secondBadgeIcon.
        ImageUtils.loadImage(rankSubtitle, -1, -1, new AvatarLoadListener(viewModel));
        ImageUtils.loadImage(secondBadgeIcon, -1, -1, new BadgeLoadListener(viewModel));
        MediatorLiveData<TelneVelIcons> mediatorLiveData = new MediatorLiveData<>();
        mediatorLiveData.setValue(new TelneVelIcons());
        mediatorLiveData.addSource(viewModel.firstBadgeIcon, new RankLeftIconObserver(viewModel, mediatorLiveData));
        mediatorLiveData.addSource(viewModel.secondBadgeIcon, new RankRightIconObserver(viewModel, mediatorLiveData));

        // Tied to the fragment's view lifecycle, updates arrive only while that view is at least
        // started, and the observer is removed when it is destroyed.
        mediatorLiveData.observe(fragment.getViewLifecycleOwner(), new Observer<TelneVelIcons>() {
            @Override
            public void onChanged(TelneVelIcons telneVelIcons) {

                // Partial results with either icon still null are ignored.
                if (telneVelIcons != null && telneVelIcons.normalIcon != null && telneVelIcons.selectedIcon != null) {
                    rankData = telneVelIcons;
                    // The icons are cached before the post, so an onEnter that cancels this post
                    // still leaves rankData for the next highlightTab.
                    mainHandler6.post(new ActionRunnable(ObsSceneRankDialog.this, index, telneVelIcons, 7));
                }
            }
        });
    }
}
