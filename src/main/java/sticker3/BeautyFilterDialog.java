/*
 * A dialog fragment that builds a tabbed pager of effect panels for a live room: an optional
 * sticker list, a beauty panel, a filter list and a sticker grid. They are added in that order and
 * then reversed, so the grid ends up first. onRestoreState binds the views and calls buildPages,
 * which shows the loading view instead of pages while sticker lists, filters, the host or the
 * ready flag are missing. The click listeners cast the callback to LiveRoomActivity.RoomCallback
 * and push each choice into that activity's live session, selection fields and stats reports.
 * selectedFilter is shared state: the filter listener moves it, and the sticker-list listener can
 * reset it to 0.
 */
package sticker3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net3.UserManager;

import analytics.StatsReporter;

import base.BaseActivity;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.filter.view.BeautyFragment;
import com.hl.filter.view.FilterFragment;
import com.hl.filter.view.FilterItemView;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.text.TextDecoder;

import app.download3.CacheManager;
import app.download3.DownloadInfo;

import events.EventDispatcher;

import gl.filter.FilterItem;
import gl.filter.GlShaderProgram;

import app.bridge2.FollowConstants;

import app.format.TextHelper;

import image.ImageLoadCallback;
import rp.ImageRequest2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.Analytics;

import app.assets.ResourceHelper;

import live.room.LiveRoomActivity;
import live.room.PreviewCallback;

import events.SettingChangedEvent;

import app.stats2.StatsManager;

import indicator.TabIndicator;

/**
 * Extends the dialog proxy so that the show, hide and exit hooks below track visibility, and
 * onRestoreState starts the page build.
 */
