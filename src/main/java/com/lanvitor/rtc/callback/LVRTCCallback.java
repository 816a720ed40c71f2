package com.lanvitor.rtc.callback;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.entity.LVAudioVolume;
import com.lanvitor.rtc.entity.LVUser;
import com.lanvitor.rtc.entity.LVVideoStatistic;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface LVRTCCallback {

    /**
     * SDK发生错误回调，需要做相关的UI提示以引导用户进行处理
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 主动退出房间的回调
     * 该回调保证在 SDK 占用的资源释放完毕后调用
     */
    void onExitRoomComplete();

    /**
     * 通知上层<br>
     * 1.拉流失败正在重试<br>
     * 2.房间视频数小于能力上限，上层可以上麦<br>
     * 3.房间视频数达到能力上限，上层不可以上麦
     * @param state 拉流状态
     */
    void onPlayStateUpdate(int state, String streamId);

    /**
     * 流质量状态回调
     * @param statistic 最近一秒数据统计 {@link LVVideoStatistic}
     */
    void onPlayQualityUpdate(LVVideoStatistic statistic, String streamId);

    /**
     * 通知上层推流状态
     * @param state 推流状态
     */
    void onPublishStateUpdate(int state);

    /**
     * 每秒一次更新推流质量
     * @param statistic 最近一秒数据统计
     */
    void onPublishQualityUpdate(LVVideoStatistic statistic);

    /**
     * 麦克风状态变化回调
     * @param userId 用户ID
     * @param bEnable 麦克风是否可用
     */
    void onMicphoneEnabled(String userId, boolean bEnable);

    /**
     * 网络或服务器的原因导致房间连接断开
     *
     * @param reason 断开原因
     */
    void onRoomDisconnected(int reason);

    /**
     * 房间重连成功，SDK会自动重连
     */
    void onRoomReconnected();

    /**
     * 被踢出房间
     *
     * @param reason 原因
     */
    void onKickOff(int reason, String message);

    /**
     * 通知上层
     * 1.网络断开，本次混流需要重新发起
     * 2.混流参数填写不正确，会混流失败
     * @param success 混流是否成功
     */
    void onMixComplete(boolean success);

    /**
     * 混流后，混成一路流输出给上层进行自定义处理，比如上传到第三方等
     *
     * @param buffer  混流后输出给上层pcm buffer
     * @param bufLen  buffer大小
     * @param sampleRate  采样率
     * @param channel 声道数
     * @param bytesPerSample pcm的每个采样所需要的位宽，默认16位
     * @param audio_rec_type LVAudioRecordType可以区分本地原始音频数据与混流后数据
     */
    void onAudioMixStream(ByteBuffer buffer, int bufLen, int sampleRate, int channel, int bytesPerSample, LVConstants.AudioRecordType audio_rec_type);

    /**
     * 自定义处理混流输入
     *
     * @return LV_TEXTURE_NONE,     处理失败
     *         其它值                处理成功，不用补图
     */
    long onDrawFrame(ByteBuffer frame, int width, int height, int format, String streamId, String userId);

    /**
     * 预览流入
     */
    void onAddRemoter(LVUser userId);

    /**
     * 离开房间
     */
    void onDeleteRemoter(String userId);

    /**
     * 准备就绪，可以开始显示视频
     */
    void onReceivedFirstVideoFrame(String streamId, String userId);

    /**
     * 音频数据第一帧
     */
    void onReceivedFirstAudioFrame(String streamId, String userId);

    /**
     * 房间内音量回调,每隔1s回调一次
     *
     * @param array 上麦用户音量信息{@link LVAudioVolume}，静麦用户不会出现在这里
     */
    void onAudioVolumeUpdate(ArrayList<LVAudioVolume> array);

    /**
     * 收到房间消息
     *
     * @param cmd 信息属性
     * @param msg 信息
     */
    void onReceiveRoomMessage(String cmd, String msg);

    /**
     * 播放本地音效文件进度
     */
    void onAudioMixerPlayerProgress(int progress);

    /**
     * 播放本地音效文件结束
     */
    void onAudioMixerPlayerFinish();

    /**
     * 返回调用者关于SEI发送的信息
     */
    String onMediaSideInfoInPublishVideoFrame();
}
