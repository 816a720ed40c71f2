/*
 * Stand-in for the real-time audio/video SDK's publishing events.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface IZegoLivePublisherCallback {
    /** @param stateCode 0 once the stream is published, else an error code */
    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo);

    void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId);

    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality);

    AuxData onAuxCallback(int dataLen);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onMixStreamConfigUpdate(int stateCode, String mixStreamId, HashMap<String, Object> streamInfo);

    void onCaptureVideoFirstFrame();

    void onCaptureAudioFirstFrame();
}
