/*
 * Receives events from the RTC engine and applies them to the owning LVRTCLive, whose fields hold
 * all shared state. Join and leave events maintain mRemoteDataList, mRemoteStreamIdMap and the
 * pull report, and start or end remote streams. Quality and volume events feed statistics,
 * sound-level marks and the delegate. Decoded remote frames are copied into one shared frame under
 * mFrameLock and handed to sendToCameraEncoder2RemoteVideo, while mixed audio goes to the sampler
 * proxy. Some steps are deferred through postCommand, or posted to the front of mHandler's queue,
 * rather than run inside the callback. Many handlers return at once when isWorking() is false.
 */
package com.hl.rtcsdk;

import android.text.TextUtils;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.entity.LVAudioVolume;
import com.lanvitor.rtc.entity.LVUser;
import com.lanvitor.rtc.entity.LVVideoStatistic;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import app.config6.LiveSession;
import app.config6.ReportSender;
import app.format.TextHelper;
import app.media.frame.VideoFrame2;
import app.numfmt.ViewHelper;
import app.recording.ChannelStats;
import app.recording.LivePusherBase.PlayData;
import app.recording.LivePusherBase.RemoteUserData;
import app.strings.StringHelper;
import app.util8.NtpTimeSync;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.RtcCallbackHelper;

class LVRTCLive$1 implements LVRTCCallback {
    /**
     * Owning live session and this class's only field; every handler reads and mutates state
     * through it.
     */
    public final LVRTCLive this$0;

    public LVRTCLive$1(LVRTCLive live) {
        this$0 = live;
    }

    /**
     * Forwards one remote volume sample together with the current getVolumeBaseLine value.
     * onAudioVolumeUpdate reaches it only through postCommand.
     */
    public void runSendRemoteAudioVolume(String streamId, int volume) {
        this.this$0.sendRemoteAudioVolume(streamId, volume, this.this$0.getVolumeBaseLine());
    }

    /**
     * Reports a video start under the local user's own id. It is posted after a remote joins or
     * first draws when the local user is neither host nor viewer.
     */
    public void runRemoteVideoBeginForSelf() {
        this.this$0.remoteVideoBegin(this.this$0.myUserId());
    }

    /**
     * Disconnects the current room with LiveSession.errorMatch as the reason. It is reached
     * through CallbackRunnable kind 0, which onPlayStateUpdate posts for a viewer whose host
     * stream fails.
     */
    public void runPlayStateUpdate() {
        this.this$0.roomDisconnect(LiveSession.errorMatch, this.this$0.mRoomId);
    }

    /**
     * Disconnects the current room with the publish error code; onPublishStateUpdate posts it for
     * any nonzero error.
     */
    public void runPublishStateUpdate(int error) {
        this.this$0.roomDisconnect(error, this.this$0.mRoomId);
    }

