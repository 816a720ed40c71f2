/*
 * Shows the manager's tabs in a view pager, one list fragment per tab, with back, search and close
 * buttons. createDialog builds a non-cancelable dialog from the layout. onRestoreState sizes the
 * root to 80% of screen height, binds the views, wires the adapter and tab indicator, and opens
 * the last chosen tab. onEnter prunes the manager's cached page data to the chosen page, or clears
 * it all when no page has been chosen.
 */
package com.valnelor.video.chat.youtube.uplive.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import util.strings.StringDecoder;
import app.config2.KeyValue;
import indicator.TabIndicator;
import app.util8.DisplayUtils;
import app.widget5.EmojiViewPager;
import app.widget5.LoadingImageView;
import listener.AvatarClickListener;
import listener.CloseClickListener;
import listener.PageChangeListener;
import listener.SearchClickListener;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageData;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageManager;
import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoListFragment;
import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoSearchListFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YouTubeVideoListDialog extends LMDialogFragmentProxy {
    public LoadingImageView backButton, searchButton;
    public TabIndicator tabLayout;
    public EmojiViewPager viewPager;

    public YouTubeVideoPageManager pageManager;
    /**
     * Reset to false each time the views are bound.
     */
    public boolean pagerReady;

    public YouTubeVideoSearchListFragment searchListFragment;

    static {
        StringDecoder.decode("", "");
    }

    public YouTubeVideoListDialog(YouTubeVideoPageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("","");
        builder.setContentLayout(R.layout.dialog_youtube_video_list);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCancelable(false);
        params.enabled = true;
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // set size
        View main = findViewById4(R.id.dialog_root);
        // 80% of the screen height, e.g. 2340 px gives 1872 px.
        main.getLayoutParams().height = (int) (DisplayUtils.metrics.heightPixels * 0.8f);

        backButton = (LoadingImageView) findViewById4(R.id.back_button);
        searchButton = (LoadingImageView) findViewById4(R.id.search_button);
        tabLayout = (TabIndicator) findViewById4(R.id.tab_indicator);
        viewPager = (EmojiViewPager) findViewById4(R.id.view_pager);
        pagerReady = false;

        // The adapter holds the same list object as pageManager.tabs, so its count follows that
        // list.
        MyPagerAdapter adapter = new MyPagerAdapter(getFragmentManager(), pageManager);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Keeps one page built on each side of the visible one.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setOnPageChangeListener(new PageChangeListener(this));

        // Reopens the last chosen tab; with -1 the pager stays on its first page.
        int index = pageManager.getTabIndex();
        if (index != -1) {
            viewPager.setCurrentItem(index);
        }

        findViewById4(R.id.close_button).setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new AvatarClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        public YouTubeVideoPageManager pageManager;
        public List<KeyValue> items;

        public MyPagerAdapter(@NonNull FragmentManager fm, YouTubeVideoPageManager pageManager) {
            super(fm);
            this.pageManager = pageManager;
            items = pageManager.tabs;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment bound to the manager's cached page for that tab, so
            // all fragments share state through the manager.
            KeyValue labels = items.get(position);
            String pageId = labels.key;
            YouTubeVideoPageData pageData = pageManager.getPageData(pageId);
            return new YouTubeVideoListFragment(pageManager, pageData);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            KeyValue item = items.get(position);
            // The tab label comes from KeyValue.value, while key holds the page id.
            return item.value;
        }
    }

    @Override
    public void onEnter() {
        // With no chosen page every cached page is dropped; getPageData recreates pages empty on
        // demand.
        if (pageManager.selectedPageId == null) {
            pageManager.pageDataMap.clear();
        } else {
            // Removing through the iterator avoids ConcurrentModificationException while entries
            // for every page other than the chosen one are deleted.
            Iterator<Map.Entry<String, YouTubeVideoPageData>> iterator = pageManager.pageDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, YouTubeVideoPageData> next = iterator.next();
                String key = next.getKey();
                if (!key.equals(pageManager.selectedPageId)) {
                    iterator.remove();
                }
            }
        }
    }
}
