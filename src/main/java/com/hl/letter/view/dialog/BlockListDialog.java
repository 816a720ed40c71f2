/*
 * Builds a bottom sheet whose pages are BannedListFragment instances, one per list type, under a
 * row of clickable tabs and a thin indicator strip. createDialog must run first, because it fills
 * the fragments and tabViews lists that every later step indexes by the same position.
 * onRestoreState then attaches a pager adapter over those fragments, registers
 * BlockListPageListener, styles the tabs for currentTab and posts BlockListScrollTask.
 * updateIndicatorPosition and updateTabStyles both read currentTab, so it must be set before
 * either is called.
 */
package com.hl.letter.view.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hl.letter.view.fragment.BannedListFragment;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.ArrayList;
import java.util.List;

import app.letter.ui.BlockListPageListener;
import app.letter.ui.BlockListScrollTask;
import app.util8.DisplayUtils;

/**
 * The managed-member lists of a chat (chatId), one BannedListFragment page each, under a row of tabs with a sliding
 * indicator. The owner sees the admins (list type 0), the blocked (1) and the muted (2) members; the others see the
 * blocked and the muted members, with a close button at the end of the tab row (34dp), and open on the muted page
 * when isMutedView is set. BlockListPageListener moves the indicator, BlockListScrollTask places it once laid out.
 */
public class BlockListDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    public String searchKeyword = "";
    public boolean hasInviteTab;
    public boolean isOwner;
    public boolean isMutedView;
    public String chatId = "";

    public ViewPager pager;
    public View indicatorView;
    public View closeView;
    public ObjectAnimator tabAnimator;
    public int currentTab;
    public int pendingTab;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<TextView> tabViews = new ArrayList<>();

    @Override
    public BaseDialog createDialog(Context context) {
        // Owners get three pages (types 0, 1, 2) and everyone else gets two (types 1, 2); titles
        // must keep the same length and order as types, since tab i selects pager page i.
        int[] types = isOwner ? new int[]{0, 1, 2} : new int[]{1, 2};
        String[] titles = isOwner ? new String[]{"Admins", "Blocked", "Muted"} : new String[]{"Blocked", "Muted"};
        // Clearing keeps both lists at exactly one entry per type even if createDialog runs more
        // than once on this instance.
        fragments.clear();
        tabViews.clear();
        for (int type : types) {
            BannedListFragment page = new BannedListFragment();
            // Both values must be set before the page builds its view, because BannedListFragment
            // creates its adapter from targetId and listType in onCreateView.
            page.targetId = chatId;
            page.listType = type;
            fragments.add(page);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // The tab's index is stored as its tag; onClick uses an Integer tag to tell tabs from
            // the close view and passes it to setCurrentItem.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the row, which
            // updateIndicatorPosition relies on when it divides the row width by the page count.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(44.0F), 1f));
            tabViews.add(tab);
        }
        // Only non-owners get the 34dp close view, which is why updateIndicatorPosition subtracts
        // 34dp from the width when isOwner is false.
        if (!isOwner) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(this);
            closeView = close;
            tabRow.addView(close, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(34.0F), DisplayUtils.dpToPx(44.0F)));
        }
        root.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        indicatorView = new View(context);
        indicatorView.setBackgroundColor(Color.rgb(0xE0, 0x40, 0x60));
        // The strip starts 0 wide, so it stays invisible until updateIndicatorPosition gives it a
        // width.
        root.addView(indicatorView, new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(2.0F)));

        pager = new ViewPager(context);
        // FragmentPagerAdapter attaches its pages to the container by the container's id, so the
        // pager needs a real one.
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take what the tab row and strip leave of the 480dp
        // sheet.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        BaseDialog.DialogBuilder<?> builder = new BaseDialog.DialogBuilder<>(context);
        builder.gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        builder.setCancelable(true);
        builder.view = root;
        builder.width = DisplayUtils.getScreenWidth();
        builder.height = DisplayUtils.dpToPx(480.0F);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Without a fragment manager no adapter is made, and neither the page listener nor the
        // indicator task is set up.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // The adapter reads the fragments list directly, so its count and pages are whatever
        // createDialog put there.
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        pager.addOnPageChangeListener(new BlockListPageListener(this));
        updateTabStyles();
        // Posted so the task runs after the pager has been laid out, not during this call.
        pager.post(new BlockListScrollTask(this));
    }

    /** Sizes the indicator to one tab of a row that is {@code screenWidth} wide and puts it under the current tab. */
    public void updateIndicatorPosition(int screenWidth) {
        // Example: if 34dp comes to 102px on a 1080px screen, a non-owner's row is 978px, each of
        // two tabs is 489px, and currentTab 1 shifts the strip 489px right; an owner gets 1080 / 3
        // = 360px tabs.
        int rowWidth = isOwner ? screenWidth : screenWidth - DisplayUtils.dpToPx(34.0F);
        // The empty check guards the division; integer division drops any remainder pixels.
        int tabWidth = fragments.isEmpty() ? rowWidth : rowWidth / fragments.size();
        ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        params.width = tabWidth;
        indicatorView.setLayoutParams(params);
        indicatorView.setTranslationX(currentTab * tabWidth);
    }

    public void updateTabStyles() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            tab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v.getTag() instanceof Integer) {
            // Tab clicks are ignored while tabAnimator is running.
            if (tabAnimator != null && tabAnimator.isRunning()) {
                return;
            }
            pager.setCurrentItem((Integer) v.getTag());
        }
    }
}
