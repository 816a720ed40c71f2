/*
 * Declares the callbacks a listener implements to be told of room connection changes, members
 * joining and leaving, stream publish and play state, quality statistics, audio volumes and raw
 * recorded audio, room messages, kick-off, errors, network probe results, custom video rendering
 * and microphone state. Every method returns nothing except onDisplayFrame, which hands back a
 * long.
 */
package com.lanvitor.rtc.internal.listener;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.entity.LVAudioVolume;
import com.lanvitor.rtc.entity.LVNetworkProbeContent;
import com.lanvitor.rtc.entity.LVUser;
import com.lanvitor.rtc.entity.LVVideoStatistic;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Implementations receive each event through one method; arguments such as userId and streamId
 * name the member or stream the event concerns.
 */
public interface LVEventListener {

    //房间断网后再次成功连上
    void onRoomReconnected();

    //添加成员
    void onAddMember(LVUser lvUser);

    //移除成员
    void onRemoveMember(String userId);

    //退出房间
    void onExitRoomComplete();

    //进入房间完成，用于获取房间内成员列表
    void onEnterRoomComplete(int result, ArrayList<LVUser> lvUsers);

    //音视频质量上报(发布)
    void onPublishQualityUpdate(LVVideoStatistic videoStatistic);

    //音视频质量上报(播放)
    void onPlayQualityUpdate(LVVideoStatistic videoStatistic, String userId);

    //发布音视频流状态改变
    void onPublishStateUpdate(String streamId, int errCode);

    //拉流状态改变
    void onPlayStateUpdate(String userId, String streamId, int errCode);

    //用户音浪分贝值检测
    void onAudioVolume(ArrayList<LVAudioVolume> lvAudioVolumes);

    //接收到了自定义协议消息
    void onReceiveRoomMessage(String userId, String message);

    //房间断网
    void onRoomDisconnect(int reason);

    //踢出房间
    void onKickOff(int reason, String message);

    //发生错误，建议打印日志，收集客户端信息反馈给技术
    void onError(int errorCode);

    //房间内其他人，第一次接收到音频数据
    void onReceivedFirstAudioFrame(String userId);

    //本地收集音频数据回调接口
    void onAudioRecordFrame(ByteBuffer data, int channelCount, int sampleRateHz,
                                           int samplePerChannel, int isMixed,
                                           LVConstants.AudioRecordType audioSourceType);


    //获取外部设定的音频播放方式
    void onAudioModeChange(int externalAudioMode);

    /**
     * Receives the result of a network probe as an LVNetworkProbeContent.
     */
    void onNetworkProbeContent(LVNetworkProbeContent content);

    //自定义渲染回调
    long onDisplayFrame(ByteBuffer data, int width, int height, int Angle, String userId
                        , String streamId);

    /**
     * Reports whether the given user's microphone is on or off.
     */
    void onMicphoneEnabled(String userId, boolean enabled);

}
