/*
 * Stand-in for the real-time audio/video SDK's playing events.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback {
    /** @param stateCode 0 once the stream plays, else an error code */
    void onPlayStateUpdate(int stateCode, String streamId);

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int requestId, String fromUserId, String fromUserName, String roomId);

    void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId);

    void onVideoSizeChangedTo(String streamId, int width, int height);
}
