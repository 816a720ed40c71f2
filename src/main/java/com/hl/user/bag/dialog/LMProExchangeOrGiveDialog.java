/*
 * Bottom dialog that holds an exchange page and, when item.vipLevel is 1, a give page, placed in a
 * ViewPager under two tab headers. createDialog fixes the size and gravity. onRestoreState builds
 * the pages from item, binds the views and click handlers, and gives the pages list to a
 * TabPagerAdapter. Tab clicks move the pager, page changes go to a DialogPageListener built with
 * this dialog, and updateTabStyles restyles the headers from selectedTab. item comes in through
 * the constructor and must be non-null by the time onRestoreState runs.
 */
package com.hl.user.bag.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import wi.DialogPageListener;

import chat2.ChatMessage;

import com.highlive.live.R;
import com.hl.user.bag.game.LMPriteNiaExchangeFragment;
import com.hl.user.bag.game.LMPriteNiaGiveFragment;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.format.TextHelper;

import java.util.ArrayList;
import java.util.List;

import app.assets.ResourceHelper;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

public class LMProExchangeOrGiveDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    public ViewPager viewPager;
    public View divider;
    public TextView exchangeTab;
    public View exchangeTabView;
    public View giveTabView;
    public TextView giveTab;
    /**
     * The index in this list is the pager position: the exchange page is at 0 and the give page,
     * when added, at 1.
     */
    public List<TabPage> pages = new ArrayList<>();
    /**
     * While it is running, onClick ignores clicks on both tabs.
     */
    public ObjectAnimator animator;
    /**
     * A value of 0 highlights the exchange header and 1 the give header; any other value leaves
     * the styles untouched.
     */
    public int selectedTab = 0;
    public ChatMessage item;
    public int tabIndex = 0;
    /**
     * Computed once, when the dialog object is created, from the screen width; onRestoreState uses
     * it to position the divider.
     */
    public int contentWidth = TextHelper.computeIndex(160.0F, DisplayUtils.getScreenWidth(), 2);

    public LMProExchangeOrGiveDialog(ChatMessage item) {
        this.item = item;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder<?> builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        builder.setCancelable(true);
        // The height is fixed at 576dp whatever the screen height, while the width spans the full
        // screen.
        int height = DisplayUtils.dpToPx(576.0F);
        builder.setLayout(R.layout.bbjjuu, DisplayUtils.getScreenWidth(), height);
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ddjjff) {
            dismiss();
        } else if (id == R.id.ddyyww) {
            // Tab clicks are dropped while animator runs, so a new switch cannot start before it
            // ends.
            if (animator != null && animator.isRunning()) {
                return;
            }
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ddzzxx) {
            if (animator != null && animator.isRunning()) {
                return;
            }
            viewPager.setCurrentItem(1);
        }
    }

    public LMPriteNiaExchangeFragment exchangeFragment;
    public LMPriteNiaGiveFragment giveFragment;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        DialogHolder holder = (DialogHolder) getDialogHelper();
        holder.setStyle(3);

        // Without a non-null item no pages are added; with vipLevel other than 1 the pager has
        // only the exchange page.
        if (item != null) {
            exchangeFragment = new LMPriteNiaExchangeFragment();
            exchangeFragment.item = item;
            pages.add(new TabPage(ResourceHelper.getInstance().getString(R.string.eeeett), exchangeFragment, 0));
            if (item.vipLevel == 1) {
                giveFragment = new LMPriteNiaGiveFragment();
                giveFragment.item = item;
                pages.add(new TabPage(ResourceHelper.getInstance().getString(R.string.eeeexx), giveFragment, 1));
            }
        }

        viewPager = (ViewPager) findViewById(R.id.ffffpp);
        exchangeTabView = findViewById(R.id.ddyyww);
        exchangeTabView.setOnClickListener(this);

        giveTabView = findViewById(R.id.ddzzxx);
        giveTabView.setOnClickListener(this);
        divider = findViewById(R.id.aassvv);
        exchangeTab = (TextView) findViewById(R.id.jjeett);
        giveTab = (TextView) findViewById(R.id.jjffpp);

        // item is dereferenced here without the null check used above, so a null item fails at
        // this point.
        if (item.vipLevel == 1) {
            giveTabView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
            // This puts the margin 6dp before the midpoint of contentWidth. For example, with
            // contentWidth 300px and 12dp equal to 36px, margin = 150 - 18 = 132px.
            int margin = contentWidth / 2 - DisplayUtils.dpToPx(12.0F) / 2;
            params.setMarginStart(margin);
            divider.setLayoutParams(params);
        } else {
            giveTabView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        FragmentManager fm = getFragmentManager();

        // The listener argument is null and the constructor does not keep it. The pages are
        // assigned before setAdapter, so getCount sees the full list.
        TabPagerAdapter adapter = new TabPagerAdapter(fm, null);
        adapter.items = pages;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new DialogPageListener(this));
        viewPager.setCurrentItem(0);
        View closeIcon = findViewById(R.id.ddjjff);
        closeIcon.setOnClickListener(this);

        // Applies the styles for selectedTab 0 to match the setCurrentItem(0) call above.
        updateTabStyles();
    }


    public final void updateTabStyles() {
        // The selected header gets color xxaa, bold and 18sp; the other gets xxbb, normal and
        // 14sp.
        if (selectedTab == 0) {
            ChatHelper.setTextColorFromRes(R.color.xxaa, exchangeTab);
            exchangeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ChatHelper.setTextColorFromRes(R.color.xxbb, giveTab);
            giveTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            giveTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            exchangeTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (selectedTab == 1) {
            ChatHelper.setTextColorFromRes(R.color.xxbb, exchangeTab);
            ChatHelper.setTextColorFromRes(R.color.xxaa, giveTab);
            exchangeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            giveTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            giveTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            exchangeTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Pairs a header title with the fragment shown at that pager position.
     */
    public static class TabPage {
        public String title;
        public Fragment fragment;

        public TabPage(String title, Fragment fragment, int projectType) {
            this.title = title;
            this.fragment = fragment;

        }
    }

    /**
     * Serves titles and fragments by position from items. FragmentPagerAdapter keeps the fragments
     * it has already added, so getItem is only asked for positions that do not have one yet.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List<TabPage> items = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, DialogPageListener listener) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).title;
        }

    }
}