    /**
     * Handles a user joining. If the id matches the local id, its pull URL becomes the host URL
     * for reporting and a pending host login is completed. Any other id is registered in
     * mRemoteDataList and mRemoteStreamIdMap, and in room type 10 its video-begin sequence starts
     * on join instead of on the first frame in onDrawFrame.
     */
    public void onAddRemoter(LVUser user) {
        String streamId = user.userId;
        this.this$0.liveLog(StringHelper.decrypt("", "") + streamId);
        if (!this.this$0.isWorking()) {
            return;
        }
        // An empty id cannot key the maps below, so the event is dropped.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (streamId.equals(this.this$0.myUserId())) {
            String[] urls = user.pullUrls;
            // A local stream with no pull URL leaves the host URL, login callback and report data
            // untouched.
            if (urls.length == 0) {
                StringHelper.decrypt("", "");
                StringHelper.decrypt("", "");
                return;
            }
            // Only the first pull URL is used. It becomes the reported pull URL and the stream
            // handed to startBeamForReport.
            this.this$0.mHostPullUrl = urls[0];
            // Only a host's pending login callback is completed here, with success and code 0.
            if (this.this$0.mIsHost) {
                this.this$0.callActionCallback(this.this$0.mLoginRoomCallback, true, 0, null);
            }
            this.this$0.startBeamForReport(this.this$0.mHostPullUrl, this.this$0.mRoomId);
            if (this.this$0.vcallReportPullData != null) {
                this.this$0.vcallReportPullData.url = this.this$0.mHostPullUrl;
            }
            if (this.this$0.vcallReportPushData != null) {
                this.this$0.vcallReportPushData.minVideoBitrate = this.this$0.mMinVideoBitrate;
            }
            this.this$0.liveLog(StringHelper.decrypt("", "") + this.this$0.mHostPullUrl);
            return;
        }
        this.this$0.startRemoteStream(user);
        String pullRtmpUrl = null;
        // A rejoining id keeps its existing RemoteUserData, and only a new id gets a fresh record.
        // Either way flagUnused is reset to false below, so the begin sequence becomes due again
        // for this user.
        if (!this.this$0.mRemoteDataList.containsKey(streamId)) {
            RemoteUserData remoteUserData = new RemoteUserData();
            this.this$0.mRemoteDataList.put(streamId, remoteUserData);
            this.this$0.liveLog(StringHelper.decrypt("", "") + streamId + StringHelper.decrypt("", "") + remoteUserData);
        }
        ((RemoteUserData) this.this$0.mRemoteDataList.get(streamId)).streamId = streamId;
        ((RemoteUserData) this.this$0.mRemoteDataList.get(streamId)).userId = streamId;
        ((RemoteUserData) this.this$0.mRemoteDataList.get(streamId)).flagUnused = false;
        this.this$0.liveLog(StringHelper.decrypt("", "") + streamId + StringHelper.decrypt("", "") + this.this$0.mRemoteDataList.get(streamId));
        // A user without pull URLs is stored with a null URL, and in room type 10 that null also
        // reaches remoteStreamUrl.
        String[] urls2 = user.pullUrls;
        if (urls2.length > 0) {
            pullRtmpUrl = urls2[0];
        }
        this.this$0.mRemoteStreamIdMap.put(streamId, pullRtmpUrl);
        // Holds the most recent joiner and is overwritten by each join.
        this.this$0.mLastRemoteId = streamId;
        // A per-user pull report entry that already exists gets both ids and a start time of now;
        // onDeleteRemoter later sets its end time.
        if (!(this.this$0.vcallReportPullData == null || this.this$0.vcallReportPullData.getByUser(streamId) == null)) {
            this.this$0.vcallReportPullData.getByUser(streamId).userId = streamId;
            this.this$0.vcallReportPullData.getByUser(streamId).streamId = streamId;
            this.this$0.vcallReportPullData.getByUser(streamId).setStartTime(System.currentTimeMillis());
        }
        // flagUnused was reset to false just above, so in room type 10 this branch runs on each
        // join. It then sets the flag, which makes onDrawFrame skip the same sequence for this
        // user.
        if (this.this$0.mRoomType == 10 && this.this$0.mRemoteDataList.containsKey(streamId)) {
            if (!((RemoteUserData) this.this$0.mRemoteDataList.get(streamId)).flagUnused) {
                final String rtmpUrl = pullRtmpUrl;
                // Queued ahead of pending handler work. Width and height are passed as 0 here,
                // whereas onDrawFrame passes the real frame size. Room type 6 skips the URL
                // notification.
                this.this$0.mHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        this$0.remoteVideoBegin(streamId);
                        if (this$0.mRoomType != 6) {
                            this$0.remoteStreamUrl(streamId, rtmpUrl);
                        }
                        this$0.remoteAdd(streamId, 0, 0);
                    }
                });
                // A participant who is neither host nor viewer also reports its own video start.
                if (!this.this$0.mIsHost && !this.this$0.mIsViewer) {
                    this.this$0.postCommand(new Runnable() {
                        @Override
                        public void run() {
                            runRemoteVideoBeginForSelf();
                        }
                    });
                }
                ((RemoteUserData) this.this$0.mRemoteDataList.get(streamId)).flagUnused = true;
            }
        }
    }

    /**
     * Handles a user leaving. The stream is dropped from mRemoteStreamIdMap and torn down, its
     * report entry is closed and sent, and then its cached report data is removed. Afterwards a
     * host requests a fresh mix outside room type 6, while a non-host clears mIsThird.
     */
    public void onDeleteRemoter(String streamId) {
        this.this$0.liveLog(StringHelper.decrypt("", "") + streamId);
        if (!this.this$0.isWorking()) {
            return;
        }
        if (!TextUtils.isEmpty(streamId)) {
            this.this$0.mRemoteStreamIdMap.remove(streamId);
            this.this$0.remoteLeave(streamId);
            // Room type 13 gets no end-of-stream marker for the departed video.
            if (this.this$0.mRoomType != 13) {
                this.this$0.sendRemoteVideoEOS(streamId, 0L);
            }
            this.this$0.stopRemoteStream(streamId);
            // Only remoteVideoEnd is deferred to the command queue; the other teardown calls run
            // inside the callback.
            this.this$0.postCommand(() -> this.this$0.remoteVideoEnd(streamId));
            if (this.this$0.vcallReportPullData != null && this.this$0.vcallReportPullData.getByUser(streamId) != null) {
                this.this$0.vcallReportPullData.getByUser(streamId).endTime = System.currentTimeMillis();
            }
            if (this.this$0.vcallReportPullData != null) {
                // Status is 1 when the local user is host and 0 otherwise.
                this.this$0.vcallReportPullData.status = this.this$0.mIsHost ? 1 : 0;
            }
            // Base fields are filled in before the report is sent, and the cached data is removed
            // only after the send.
            this.this$0.setVcallReportDataBaseInfo();
            ReportSender.send(streamId, this.this$0.vcallReportPullData, this.this$0.sdk_type);
            this.this$0.removeCacheForReport(streamId);
            this.this$0.liveLog(StringHelper.decrypt("", "") + streamId);
            if (this.this$0.mIsHost) {
                if (this.this$0.mRoomType != 6) {
                    this.this$0.mixStreamRequest(0L, true);
                }
            } else if (this.this$0.mIsThird) {
                this.this$0.mIsThird = false;
            }
        }
    }

    /**
     * Every update whose stream has a report entry forwards the video bitrate to the delegate.
     * Only updates whose skip counter has reached 5 are sampled into the user's ChannelStats.
     */
    public void onPlayQualityUpdate(LVVideoStatistic videoStatistic, String streamId) {
        if (!this.this$0.isWorking()) {
            return;
        }
        if (!(this.this$0.vcallReportPullData == null || videoStatistic == null)) {
            ChannelStats statsData = this.this$0.vcallReportPullData.getByStream(streamId);
            if (statsData != null) {
                // The delegate is read when the posted command runs, so a delegate cleared before
                // then gets no call.
                this.this$0.postCommand(() -> {
                    if (this.this$0.mDelegate != null) {
                        this.this$0.mDelegate.onRemoteMetric(statsData.userId, streamId, (double) videoStatistic.videoBitratebps);
                    }
                });
                // The counter is read from the stream's entry but written to the user's entry.
                // When both are the same object it runs 0, 1, 2, 3, 4, 5, sampling at 5 and
                // resetting to 0, so one update in six is sampled.
                ChannelStats newStatsData;
                // Statistics are collected on every fifth quality update only.
                if (statsData.skipCount == 5) {
                    newStatsData = this.this$0.vcallReportPullData.getByUser(statsData.userId);
                    if (newStatsData != null) {
                        int audioBitrate;
                        int videoBitrate;
                        int sampleCount = newStatsData.sampleCount;
                        // A stored minimum of 0 counts as unset and takes the first sampled value,
                        // and no later sample lowers it. minValue and maxValue track audio
                        // bitrate, while minBitrate and maxBitrate track video bitrate.
                        if (newStatsData.minValue == 0.0d) {
                            newStatsData.minValue = videoStatistic.audioBitratebps;
                        }
                        audioBitrate = videoStatistic.audioBitratebps;
                        if (audioBitrate > newStatsData.maxValue) {
                            newStatsData.maxValue = audioBitrate;
                        }
                        if (newStatsData.minBitrate == 0.0d) {
                            newStatsData.minBitrate = videoStatistic.videoBitratebps;
                        }
                        videoBitrate = videoStatistic.videoBitratebps;
                        if (videoBitrate > newStatsData.maxBitrate) {
                            newStatsData.maxBitrate = videoBitrate;
                        }
                        // Sums grow in step with sampleCount. For example, audio samples of 32000
                        // then 48000 leave sumA at 80000 and sampleCount at 2.
                        newStatsData.sumA += (double) audioBitrate;
                        newStatsData.sumB += (double) videoBitrate;
                        newStatsData.sampleCount = sampleCount + 1;
                        newStatsData.skipCount = 0;
                        // Loss is lost over sent video packets, or 0 when none were sent. It
                        // counts as low up to 1%, mid above 1% up to 5%, high above 5% up to 10%,
                        // and severe above 10%. For example, 3 lost of 100 sent gives 0.03, a mid
                        // count.
                        float lossRate = 0.0f;
                        if (videoStatistic.videoSentPackets != 0) {
                            lossRate = ((float) videoStatistic.videoLostPackets) / ((float) videoStatistic.videoSentPackets);
                        }
                        if (lossRate <= 0.01f) {
                            newStatsData.lossLowCount = newStatsData.lossLowCount + 1;
                        } else if (lossRate <= 0.05f && lossRate > 0.01f) {
                            newStatsData.lossMidCount = newStatsData.lossMidCount + 1;
                        } else if (lossRate <= 0.1f && lossRate > 0.05f) {
                            newStatsData.lossHighCount = newStatsData.lossHighCount + 1;
                        } else if (lossRate > 0.1f) {
                            newStatsData.lossSevereCount = newStatsData.lossSevereCount + 1;
                        }
                    }
                } else {
                    newStatsData = this.this$0.vcallReportPullData.getByUser(statsData.userId);
                    if (newStatsData != null) {
                        newStatsData.skipCount = statsData.skipCount + 1;
                    }
                }
            }
        }
    }

    /**
     * Posts each non-empty sample to the outer session and raises sound-level marks that this
     * handler never lowers.
     */
    public void onAudioVolumeUpdate(ArrayList<LVAudioVolume> volumes) {
        if (!this.this$0.isWorking()) {
            return;
        }
        if (volumes != null) {
            if (volumes.size() != 0) {
                Iterator it = volumes.iterator();
                while (true) {
                    Iterator it2 = it;
                    if (!it2.hasNext()) {
                        break;
                    }
                    LVAudioVolume volume = (LVAudioVolume) it2.next();
                    String streamId = volume.userId;
                    int value = volume.volume;
                    // Empty ids are not forwarded but still update the audience mark below.
                    if (!TextUtils.isEmpty(streamId)) {
                        this.this$0.postCommand(() -> runSendRemoteAudioVolume(streamId, value));
                    }
                    // Samples for the local id update the host mark, and all others, including
                    // every sample when the local id is empty, update the audience mark. From 0, a
                    // sample at or above the baseline sets 2 and one of at least 1 sets 1; from 1,
                    // only a baseline hit sets 2. With a baseline of 10, samples 3 then 12 move a
                    // mark 0, 1, 2.
                    if (TextUtils.isEmpty(this.this$0.myUserId()) || !this.this$0.myUserId().equals(streamId)) {
                        if (this.this$0.isMarkAudienceSoundLevel == 0) {
                            if (value >= this.this$0.getVolumeBaseLine()) {
                                this.this$0.isMarkAudienceSoundLevel = 2;
                            } else if (value >= 1) {
                                this.this$0.isMarkAudienceSoundLevel = 1;
                            }
                        } else if (this.this$0.isMarkAudienceSoundLevel == 1 && value >= this.this$0.getVolumeBaseLine()) {
                            this.this$0.isMarkAudienceSoundLevel = 2;
                        }
                    } else if (this.this$0.isMarkHostSoundLevel == 0) {
                        if (value >= this.this$0.getVolumeBaseLine()) {
                            this.this$0.isMarkHostSoundLevel = 2;
                        } else if (value >= 1) {
                            this.this$0.isMarkHostSoundLevel = 1;
                        }
                    } else if (this.this$0.isMarkHostSoundLevel == 1 && value >= this.this$0.getVolumeBaseLine()) {
                        this.this$0.isMarkHostSoundLevel = 2;
                    }
                    it = it2;
                }
            }
        }
    }

    /**
     * Code 0 means success. A host then requests a mix, the room's minimum video bitrate becomes
     * mMinVideoBitrate times 1000 (300 becomes 300000), and the mic is enabled unless output is
     * muted. Any other code disconnects through a posted command and sends reports: two for a
     * host, one otherwise, built from mIsHostCallMode and mIsThird.
     */
    public void onPublishStateUpdate(int error) {
        this.this$0.liveLog(StringHelper.decrypt("", "") + error + StringHelper.decrypt("", "") + this.this$0.mMinVideoBitrate);
        if (error == 0) {
            if (this.this$0.mIsHost) {
                this.this$0.mixStreamRequest(0L, true);
            }
            if (this.this$0.mLiveRoom != null) {
                LVAVConfig avConfig = this.this$0.mLiveRoom.getAVConfig();
                if (avConfig != null) {
                    avConfig.setVideoMinBitrate(this.this$0.mMinVideoBitrate * 1000);
                    this.this$0.mLiveRoom.setAVConfig(avConfig);
                }
                this.this$0.mLiveRoom.enableMic(!this.this$0.mMuteOutput.get());
                return;
            }
            return;
        }
        this.this$0.postCommand(() -> runPublishStateUpdate(error));
        if (this.this$0.mIsHost) {
            ReportSender.send(0, this.this$0.mVid, this.this$0.mRoomId, this.this$0.getSDKtype(), error, StringHelper.decrypt("", "") + error);
            ReportSender.sendAlternate(false, this.this$0.mRoomId, 20, this.this$0.sdk_type, false);
            return;
        }
        ReportSender.send(this.this$0.mIsHostCallMode, this.this$0.mRoomId, 20, this.this$0.sdk_type, this.this$0.mIsThird);
    }

    /**
     * mLossRate scales the loss fraction to 0..255 when lost does not exceed sent. For example, 5
     * lost of 100 sent gives (int)(255 * 0.05) = 12, and no packets sent gives 0.
     */
    public void onPublishQualityUpdate(LVVideoStatistic videoStatistic) {
        if (!this.this$0.isWorking()) {
            return;
        }
        if (videoStatistic.videoSentPackets != 0) {
            this.this$0.mLossRate = (int) (255.0d * (((double) videoStatistic.videoLostPackets) / ((double) videoStatistic.videoSentPackets)));
        } else {
            this.this$0.mLossRate = 0;
        }
        this.this$0.mVideoBitrate = videoStatistic.videoBitratebps;
        this.this$0.mAudioBitrate = videoStatistic.audioBitratebps;
        this.this$0.curPushBit = videoStatistic.videoBitratebps;
        this.this$0.mFps = videoStatistic.videoFps;
    }

    /**
     * Acts only when the kick names the current room and the session is working. A kick for
     * another room is only logged with both room ids.
     */
    public void onKickOff(int reason, String roomId) {
        if (roomId.equals(this.this$0.mRoomId)) {
            this.this$0.liveLog(StringHelper.decrypt("", "") + reason + StringHelper.decrypt("", "") + roomId);
            if (this.this$0.isWorking()) {
                this.this$0.roomDisconnect(reason, roomId);
                if (this.this$0.mIsHost) {
                    ReportSender.send(0, this.this$0.mVid, this.this$0.mRoomId, this.this$0.getSDKtype(), reason, "");
                    ReportSender.sendAlternate(false, this.this$0.mRoomId, 20, this.this$0.sdk_type, false);
                    return;
                }
                ReportSender.send(this.this$0.mIsHostCallMode, this.this$0.mRoomId, 20, this.this$0.sdk_type, this.this$0.mIsThird);
                return;
            }
            return;
        }
        this.this$0.liveLog(StringHelper.decrypt("", "") + reason + StringHelper.decrypt("", "") + roomId + StringHelper.decrypt("", "") + this.this$0.mRoomId);
    }

    /**
     * Takes one decoded remote frame for a stream present in both mRemoteStreamIdMap and
     * mRemoteDataList. It returns a delay derived from extra, or 0 in every other case.
     */
    public long onDrawFrame(ByteBuffer buf, int w, int h, int stride, String streamId, String extra) {
        if (!this.this$0.isWorking()) {
            return 0;
        }
        if (buf == null || buf.capacity() <= 0) {
            return 0;
        }
        if (this.this$0.mRemoteStreamIdMap.containsKey(streamId)) {
            if (this.this$0.mRemoteDataList.containsKey(streamId)) {
                RemoteUserData data = (RemoteUserData) this.this$0.mRemoteDataList.get(streamId);
                if (data == null) {
                    return 0;
                }
                data.ready = true;
                // While isReport is set, the stream is marked playing and the real play count is
                // refreshed; CallbackRunnable clears the flag and refreshes the count once more.
                if (this.this$0.isReport.get()) {
                    if (this.this$0.mVcallPlayData.containsKey(streamId)) {
                        ((PlayData) this.this$0.mVcallPlayData.get(streamId)).playing = true;
                    }
                    if (this.this$0.vcallReportPullData != null) {
                        this.this$0.vcallReportPullData.realPlayCount = this.this$0.getPlayRealNum();
                    }
                }
                // On the first frame since a join, the begin sequence runs with the real frame
                // size and passes the stream id itself as the URL. A mix is requested unless the
                // stream is the remote preview or the room type is 6. Setting flagUnused stops
                // later frames from repeating this.
                if (!data.flagUnused) {
                    this.this$0.liveLog(StringHelper.decrypt("", ""));
                    this.this$0.mHandler.postAtFrontOfQueue(() -> {
                        this.this$0.liveLog(StringHelper.decrypt("", "") + streamId);
                        this.this$0.remoteVideoBegin(streamId);
                        if (this.this$0.mRoomType != 6) {
                            this.this$0.remoteStreamUrl(streamId, streamId);
                        }
                        this.this$0.remoteAdd(streamId, w, h);
                        if (streamId != null && !streamId.equals(this.this$0.mRemotePreviewId) && this.this$0.getRoomType() != 6) {
                            this.this$0.mixStreamRequest(0L, true);
                        }
                    });
                    if (!this.this$0.mIsHost && !this.this$0.mIsViewer) {
                        this.this$0.postCommand(() -> runRemoteVideoBeginForSelf());
                    }
                    data.flagUnused = true;
                }
                // The init callback is nulled after use, so it fires once, on the first frame a
                // non-host draws.
                if (!this.this$0.mIsHost && this.this$0.mInitLiveCallback != null) {
                    this.this$0.callActionCallback(this.this$0.mInitLiveCallback, true, 0, null);
                    this.this$0.mInitLiveCallback = null;
                }
                Frame i420Frame = Frame.f;
                long timeNs = System.nanoTime();
                // Resets the position to 0 before the shared frame takes the buffer.
                buf.rewind();
                // The outer frame object is reused for every remote frame, so its fields and the
                // send are kept together under mFrameLock.
                synchronized (this.this$0.mFrameLock) {
                    this.this$0.mRemoteVideoI420Frame.setBuffer(buf);
                    this.this$0.mRemoteVideoI420Frame.size = w;
                    this.this$0.mRemoteVideoI420Frame.pitch = w;
                    VideoFrame2 videoFrame2 = this.this$0.mRemoteVideoI420Frame;
                    VideoFrame2 videoFrame22 = this.this$0.mRemoteVideoI420Frame;
                    // Plane pitches start at w and w/2 and are replaced by stride and stride/2
                    // when stride is nonzero. For example, w 640 with stride 704 gives pitch 704
                    // and a chroma pitch of 352.
                    int i = w / 2;
                    videoFrame22.halfSize = i;
                    videoFrame2.uvPitch = i;
                    this.this$0.mRemoteVideoI420Frame.height = w;
                    if (stride != 0) {
                        this.this$0.mRemoteVideoI420Frame.pitch = stride;
                        this.this$0.mRemoteVideoI420Frame.halfSize = stride / 2;
                        this.this$0.mRemoteVideoI420Frame.uvPitch = stride / 2;
                    }
                    this.this$0.mRemoteVideoI420Frame.flags = h;
                    this.this$0.mRemoteVideoI420Frame.keyFrame = false;
                    this.this$0.mRemoteVideoI420Frame.timestamp = 180;
                    this.this$0.mRemoteVideoI420Frame.setPts(timeNs);
                    this.this$0.mRemoteVideoI420Frame.index = data.remoteIndex;
                    this.this$0.mRemoteVideoI420Frame.extraData = streamId;
                    this.this$0.mRemoteVideoI420Frame.version = 1;
                    this.this$0.mRemoteVideoI420Frame.rotation = this.this$0.mRoomType;
                    if (buf.capacity() <= ViewHelper.scale(w, h, 3, 2) || buf.capacity() <= ViewHelper.scale(stride, h, 3, 2)) {
                        this.this$0.sendToCameraEncoder2RemoteVideo(this.this$0.mRemoteVideoI420Frame);
                    }
                }
                // Without extra there is no sender timestamp to compare, so the delay is 0.
                if (TextUtils.isEmpty(extra)) {
                    return 0;
                }
                // Delay between the sender's timestamp and the network time, ignored outside 0..100000.
                long delay = 0;
                // A JSON parse failure is swallowed and leaves the delay at 0. A negative
                // difference, where the timestamp is ahead of network time, is also reset to 0.
                try {
                    delay = NtpTimeSync.getNetworkTime() - new JSONObject(extra).optLong(StringHelper.decrypt("", ""));
                    if (delay < 0 || delay > 100000) {
                        delay = 0;
                    }
                } catch (JSONException e) {
                }
                return delay;
            }
            // The stream is in mRemoteStreamIdMap but has no RemoteUserData record, so it is
            // logged and ignored.
            this.this$0.liveLog(StringHelper.decrypt("", ""));
            return 0;
        }
        // Frames for ids not in mRemoteStreamIdMap, which onAddRemoter fills and onDeleteRemoter
        // clears, are logged and ignored.
        this.this$0.liveLog(StringHelper.decrypt("", "") + streamId);
        return 0;
    }

    /**
     * Success goes to processMixResult with a null message, and failure with an empty string
     * instead of null.
     */
    public void onMixComplete(boolean isSuccess) {
            this.this$0.liveLog(StringHelper.decrypt("", "") + isSuccess);
            if (isSuccess) {
                this.this$0.processMixResult(true, null);
            } else {
                this.this$0.processMixResult(false, "");
            }
    }

    /**
     * Copies the mixed PCM into the reusable mAudioPCMFrame, stamps it with the current nanoTime
     * and hands it to mAudioSamplerProxy. The copy reads capacity() bytes from the current
     * position, so get throws BufferUnderflowException unless the position is 0 and the limit
     * equals capacity. sampleBytes and type are not used.
     */
    public void onAudioMixStream(ByteBuffer buf, int sampleRateInHz, int channelConfig, int sampleBytes, int mode, LVConstants.AudioRecordType type) {
        if (this.this$0.isWorking()) {
            this.this$0.mAudioPCMFrame.sampleRate = sampleRateInHz;
            this.this$0.mAudioPCMFrame.channelCount = channelConfig;
            this.this$0.mAudioPCMFrame.encoding = mode;
            this.this$0.mAudioPCMFrame.ensureCapacity(buf.capacity());
            buf.get(this.this$0.mAudioPCMFrame.data, 0, buf.capacity());
            this.this$0.mAudioPCMFrame.size = buf.capacity();
            this.this$0.mAudioPCMFrame.setPts(System.nanoTime());
            this.this$0.mAudioSamplerProxy.onNewFrame(this.this$0.mAudioPCMFrame);
        }
    }

    /**
     * Player completion is deferred to the command queue inside an LVRTCLive$1$4 runnable.
     */
    public void onAudioMixerPlayerFinish() {
        this.this$0.postCommand(new LVRTCLive$1$4(this));
    }

    /**
     * Progress is deferred the same way, carried by an LVRTCLive$1$3 runnable.
     */
    public void onAudioMixerPlayerProgress(int progress) {
        this.this$0.postCommand(new LVRTCLive$1$3(this, progress));
    }

    public void onError(int errorCode) {
        this.this$0.liveLog(StringHelper.decrypt("", "") + errorCode);
    }

    /**
     * Unlike onKickOff, there is no room id to check, so the current mRoomId is used for the
     * disconnect and the reports.
     */
    public void onRoomDisconnected(int reason) {
        if (this.this$0.isWorking()) {
            this.this$0.liveLog(StringHelper.decrypt("", "") + reason + StringHelper.decrypt("", "") + this.this$0.mRoomId);
            this.this$0.roomDisconnect(reason, this.this$0.mRoomId);
            if (this.this$0.mIsHost) {
                ReportSender.send(0, this.this$0.mVid, this.this$0.mRoomId, this.this$0.getSDKtype(), reason, "");
                ReportSender.sendAlternate(false, this.this$0.mRoomId, 20, this.this$0.sdk_type, false);
                return;
            }
            ReportSender.send(this.this$0.mIsHostCallMode, this.this$0.mRoomId, 20, this.this$0.sdk_type, this.this$0.mIsThird);
        }
    }

    public void onExitRoomComplete() {
        this.this$0.liveLog(StringHelper.decrypt("", ""));
    }

    /**
     * Any nonzero errno is reported. When rtmpUrl matches hostStreamID, ignoring case, and the
     * local user is a viewer, a kind-0 CallbackRunnable disconnects the room from the command
     * queue.
     */
    public void onPlayStateUpdate(int errno, String rtmpUrl) {
        this.this$0.liveLog(StringHelper.decrypt("", "") + rtmpUrl + StringHelper.decrypt("", "") + errno);
        if (errno != 0) {
            if (!TextUtils.isEmpty(rtmpUrl)) {
                if (rtmpUrl.equalsIgnoreCase(this.this$0.hostStreamID)) {
                    if (this.this$0.mIsViewer) {
                        this.this$0.postCommand(new CallbackRunnable(this, 0));
                    }
                }
            }
            ReportSender.send(false, this.this$0.mRoomId, 21, this.this$0.sdk_type, false, TextHelper.concatIntString(errno, ""));
        }
    }

    /**
     * Passes the event to RtcCallbackHelper along with this callback object.
     */
    public void onMicphoneEnabled(String streamId, boolean enabled) {
        RtcCallbackHelper.micphoneEnabled(this, streamId, enabled);
    }

    public void onReceiveRoomMessage(String streamId, String message) {
        RtcCallbackHelper.receiveRoomMessage(this, streamId, message);
    }

    /**
     * No side information is attached to published video frames.
     */
    public String onMediaSideInfoInPublishVideoFrame() {
        return null;
    }

    public void onReceivedFirstAudioFrame(String streamId, String p) {
        RtcCallbackHelper.receivedFirstAudioFrame(this, streamId, p);
    }

    public void onReceivedFirstVideoFrame(String streamID, String p) {
        RtcCallbackHelper.receivedFirstVideoFrame(this, streamID, p);
    }

    /**
     * Reconnection takes no action here; disconnection is handled in onRoomDisconnected.
     */
    public void onRoomReconnected() {
    }
}
