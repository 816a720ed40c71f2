/*
 * Holds the tab list, a cache of page data keyed by page id, the last chosen page and the current
 * video, and tells registered listeners when the selection changes. selectTab and getTabIndex map
 * between tab positions and page ids. selectVideo resolves a VideoItem against its page's entries
 * before replacing or updating currentVideo, and refreshCurrentIndex re-locates currentVideo when
 * its stored index may be stale. Page data is created lazily on lookup, so getPageData never
 * returns null. A VideoItem's videoId field carries the page id, and its title is the entry title
 * used as the video key.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.text.TextUtils;

import com.hl.common.http.HttpManager;

import app.util2.Analytics;
import app.config2.ConfigEntry;
import app.config2.KeyValue;
import app.rank.request.TopContributeRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YouTubeVideoPageManager {

    /**
     * Filled lazily by selectTab and getPageData; the list dialog prunes it on entry.
     */
    public Map<String, YouTubeVideoPageData> pageDataMap = new HashMap<>();

    public List<KeyValue> tabs = new ArrayList<>();

    /**
     * Matches a KeyValue.key in tabs, which getTabIndex uses to recover the position.
     */
    public String selectedPageId; // 上次选的列表

    public void selectTab(int index) {
        // An index at or past the tab count is ignored and leaves selectedPageId unchanged.
        if (tabs == null || index >= tabs.size()) {
            return;
        }
        KeyValue keyValue = tabs.get(index);
        String pageId = keyValue.key;
        YouTubeVideoPageData pageData = pageDataMap.get(pageId);
        if (pageData == null) {
            pageData = new YouTubeVideoPageData(YouTubeVideoPageData.PageType.LABAL, pageId);
            pageDataMap.put(pageId, pageData);
        }

        selectedPageId = pageId;

        // Tabs 0 to 6 each log their own analytics event; later tabs log nothing.
        if(index == 0){
            Analytics.logEvent(13110);
        } else if(index == 1){
            Analytics.logEvent(13120);
        } else if(index == 2){
            Analytics.logEvent(13130);
        } else if(index == 3){
            Analytics.logEvent(13140);
        } else if(index == 4){
            Analytics.logEvent(13150);
        } else if(index == 5) {
            Analytics.logEvent(13160);
        }else if(index == 6) {
            Analytics.logEvent(13170);
        }
    }

    public int getTabIndex() {
        // -1 when nothing was chosen or the chosen page is no longer among the tabs.
        if (selectedPageId == null || tabs == null) {
            return -1;
        }

        for (int i = 0; i < tabs.size(); i++) {
            KeyValue keyValue = tabs.get(i);
            if (keyValue.key.equals(selectedPageId)) {
                return i;
            }
        }
        return -1;
    }

    public VideoItem currentVideo; // 选中的video

    public void selectVideo(VideoItem currentVideoItem) {
        ConfigEntry videoItem = null;
        boolean isResetList = false;
        boolean hasScript = false;

        // An item whose title is not found in its page is treated as null, which clears the
        // selection.
        if(currentVideoItem != null){
            String pageId = currentVideoItem.videoId;
            String videoId = currentVideoItem.title;
            int videoIndex = indexOfVideo(pageId, videoId);
            if(videoIndex != -1){
                YouTubeVideoPageData pageData = getPageData(pageId);
                // isResetList is true for any position except the first; hasScript is true when
                // the page carries a non-empty script.
                isResetList = !(videoIndex == 0);
                hasScript = !TextUtils.isEmpty(pageData.script);
                videoItem = pageData.videos.get(videoIndex);
            } else {
                currentVideoItem = null;
            }
        }
        // Nothing was selected before and nothing valid is selected now, so there is nothing to
        // notify.
        if (currentVideoItem == null && currentVideo == null) {
            return;
        }
        if (currentVideo != null && currentVideoItem != null) {
            // An existing selection is updated in place, and listeners hear about it only when
            // updateFrom returns true.
            if (currentVideo.updateFrom(currentVideoItem)) {
                notifySelectionChanged(videoItem, isResetList, hasScript);
            }
        } else {
            // Covers a first selection and a clear; with a null videoItem the listeners get
            // onSelectionCleared.
            currentVideo = currentVideoItem;
            notifySelectionChanged(videoItem, isResetList, hasScript);
        }
    }

    /**
     * 当前选择索引校验
     */
    public int refreshCurrentIndex() {
        // -1 signals that no video is selected; callers return early on it.
        if(currentVideo == null){
            return -1;
        }
        int index = currentVideo.index;
        YouTubeVideoPageData pageData = getPageData(currentVideo.videoId);
        // When this holds, the index is recomputed by a title search; otherwise the stored index
        // is returned without any search.
        boolean invalid = index >= pageData.videos.size() || pageData.videos.get(index).equals(currentVideo.title);
        if (invalid) {
            index = indexOfVideo(currentVideo.videoId, currentVideo.title);
            // A failed search returns -1 and leaves currentVideo unchanged; a hit rewrites its
            // index and clears selected.
            if(index != -1){
                String videoId = currentVideo.videoId;
                String videoTitle = currentVideo.title;
                if(!currentVideo.title.equals(videoTitle)){
                    currentVideo.title = videoTitle;
                }
                if(currentVideo.index != index){
                    currentVideo.index = index;
                }
                if(!currentVideo.videoId.equals(videoId)){
                    currentVideo.videoId = videoId;
                }
                if(currentVideo.selected){
                    currentVideo.selected = false;
                }
            }
        }
        return index;
    }


    public YouTubeVideoPageData getCurrentPageData() {
        if(currentVideo == null){
            return null;
        }
        return getPageData(currentVideo.videoId);
    }

    /**
     * Unknown ids get a new empty LABAL page stored in the map, so lookups also grow the cache.
     */
    public YouTubeVideoPageData getPageData(String pageId) {
        YouTubeVideoPageData pageData = pageDataMap.get(pageId);
        if (pageData == null) {
            pageData = new YouTubeVideoPageData(YouTubeVideoPageData.PageType.LABAL, pageId);
            pageDataMap.put(pageId, pageData);
        }
        return pageData;
    }

    /**
     * Returns the first entry whose title equals videoId, or -1; a lookup for an unknown page also
     * creates that page.
     */
    public final int indexOfVideo(String pageId, String videoId) {
        YouTubeVideoPageData pageData = getPageData(pageId);
        int index = -1;
        for (int i = 0; i < pageData.videos.size(); i++) {
            ConfigEntry videoItem = pageData.videos.get(i);
            if (videoItem.title.equals(videoId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public List<Listener> listeners = new LinkedList<>();

    public final void notifySelectionChanged(ConfigEntry videoItem, boolean isResetList, boolean hasScript) {
        if (listeners.size() == 0) {
            return;
        }
        // A null entry means the selection was cleared, so only onSelectionCleared is sent and no
        // analytics are logged.
        if (videoItem == null) {
            for (Listener listener : listeners) {
                listener.onSelectionCleared();
            }
            return;
        }

        for (Listener listener : listeners) {
            listener.onVideoSelected(videoItem, isResetList, hasScript);
        }
        // Finds the tab whose key equals the current page id; positions 0 to 6 log their events,
        // and -1 or higher positions log nothing.
        if (tabs != null && currentVideo != null && currentVideo.videoId != null){
            String videoId = currentVideo.videoId;
            int contentPosition = -1;
            for (int i = 0; i < tabs.size(); i++){
                if (tabs.get(i).key.equals(videoId)){
                    contentPosition = i;
                    break;
                }
            }
            if (contentPosition == 0){
                Analytics.logEvent(13111);
            } else if (contentPosition == 1){
                Analytics.logEvent(13121);
            } else if(contentPosition == 2){
                Analytics.logEvent(13131);
            } else if(contentPosition == 3){
                Analytics.logEvent(13141);
            } else if(contentPosition == 4){
                Analytics.logEvent(13151);
            } else if(contentPosition == 5){
                Analytics.logEvent(13161);
            } else if(contentPosition == 6){
                Analytics.logEvent(13171);
            }
        }
    }

    public interface Listener {
        void onSelectionCleared();

        void onVideoSelected(ConfigEntry videoItem, boolean isResetList, boolean hasScript);

        void onDataChanged();
    }

    /**
     * Sends the request as soon as the manager is built; DataLoadCallback receives this instance
     * to apply the response.
     */
    public YouTubeVideoPageManager() {
        TopContributeRequest request = new TopContributeRequest(new DataLoadCallback(this));
        HttpManager.getInstance().sendRequest(request);
    }
}
