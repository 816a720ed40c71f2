/*
 * Handles a tap on a channel row's follow button. It reports the tap with the group's title and
 * sends a request to toggle follow for the channel's user. On failure it resets the follow state
 * of matching rows and refreshes the adapter. It reads the adapter's channels, channelList,
 * fromPage and context through the holder at tap time. Success changes nothing locally.
 */
package com.valnelor.video.chat.official.live.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.ad.model.AnalyticsReporter;
import util.strings.StringDecoder;
import app.group.ChannelItem;
import app.group.GroupInfo;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.report4.AppUtils;

public class FollowClickListener implements View.OnClickListener {
    public final ChannelItem channel;
    public final OfficialChannelAdapter.ChannelItemHolder holder;


    public FollowClickListener(OfficialChannelAdapter.ChannelItemHolder holder, ChannelItem channel) {
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // followState 1 means followed, so the request asks for the opposite: a channel at 1 sends
        // false, and any other value sends true.
        boolean isFollow = channel.followState == 1;
        String userId = channel.userId;
        GroupInfo chInfo = holder.adapter.channelList;
        // Falls back to a decoded default title when the adapter has no group info.
        String title = chInfo != null ? chInfo.name : StringDecoder.decode("", "");
        AnalyticsReporter.reportSession(true, 14, userId, title);
        NetRequest.sendRequest(channel.userId, !isFollow, 0, 14, holder.adapter.fromPage, new ResultCallback() {
            @Override
            public void onFailure(Object errMsg, boolean isFollow2) {
                AppUtils.getHandler(holder.adapter.context).post(new Runnable() {
                    @Override
                    public void run() {
                        // Several rows may share one userId, so every matching row is reset, not
                        // only the tapped one. isFollow2 from the callback decides the restored
                        // value.
                        if (holder.adapter.channels != null) {
                            for (int i = 0; i < holder.adapter.channels.size(); i++) {
                                if (holder.adapter.channels.get(i) != null && TextUtils.equals(holder.adapter.channels.get(i).userId, channel.userId)) {
                                    if (isFollow2) {
                                        holder.adapter.channels.get(i).followState = 1;
                                    } else {
                                        holder.adapter.channels.get(i).followState = 0;
                                    }
                                }
                            }
                        } else {
                            if (isFollow2) {
                                channel.followState = 1;
                            } else {
                                channel.followState = 0;
                            }

                        }
                        // Runs inside the posted Runnable, so the refresh happens on the handler's
                        // thread after the state changes.
                        holder.adapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onSuccess(@Nullable Object msg, boolean isFollow2) {
            }
        });
    }
}
