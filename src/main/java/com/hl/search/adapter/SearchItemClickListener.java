/*
 * Handles a tap on a video result by opening the live player for its game item, with a launch code
 * chosen by the adapter's scene type, and then notifying the adapter's own click callback. The
 * listener reads the adapter's context, scene, source fields and callback at click time. Changes
 * made to the adapter after the listener is built therefore still take effect.
 */
package com.hl.search.adapter;

import android.text.TextUtils;
import android.view.View;

import util.strings.StringDecoder;
import app.preview.gl.AppHelper;
import app.ui7.HomePageApi;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class SearchItemClickListener implements View.OnClickListener {
    public final SearchCommonVideoListAdapter adapter;
    public final GameItem item;
    public final SearchCommonVideoListAdapter.SearchCommonViewHolder holder;
    /**
     * Adapter position captured when the listener was made; it is passed unchanged to the adapter
     * callback.
     */
    public final int position;

    public SearchItemClickListener(SearchCommonVideoListAdapter adapter, GameItem item, final
    SearchCommonVideoListAdapter.SearchCommonViewHolder holder, int pos) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {

        // Scenes 2, 3, 4 and 5 map to launch codes 46, 47, 48 and 57. Any other scene value opens
        // nothing, though the callback below still runs.
        switch (adapter.sceneType) {
            case 2:
                // The capture taken from the holder's video card is passed to the player together
                // with the adapter's source type and subtype.
                LiveRoomFragment.startLivePlayerWithLaunchType(adapter.context, item, new
                        HomePageApi(), holder.videoCard.getCapture(), 46, -1, adapter.sourceType, adapter
                        .sourceSubType);
                // The report is sent only when the item has both a game key and an app id.
                if (!TextUtils.isEmpty(item.gameKey) && !TextUtils.isEmpty(item.appId)) {
                    AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), StringDecoder.decode(
                            "", ""),
                            item.gameKey, item.appId);
                }
                break;

            case 3:
                LiveRoomFragment.startLivePlayerWithLaunchType(adapter.context, item, new
                        HomePageApi(), holder.videoCard.getCapture(), 47, -1, adapter.sourceType, adapter
                        .sourceSubType);
                if (!TextUtils.isEmpty(item.gameKey) && !TextUtils.isEmpty(item.appId)) {
                    AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), StringDecoder.decode(
                            "", ""),
                            item.gameKey, item.appId);
                }
                break;

            case 4:
                LiveRoomFragment.startLivePlayerWithLaunchType(adapter.context, item, new
                                HomePageApi(), holder.videoCard.getCapture()
                        , 48, -1, adapter.sourceType, adapter.sourceSubType);
                if (adapter.playConfig != null && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(item
                        .gameKey) && !TextUtils
                        .isEmpty(item.appId)) {
                    AppHelper.reportBasicFourFields(2, null, StringDecoder.decode(
                            "", ""), item
                            .gameKey, item.appId);
                }
                break;

            case 5:
                LiveRoomFragment.startLivePlayerWithLaunchType(adapter.context, item, new
                                HomePageApi(), holder.videoCard.getCapture()
                        , 57, -1, adapter.sourceType, adapter.sourceSubType);
                if (adapter.playConfig != null && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(item
                        .gameKey) && !TextUtils
                        .isEmpty(item.appId)) {
                    AppHelper.reportBasicFourFields(2, null, StringDecoder.decode
                                    ("", ""), item.gameKey,
                            item.appId);
                }
                break;
        }

        // Runs after the switch for every scene, including scenes that launched nothing; it is
        // skipped when no callback is set.
        if (adapter.clickListener != null) {
            adapter.clickListener.onResult(item, position);
        }
    }
}
