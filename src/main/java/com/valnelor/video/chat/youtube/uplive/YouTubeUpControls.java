/*
 * Turns the embedded player's events into changes to the presenter's current video selection and
 * into play reports. When the player's web view is created, it is inserted behind the container's
 * other children, sized to the screen width at a 375:211 ratio and lifted so its bottom edge sits
 * at the room layout's top. Destroying the view removes it and clears presenter.ready. onPlay
 * selects the entry before the current one and onPause the entry after it, loading another page
 * when at the end. onNext clears the selection and reports a non-live play request, switching the
 * room's stream line first when a play is pending.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import app.config2.ConfigEntry;
import app.layout.DynamicLayoutData;
import app.layout.LayoutSpec;
import app.live.room.BooleanValueCallback;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveStateCallback;
import app.player2.YouTubePlayer;
import room.RoomController;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.web.CacheWebView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.youtube.data.PlayArgs;

import java.util.List;

public class YouTubeUpControls implements YouTubePlayer.PlayerListener {
    /*
     *--------------------------------------------- 界面
     */
    public final YouTubeUpPresenter presenter;

    public YouTubeUpControls(YouTubeUpPresenter presenter) {
        this.presenter = presenter;
    }

    /*
     *--------------------------------------------- 播放器size
     */
    @Override
    public void onWebViewCreated(CacheWebView webView) {
        // Returns before touching the container once the hosting activity is no longer alive, so
        // nothing is added to a dying view tree.
        if (!((BaseFra) presenter.fragment).isActivityAlive()) {
            return;
        }
        if (webView != null) {
            presenter.fragment.getContext();
            int width = DisplayUtils.metrics.widthPixels;
            // Integer division truncates: a 1080 px wide screen gives 1080*211/375 = 607 px.
            int height = width * 211 / 375;

            LiveRoomFragment2 liveRoom = ((LiveStateCallback) presenter.host).fragment;
            String tag = LiveRoomFragment2.TAG;
            DynamicLayoutData layoutData = ((RoomController) liveRoom.controller).layoutData;
            int paddingTop;
            // Without room layout data the padding is 0, so the offset becomes -height and the
            // view sits entirely above the container's top.
            if (layoutData == null) {
                paddingTop = 0;
            } else {
                LayoutSpec spec = layoutData.spec;
                liveRoom.getContext();
                paddingTop = Beam9DimensUtils.getLiveLayoutOuterRect(spec, 0).top;
            }
            // The top margin puts the view's bottom edge at paddingTop, e.g. paddingTop 700 and
            // height 607 give a topMargin of 93.
            int offset = paddingTop - height;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,height);
            params.topMargin = offset;
            // -1 width is MATCH_PARENT; child index 0 keeps the player beneath every other child
            // of the container.
            presenter.container.addView(webView, 0, params);
            presenter.ready = true;
        }
    }

    @Override
    public void onPlay() {
        int index = presenter.dataManager.refreshCurrentIndex();
        // -1 means no valid current video, and at index 0 there is no earlier entry to step back
        // to.
        if(index == -1 || index == 0){
            return;
        }
        YouTubeVideoPageData pageData = presenter.dataManager.getCurrentPageData();
        if(pageData == null){
            return;
        }
        List<ConfigEntry> videos = pageData.videos;
        if(videos.size() == 0){
            return;
        }
        // Steps back one entry: a current index of 3 selects entry 2 of the same page.
        int position = index - 1;
        ConfigEntry keyValue = videos.get(position);
        VideoItem currentVideoItem = new VideoItem(pageData.pageId, keyValue.title, position);
        presenter.dataManager.selectVideo(currentVideoItem);
    }


    @Override
    public void onPause() {
        int index = presenter.dataManager.refreshCurrentIndex();
        if(index == -1){
            return;
        }
        YouTubeVideoPageData pageData = presenter.dataManager.getCurrentPageData();
        if(pageData == null){
            return;
        }
        // Guards against a stored index that lies past the page's list.
        if(index >= pageData.videos.size()){
            return;
        }
        // At the last entry, more data is requested and the decision is handed to PageLoadCallback
        // with this index and page, instead of selecting anything now.
        if(index == pageData.videos.size() - 1){ // 最后一个
            PageLoadCallback pageLoadCallback = new PageLoadCallback(YouTubeUpControls.this, index, pageData);
            pageData.loadPage(false, pageLoadCallback);
            return;
        }

        //下标确定，更新视频数据
        index += 1;
        // Advances one entry, e.g. index 2 in a five-entry page selects entry 3.
        ConfigEntry keyValue = pageData.videos.get(index);
        VideoItem currentVideoItem = new VideoItem(pageData.pageId, keyValue.title, index);
        presenter.dataManager.selectVideo(currentVideoItem);
    }

    @Override
    public void onPrevious() {
        presenter.showVideoList();
    }

    @Override
    public void onNext() {
        // Runs either at once or after the stream line switch; a false result shows a toast and
        // changes nothing.
        ValueCallback<Boolean> valueCallback = new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                if (value == false) {
                    ToastCompat.showResToast(presenter.fragment.getContext(), R.string.youtube_play_not_allowed, 0);
                    return;
                }
                // Clearing the selection makes listeners receive onSelectionCleared if a video had
                // been selected.
                presenter.dataManager.selectVideo(null);
                PlayArgs args = new PlayArgs();
                args.videoIndex = 0;
                args.live = false;
                args.autoPlay = false;
                args.height = 2;
                YouTubeVideoPageData pageData = presenter.dataManager.getCurrentPageData();
                int position = presenter.dataManager.getTabIndex();
                args.width = -1;
                // The selected tab position is used to index the current page's videos; when it is
                // out of range, videoId and title stay unset in the report.
                if (pageData != null && position >= 0 && position < pageData.videos.size()) {
                    ConfigEntry configEntry = pageData.videos.get(position);
                    args.videoId = configEntry.title;
                    args.title = configEntry.url;
                }
                YouTubeUpPresenter.reportVideo(presenter, args.toJson());
            }
        };

        // With a play pending, the room first switches to the line for the current playback state,
        // and the adapter chain delivers the outcome to valueCallback.
        if (presenter.pendingPlay) {
            int playingBps = presenter.playbackState;
            BooleanCallbackAdapter adapter = new BooleanCallbackAdapter(presenter, valueCallback);
            LiveStateCallback roomHost = (LiveStateCallback) presenter.host;
            LiveRoomFragment2 liveRoom = roomHost.fragment;
            BooleanValueCallback callback = new BooleanValueCallback(roomHost, adapter);
            String tag = LiveRoomFragment2.TAG;
            liveRoom.switchStreamLine(playingBps, callback);
        } else {
            // Without a pending play, the request proceeds as if it had been allowed.
            valueCallback.onReceiveValue(Boolean.TRUE);
        }
    }

    @Override
    public void onWebViewDestroyed(CacheWebView webView) {
        if (!((BaseFra) presenter.fragment).isActivityAlive()) {
            return;
        }
        if (webView != null) {
            presenter.container.removeView(webView);
            // Cleared so the presenter knows no player view is attached.
            presenter.ready = false;
        }
    }

    @Override
    public void onPlayArgsReady(PlayArgs args) {
        YouTubeUpPresenter.reportVideo(presenter, args.toJson());
    }
}
