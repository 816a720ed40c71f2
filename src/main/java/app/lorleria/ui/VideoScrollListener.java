/*
 * Tracks the fragment's scroll state and requests the next page of videos when the list nears its
 * bottom. onScrollStateChanged marks the fragment idle only while scrolling has stopped.
 * onScrolled checks the fragment's loading and needsRefresh flags, then posts the page request to
 * the fragment's handler, which resets the adapter's page index and calls requestTaskDetail with
 * the cached country version, count and expiry. Once loading is set to true here, this listener
 * requests no further pages until it becomes false again.
 */
package app.lorleria.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringHelper;
import app.country.data.CountryRepository;
import app.logging.LogHolder;
import app.preview.gl.AppHelper;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.World.VideoWorldFra;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoWorldFra fragment;

    public VideoScrollListener(VideoWorldFra videoWorldFra) {
        this.fragment = videoWorldFra;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.setScrollIdle(true);
        } else {
            fragment.setScrollIdle(false);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // This runs on every scroll delta, so the cheap flag checks come before the more costly
        // near-bottom test.
        if (!fragment.loading && fragment.needsRefresh) {

            boolean nearbottom = AppHelper.isNearBottom(fragment.recyclerView);
            if (nearbottom) {
                fragment.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.worldAdapter.pageIndex = 0;
                        fragment.worldAdapter.notifyDataSetChanged();
                        LogHolder.log(VideoWorldFra.logTag, StringHelper.convert("", "") + fragment.loading);
                        // Rechecked inside the posted task because several scroll events can post
                        // tasks before the first one runs; setting loading to true first makes the
                        // later tasks skip the request.
                        if (fragment.isDataReady() && !fragment.loading) {
                            fragment.loading= true;
                            int nextMsgId = HomePageDataMgr.pageSize;
                            int pageIndex = HomePageDataMgr.instance.pageCache.getPageIndex(StringHelper.convert("", ""));
                            CountryRepository.CountryCache countryCache = CountryRepository.getInstance().getCache();
                            fragment.fragmentCache.requestTaskDetail(fragment.handler, pageIndex, fragment.countryCode, countryCache.version, countryCache.count, countryCache.expireTime);
                        }
                    }
                });
            }

        }
    }
}