public class BeautyFilterDialog
        extends
        LMDialogFragmentProxy {
    
    
    public ViewPager viewPager;
    public TabIndicator tabs;
    public View loadingView;
    public BaseActivity host;
    /**
     * Handed unchanged to the beauty page as its settings.
     */
    public GlShaderProgram beautyConfig     = null;
    /**
     * Feeds the grid page; buildPages will not build until this is non-null.
     */
    public List<StickerModel> stickers;
    public ArrayList<FilterItem> filters;
    /**
     * Optional; the sticker list page is added only when this list has at least one entry.
     */
    public List<StickerModel> beautyStickers;
    /**
     * Index into filters of the filter marked selected; 0 is the fallback that a sticker click
     * resets to.
     */
    public int                selectedFilter = 0;
    
    /**
     * Must be true before buildPages builds anything; until then it only shows the loading view.
     */
    public boolean ready = false;
    /**
     * Filled by buildPages in build order and then reversed, so positions here match the pager
     * positions.
     */
    public ArrayList<Fragment> pages = new ArrayList<>();
    
    /**
     * The four levels are copied into the beauty page as smooth, whiten, rosy and eye levels when
     * it is built.
     */
    public int beautyLevelOne   = 0;
    public int beautyLevelTwo   = 0;
    public int beautyLevelThree = 0;
    public int beautyLevelFour  = 0;
    public StickerBean selectedSticker;  // 默认选中的动画
    public StickerListFragment stickerFragment;
    public FilterFragment      filterFragment;
    /**
     * Initial selection handed to the grid page.
     */
    public StickerBean recentSticker;
    public StickerGridFragment recentFragment;
    /**
     * Every listener casts this to LiveRoomActivity.RoomCallback, so any other EditorHost would
     * fail at the first page change or click.
     */
    public              EditorHost callback;
    /**
     * Pager position selected after the build; it counts positions after the reversal, where 0 is
     * the grid page.
     */
    public int initialPage = 0;
    /**
     * Stores the selected position as the activity's effect type and reports it offset by two, so
     * position 0 is reported as 2 and position 3 as 5.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (callback != null) {
                LiveRoomActivity.RoomCallback callback = (LiveRoomActivity.RoomCallback)BeautyFilterDialog.this.callback;
                callback.activity.effectType = position;
                StatsManager.sendReport(callback.activity.getLiveId(), callback.activity.entrySource,
                        position + 2);
            }
            // Extra events are logged only when the sticker list page becomes visible.
            if (pages.get(position) instanceof StickerListFragment) {
                Analytics.logEvent(11000);
                Analytics.logEvent(11001);
            }
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    
@Override
    public void onEnter() {

    }

    // Set while the dialog is hidden or gone: the room stops handing it stickers and download states.
    public boolean dismissed;
    /**
     * Set once in onExit.
     */
    public boolean destroyed;

    @Override
    public void onShowing() {
        super.onShowing();
        // Cleared on each show, so a hidden and reshown dialog takes updates again.
        dismissed = false;
    }

    @Override
    public void onHiding() {
        super.onHiding();
        dismissed = true;
    }

    @Override
    public void onExit() {
        super.onExit();
        destroyed = true;
    }

    /**
     * Keeps the choice for a later build and forwards it to the list page if that page already
     * exists.
     */
    public void setSelectedSticker(StickerBean sticker) {
        selectedSticker = sticker;
        if (stickerFragment != null) {
            stickerFragment.setSelectedSticker(sticker);
        }
    }
    
    
    /**
     * Appends pages to the existing list and attaches a new adapter; it returns without touching
     * any view when cancelable is set.
     */
    public final void buildPages() {
        if (cancelable) {
            return;
        }
        // With any input missing or the host finishing, only the loading view is shown.
        if (stickers == null || filters == null || host == null || host.isFinishing()
                || host.isDestroyed() || !ready) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        
        // The list page and its listener capture selectedSticker and beautyStickers as they are at
        // this moment.
        if (beautyStickers != null && !beautyStickers.isEmpty()) {
            final StickerBean sticker = this.selectedSticker;
            final List<StickerModel> stickers = this.beautyStickers;
            StickerPanelFragment.StickerClickListener listener  = new StickerPanelFragment.StickerClickListener() {
                
                @Override
                public void onStickerClick(View v, StickerModel model) {
                    // For every sticker whose id differs from the constant, the current filter is
                    // unmarked and selectedFilter drops back to 0, so a sticker choice also drops
                    // the filter choice.
                    if (!model.id.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                        if (selectedFilter != 0 && filterFragment != null) {
                            // 取消滤镜的选择
                            filters.get(selectedFilter).selected = false;
                            selectedFilter = 0;
                            filterFragment.adapter.notifyDataSetChanged();
                        }
                    }
                    if (callback != null) {
                        LiveRoomActivity.RoomCallback callback = (LiveRoomActivity.RoomCallback)BeautyFilterDialog.this.callback;
                        // Only clicks from a StickerItemView act on the room.
                        if (v instanceof StickerItemView) {
                            StickerBean defaultSticker = callback.activity.defaultSticker;
                            // Clicking the sticker the activity already holds as its default does
                            // nothing further.
                            if (null == defaultSticker
                                    || !defaultSticker.id.equalsIgnoreCase(model.id)) {
                                Analytics.logClick(327, TextUtils.isEmpty(model.id) ? "" : model.id,
                                        callback.activity.getLiveId(),
                                        callback.activity.isPreviewing());
                                // The constant id clears any applied sticker, but only when the
                                // session exists and its controller is active.
                                if (model.id.equals(StringDecoder.decode("", ""))) {  // 如果是美颜选中, 恢复美颜
                                    // 清除贴图
                                    if (callback.activity.liveSession != null && callback.activity
                                            .isControllerActive()) {
                                        callback.activity.liveSession.applySticker(null);
                                    }
                                }
                                else {
                                    // Any other sticker resets the filter to the first entry, sets
                                    // filter 0 on camera 0, and then loads the bitmap at model.url
                                    // into the preview callback.
                                    callback.activity.selectedIndex = 0;  // 滤镜选择居首
                                    if (callback.activity.liveSession != null) {
                                        callback.activity.liveSession.setFilter(0, 0);
                                    }
                                    ImageRequest2 request = new ImageRequest2();
                                    request.url = model.url;
                                    if (!TextUtils.isEmpty(request.url)) {

                                        String lower = request.url.toLowerCase();
                                        if (!lower.endsWith(TextDecoder.decode("", ""))
                                                && !lower.endsWith(TextDecoder.decode("", ""))
                                                && !lower.endsWith(TextDecoder.decode("", ""))) {
                                            lower.endsWith(TextDecoder.decode("", ""));
                                        }

                                    }
                                    PreviewCallback previewCallback = new PreviewCallback(callback, request);
                                    ImageUtils.loadBitmap(request.url, -1, -1,
                                            new ImageLoadCallback(request, previewCallback));
                                }

                                // Recorded as the default so that a repeat click is skipped, and
                                // mirrored into the activity's own sticker panel and its list
                                // page.
                                callback.activity.defaultSticker = model;
                                if (callback.activity.stickerPanel != null) {
                                    callback.activity.stickerPanel.selectedSticker = model;
                                    if (callback.activity.stickerPanel.stickerFragment != null) {
                                        callback.activity.stickerPanel.stickerFragment
                                                .setSelectedSticker(model);
                                    }
                                }
                            }
                        }
                    }

                }
            };

            // The list page gets the captured sticker, the list and the listener before it is
            // queued.
            StickerListFragment fragment = new StickerListFragment();
            fragment.selectedSticker = sticker;
            fragment.stickers = stickers;
            fragment.listener = listener;
            stickerFragment = fragment;
            pages.add(fragment);
            
            Analytics.logEvent(11009);
        }
        
        // 添加美颜面板
        if (CommonsSDK.isMainApp() || CommonsSDK.isLiteApp() || CommonsSDK.isProApp() || CommonsSDK.isGlobalApp() || CommonsSDK.isRegionalApp()
                || CommonsSDK.isPartnerApp() || CommonsSDK.testMode) {

        }

        // Snapshots of the beauty state; later changes to these fields do not reach a page that is
        // already built.
        final GlShaderProgram config   = beautyConfig;
        final int           one = this.beautyLevelOne;
        final int           two = this.beautyLevelTwo;
        final int three = beautyLevelThree;
        final int four  = beautyLevelFour;
        
        BeautyFragment.BeautyListener listener  = new BeautyFragment.BeautyListener() {
        };


        final BeautyFragment fragment = new BeautyFragment();
        fragment.listener = listener;
        fragment.beautySettings = config;
        fragment.smoothLevel = one;
        fragment.whitenLevel = two;
        fragment.rosyLevel = three;
        fragment.eyeLevel = four;
        
        // The beauty page is always added, whatever the sticker lists hold.
        pages.add(fragment);
        
        // 添加滤镜面板到第二个标签页
        final int selectedIndex = selectedFilter;
        final ArrayList<FilterItem> filters = this.filters;
        final FilterFragment.ItemSelectListener listener1 = new FilterFragment.ItemSelectListener() {
            public void onItemSelected(View v, FilterItem item) {
                // Looks the item up in the dialog's current list; a click on the item already
                // selected is ignored.
                int index = BeautyFilterDialog.this.filters.indexOf(item);
                if (index == selectedFilter) {
                    return;
                }
                // Stays true only when the click should change the local selection; with no
                // callback it stays true and the selection changes without touching the room.
                boolean flag = true;  // 是否选中该滤镜
                if (callback != null) {
                    LiveRoomActivity.RoomCallback callback = (LiveRoomActivity.RoomCallback)BeautyFilterDialog.this.callback;
                    // Filters act only from a FilterItemView, and only while no sticker or the
                    // constant-id sticker is the default; otherwise the click is refused.
                    if (v != null && v instanceof FilterItemView) {
                        StickerBean defaultSticker = callback.activity.defaultSticker;
                        if (null == defaultSticker
                                || defaultSticker.id.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                            // The activity's filter index is set before the status checks, even
                            // when a download is then started instead.
                            int cameraId = FollowConstants.getCameraId(callback.activity.cameraParams);
                            callback.activity.selectedIndex = index;
                            // The first entry is applied straight through setFilter, using its own
                            // index and the current camera.
                            if (0 == index) {  // 选择滤镜
                                if (callback.activity.liveSession != null) {  // 滤镜选择
                                    callback.activity.liveSession.setFilter(item.index, cameraId);
                                }
                            }
                            else {
                                // Other entries are logged and then branch on download status; 1
                                // and 5 mean usable, as in StickerItemView.
                                Analytics
                                        .logClick(328, String.valueOf(item.order), callback.activity.getLiveId(),
                                                callback.activity.isPreviewing());
                                FilterItemView filterItemView = (FilterItemView)v;
                                byte status = filterItemView.getStatus();
                                if (1 == status || 5 == status) {
                                    if (callback.activity.liveSession != null) {
                                        // 应用滤镜
                                        String cacheRoot = CacheManager.Holder.INSTANCE.getPath(
                                                item.key, StringDecoder.decode("", ""), false);
                                        cacheRoot = TextHelper.newBuilder(cacheRoot).append(item.path)
                                                .toString();
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");

                                        if (callback.activity.liveSession.faceLayer != null) {
                                            callback.activity.liveSession.faceLayer
                                                    .applySticker(cacheRoot, cameraId);
                                        }
                                    }

                                    // write log
                                    String liveId = callback.activity.getLiveId();
                                    int entrySource = callback.activity.entrySource;
                                    int order = item.order;
                                    StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
                                    String userKey = StringDecoder.decode("", "");
                                    String userId = UserManager.INSTANCE.getUserId();
                                    reporter.put(userKey, userId == null ? "" : userId);
                                    reporter.put(StringDecoder.decode("", ""),
                                            liveId == null ? "" : liveId);
                                    String sourceKey = StringDecoder.decode("", "");
                                    String indexKey = TextHelper.putIntWithKey(entrySource, reporter.params, sourceKey, "", "");
                                    String orderKey = TextHelper.putIntWithKey(index, reporter.params, indexKey, "", "");
                                    TextHelper.putIntAndRun(order, reporter.params, orderKey, reporter);
                                }
                                else {
                                    // Status 2 or 3 starts a resumable, high-speed download of
                                    // item.key and shows the tile as 4; any other status, such as
                                    // 4, only refuses the click.
                                    if (3 == status || 2 == status) {
                                        DownloadInfo.Builder builder = new DownloadInfo.Builder(item.key);
                                        builder.version = StringDecoder.decode("", "");
                                        builder.resumable = true;
                                        builder.highSpeed = true;
                                        builder.encoded = false;
                                        builder.silent = false;
                                        builder.priority = 2;
                                        DownloadInfo info = new DownloadInfo(builder);
                                        CacheManager.Holder.INSTANCE.requestDownload(info);
                                        filterItemView.setStatus((byte) 4);
                                    }
                                    flag = false;  // 不触发点击
                                }
                            }
                        }
                        else {
                            flag = false;  // 不触发点击
                        }
                    }
                }

                if (!flag) {
                    return;
                }

                // Marks the new item and unmarks the previous one, so at most one filter carries
                // the selected flag.
                item.selected = true;
                if(index != selectedFilter) {
                    BeautyFilterDialog.this.filters.get(selectedFilter).selected = false;
                    selectedFilter = index;
                }
                filterFragment.adapter.notifyDataSetChanged();
            }
        };


        // The filter page shares this filter list with the dialog, so selected flags set here show
        // up on redraw.
        final FilterFragment  fragment1 = new FilterFragment();
        fragment1.selectedIndex = selectedIndex;
        fragment1.filters = filters;
        fragment1.itemClickCallback = listener1;
        this.filterFragment = fragment1;
        
        pages.add(fragment1);


        // The grid gets recentSticker and the full sticker list.
        final StickerBean selectedSticker = this.recentSticker;
        final List<StickerModel> stickers = this.stickers;
        final StickerPanelFragment.StickerClickListener listener3 = new StickerPanelFragment.StickerClickListener() {
            
            @Override
            public void onStickerClick(View v, StickerModel model) {
                
                if (callback != null) {
                    LiveRoomActivity.RoomCallback callback = (LiveRoomActivity.RoomCallback)BeautyFilterDialog.this.callback;
                    // Status 1 or 5 selects the sticker in the activity. Status 2 or 3 starts a
                    // download, records its start time by id and shows status 4. Status 4 changes
                    // nothing.
                    if (v != null && v instanceof StickerItemView) {
                        Analytics.logClick(318, TextUtils.isEmpty(model.id) ? "" : model.id,
                                callback.activity.getLiveId(),
                                callback.activity.isPreviewing());
                        StickerItemView itemView = (StickerItemView) v;
                        byte status = itemView.getStatus();
                        if (1 != status && 5 != status) {
                            if (3 == status || 2 == status) {
                                StickerModel data = itemView.getData();
                                if (data != null) {
                                    LiveRoomActivity.downloadSticker(callback.activity, data);
                                    callback.activity.downloadStartTimes.put(data.id, System.currentTimeMillis());
                                    itemView.setStatus((byte) 4);
                                }
                            }
                        }
                        else {
                            callback.activity.selectSticker(itemView.getData());
                        }
                        // Posted after every StickerItemView click, whatever branch was taken.
                        EventDispatcher.getDefault()
                                .post(new SettingChangedEvent(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "")));
                    }
                }
            }
        };

        final StickerGridFragment fragment3 = new StickerGridFragment();
        fragment3.selectedSticker = selectedSticker;
        fragment3.stickers = stickers;
        fragment3.listener = listener3;
        this.recentFragment = fragment3;
        pages.add(fragment3);
        
        // 翻转整个页面顺序
        Collections.reverse(pages);
        
        // Titles are taken by position from the adapter's array, so they follow the reversed
        // order.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPage);
        tabs.setViewPager(viewPager);
        // The loading view is hidden only after pager and tabs are wired.
        loadingView.setVisibility(View.GONE);
    
    
    }
    
    
    /**
     * Builds the dialog from the layout with dimAmount 0, so the window behind is not darkened.
     */
    @Override
    public BaseDialog createDialog(Context context) {
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.bbuuvv);
        
        final BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0;
        return params.build();
    }
    
    
    /**
     * The views have to be bound here before buildPages, which uses the pager, tabs and loading
     * view; the context must be a BaseActivity.
     */
    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {

        host = (BaseActivity)context;
        viewPager = (ViewPager)findViewById3(R.id.hhnnyy);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabs = (TabIndicator)findViewById3(R.id.hhnnqq);
        loadingView = findViewById3(R.id.ggllrr);
        buildPages();
    }
    
    
    /**
     * Carries no methods; the listeners treat it as LiveRoomActivity.RoomCallback.
     */
    public interface EditorHost {
    }


    /**
     * Pager adapter over a fixed list of already-built fragments.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Four titles indexed by pager position; if there are fewer pages, the later titles are
         * never used.
         */
        public String[]        titles = new String[]{ResourceHelper.getInstance().getString(R.string.llww),
                ResourceHelper.getInstance().getString(R.string.lltt),

                ResourceHelper.getInstance().getString(R.string.llss),
                ResourceHelper.getInstance().getString(R.string.lluu),};
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {

            super(fm);
            ResourceHelper.getInstance().getString(R.string.llww);
            ResourceHelper.getInstance().getString(R.string.lltt);
            ResourceHelper.getInstance().getString(R.string.lluu);

            this.fragments = fragments;
        }
        
        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page whenever the data
         * set changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        
        @Override
        public int getCount() {
            // A null list counts as no pages.
            return fragments == null ? 0 : fragments.size();
        }
        
        @Override
        public Fragment getItem(int position) {
            // A position past the end yields null rather than an exception.
            if (position < fragments.size()) {
                Fragment fragment = fragments.get(position);
                return fragment;
            }
            return null;
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            if (CommonsSDK.isMainApp() || CommonsSDK.isLiteApp()||CommonsSDK.isProApp()||CommonsSDK.isRegionalApp() || CommonsSDK.isPartnerApp() || CommonsSDK.testMode) {

            }
            // Positions without a title get an empty string.
            if (titles == null || position >= titles.length) {
                return  "";
            }
            return titles[position];
        }
    }
}
