/*
 * Collects what is known about one room visit and turns it into analytics events and server calls.
 * Three setters each store their values once, guarded by null or -1 markers, and then try
 * reportState. reportState sends a state event only when the room and all three inputs are
 * present. startTimer and stopTimer add up the watch time that reportExit later sends, along with
 * IM connection statistics, player metrics built in a task posted through
 * ThreadHandlers.postSecondary, and a leave call that may be delayed. sendRequest issues the
 * switch-config request, whose ReportCallback either sets reported, which stops further sends, or
 * retries after five seconds.
 */
package app.chat2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import analytics.NetworkUtils;
import app.AppRuntime;
import app.config6.WindowFlags;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.listener2.MediaUtils;
import app.live.net.SwitchConfigRequest;
import live.room.ContributeApi;
import live.room.GameItem;
import app.net.UserInfoRequest;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.player.cache.PlaybackTimer;
import app.report4.ChatMessageHandler;
import app.util2.Analytics;
import app.util2.NearbyFilter;
import app.util2.ReportTask3;
import app.util2.StatReportTask;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;
import app.chat6.UrlHelper;
import app.live.room.ChatConfig;
import constants.Constants;
import rendabex.popup.RendaBexManager;
import util.strings.StringDecoder;

import com.android.billingclient.api.c_2;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.msgcontent.LeaveChatroomMsgContent;
import com.valnelor.video.chat.stats.IMStats;
import com.live.imutil.IMManager;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Random;

public class StatsReporter {
    /**
     * Set from setRoomInfo's duration argument. For a type-zero room, a positive value makes
     * reportExit replace sdkCode with 2.
     */
    public int loadCount;
    public byte typeCode;
    public GameItem room;
    public String anchorId;
    public byte mode;
    public short sdkCode;
    public byte sourceType;
    public byte level;
    /**
     * The first RoomInfo passed to setSource. It stays null until then, and reportState waits for
     * it.
     */
    public RoomInfo source;
    /**
     * bitrate and codec start at -1 to mark that setRoomInfo has not run yet. reportState waits
     * for bitrate, and setRoomInfo runs only while codec is still -1.
     */
    public short bitrate = -1;
    public short codec = -1;
    /**
     * The player timing record read by reportExit. Without it, the player reports are skipped, the
     * play URL is empty and hasVideo is false.
     */
    public PlaybackTimer stats;
    /**
     * Subtracted from the timer's firstFrameTime in the duration and close events.
     */
    public long pauseTime = 0L;
    public byte watchSource;
    public byte watchSource2;
    public String title;
    public byte entryType;
    public int audience;
    public String userId;
    /**
     * reportExit measures the visit length as the current time minus enterTime.
     */
    public long enterTime;
    /**
     * Start of the running watch interval. -1 means stopped, and reportExit also treats 0 as no
     * running interval.
     */
    public long startTime;
    /**
     * Accumulated watch time in milliseconds. reportExit divides it by 1000 for the leave call.
     */
    public long watchDuration;
    /**
     * Copied from the source in setSource and sent in both the state event and the exit event.
     */
    public String sessionId;
    /**
     * Set by ReportCallback on success. While it is true, sendRequest returns without sending
     * anything.
     */
    public boolean reported = false;
    /**
     * Bound to the main looper, so ReportCallback's five-second retries run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public byte roleType;
    /**
     * Stays -1 until setResult runs, and reportState waits for it.
     */
    public int resultCode = -1;

    /**
     * Returns until room, source, bitrate and resultCode are all set. Each of the three setters
     * calls this when it first stores its value. The event therefore normally goes out from
     * whichever setter supplies the last missing piece. If the room is assigned only after all
     * three setters have run, nothing is sent until this method is called again.
     */
    public final void reportState() {
        if (room == null || source == null || bitrate == -1 || resultCode == -1) {
            return;
        }
        byte variant = roleType;
        int one = room.kind;
        // Example: kind 3 gives flag0 = 1 and any other kind gives 0. This value is handed over
        // together with the reporter as the event's final field.
        int flag0 = (one == 3) ? 1 : 0;

        boolean networkInitialized = NetworkUtils.initialized;
        Constants.decode("", "");
        Constants.decode("", "");
        analytics.StatsReporter reporter = analytics.StatsReporter.create(Constants.decode("", ""));
        reporter.params.put(Constants.decode("", ""), Byte.valueOf(variant));
        reporter.params.put(Constants.decode("", ""), Integer.valueOf(one));
        String gameKeyValue = room.gameKey;
        // A null string is sent as empty text, as in the other null-checked putString calls below.
        reporter.putString(Constants.decode("", ""), gameKeyValue == null ? "" : gameKeyValue);
        String sessionValue = sessionId;
        reporter.putString(Constants.decode("", ""), sessionValue == null ? "" : sessionValue);
        reporter.params.put(Constants.decode("", ""), Short.valueOf(sdkCode));
        // watchSource and watchSource2 are bytes, widened to Integer for the map.
        reporter.params.put(Constants.decode("", ""), Integer.valueOf(watchSource));
        reporter.params.put(Constants.decode("", ""), Integer.valueOf(watchSource2));
        reporter.params.put(Constants.decode("", ""), Integer.valueOf(audience));
        reporter.params.put(Constants.decode("", ""), Short.valueOf(codec));
        reporter.params.put(Constants.decode("", ""), Byte.valueOf(entryType));
        TextHelper.putIntAndRun(flag0, reporter.params, Constants.decode("", ""), reporter);
    }

    /**
     * Begins a watch interval only when startTime holds the -1 stopped marker, so calling this
     * again while an interval is running keeps the first start time.
     */
    public void startTimer() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Adds the time since startTime to watchDuration, then sets -1 so that startTimer can open the
     * next interval. Example: a start at 10 000 and a stop at 25 000 add 15 000 ms.
     */
    public void stopTimer() {
        watchDuration += System.currentTimeMillis() - startTime;
        startTime = -1;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Sends all exit reports for the visit. qualityLevel goes into the first exit event and
     * errorFlag into the leave call. custom set to true skips the player reports, and delayed set
     * to true postpones the leave call by a random delay. eventTag goes to StatReportTask. Nothing
     * is sent while RendaBexManager reports isPlaying or when no room is set.
     */
    public void reportExit(final int qualityLevel, final boolean errorFlag, final boolean custom, final boolean delayed, final int eventTag) {
        if (RendaBexManager.getInstance().isPlaying) {
            return;
        }
        if (room == null) {
            return;
        }

        // The visit length is fixed here on the calling thread, so the posted task reports the
        // time of this call, not the time it runs.
        final long duration = System.currentTimeMillis() - this.enterTime;
        // A startTime of 0 or -1 means no interval is running. Otherwise the open interval is
        // added, so that the exit reports include time still being watched.
        if (startTime != 0 && startTime != -1) {
            watchDuration += System.currentTimeMillis() - startTime;
        }
        UiHelper.decodeAll("", "", "", "", "", "");

        if (room.isTypeZero()) {
            // Example: loadCount 3 forces sdkCode to 2, even though setRoomInfo maps an incoming 2
            // to 99. A loadCount of 0 or less keeps the stored value.
            sdkCode = loadCount <= 0 ? sdkCode : (short) 2;
            // Both keys are decoded before posting and captured by the task.
            final String keyStats = StringDecoder.decode("", "");
            final String keyConfig = StringDecoder.decode("", "");
            // The task reads the room and reporter fields through StatsReporter.this when it runs.
            // Any change made after posting but before the task runs is therefore what gets sent.
            ThreadHandlers.postSecondary(new Runnable() {
                @Override
                public void run() {
                    String glEs = MediaUtils.getGlEsVersion2(AppRuntime.application);
                    StatsReporter owner = StatsReporter.this;
                    GameItem current = owner.room;
                    int kind = current.kind;
                    boolean favorite = current.isFavorite;
                    int gameFlags = current.gameFlags;
                    int price = current.price;
                    Integer zero = 0;
                    // manyChat is 1 for kind 3 and 0 otherwise, the same rule as flag0 in
                    // reportState.
                    int manyChat = kind == 3 ? 1 : 0;
                    boolean networkInitialized = NetworkUtils.initialized;
                    Constants.decode("", "");
                    Constants.decode("", "");
                    analytics.StatsReporter reporter = analytics.StatsReporter.create(Constants.decode("", ""));
                    reporter.params.put(Constants.decode("", ""), Byte.valueOf(owner.roleType));
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(kind));
                    String gameKeyValue = current.gameKey;
                    reporter.putString(Constants.decode("", ""), gameKeyValue == null ? "" : gameKeyValue);
                    String sessionValue = owner.sessionId;
                    reporter.putString(Constants.decode("", ""), sessionValue == null ? "" : sessionValue);
                    reporter.params.put(Constants.decode("", ""), Short.valueOf(owner.sdkCode));
                    reporter.params.put(Constants.decode("", ""), Short.valueOf(owner.bitrate));
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(owner.watchSource));
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(owner.watchSource2));
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(owner.audience));
                    reporter.params.put(Constants.decode("", ""), Short.valueOf(owner.codec));
                    reporter.params.put(Constants.decode("", ""), Byte.valueOf(owner.entryType));
                    reporter.params.put(Constants.decode("", ""), Long.valueOf(owner.watchDuration));
                    reporter.params.put(Constants.decode("", ""), Long.valueOf(duration));
                    reporter.putString(Constants.decode("", ""), keyStats == null ? "" : keyStats);
                    reporter.putString(Constants.decode("", ""), keyConfig == null ? "" : keyConfig);
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(qualityLevel));
                    reporter.params.put(Constants.decode("", ""), zero);
                    // A favorite is sent as 1 and a non-favorite as 2, not as 1 and 0.
                    int favoriteFlag = favorite ? 1 : 2;
                    reporter.params.put(Constants.decode("", ""), Byte.valueOf((byte) favoriteFlag));
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(gameFlags));
                    reporter.putString(Constants.decode("", ""), glEs == null ? "" : glEs);
                    reporter.params.put(Constants.decode("", ""), Integer.valueOf(price));
                    TextHelper.putIntAndRun(manyChat, reporter.params, Constants.decode("", ""), reporter);

                    String gameKey = StatsReporter.this.room.gameKey;
                    boolean preferCmim = ChatConfig.useCmim;
                    // Both IM connection states are refreshed in IMStats from the live clients
                    // before the timing values are read.
                    boolean rongConnected = RongIMClient.getInstance().getCurrentConnectionStatus()
                            == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    IMStats.IMType rongType = IMStats.IMType.Rongyun;
                    IMStats.getInstance().setConnected(rongType, gameKey, rongConnected);
                    IMStats.IMType cmimType = IMStats.IMType.CMIM;
                    IMStats.getInstance().setConnected(cmimType, gameKey, IMManager.getInstance().isConnected());
                    // An Init time of 0 or less means no start was recorded. In that case both the
                    // join time and the connect delay stay 0.
                    long initTimeStamp = IMStats.getInstance().getLong(IMStats.IMType.Unknown, "", IMStats.StatsItem.Init, 0L);
                    long joinSuccessTime = 0L;
                    long coverExceedInitCount;
                    if (initTimeStamp > 0L) {
                        long cmimConnTimeStamp = IMStats.getInstance().getConnectTime(cmimType, gameKey);
                        long rongConnTimeStamp = IMStats.getInstance().getConnectTime(rongType, gameKey);
                        long connectOkTimeStampMin = Math.min(cmimConnTimeStamp, rongConnTimeStamp);
                        long connectOkTimeStampMax = Math.max(cmimConnTimeStamp, rongConnTimeStamp);
                        // If one transport never connected, its time is 0 or less and the other
                        // transport's time is used instead. Example: CMIM 0 and Rongyun 5000 give
                        // a minimum of 0, which is replaced by 5000, so the type check below picks
                        // Rongyun.
                        if (connectOkTimeStampMin <= 0L) {
                            connectOkTimeStampMin = connectOkTimeStampMax;
                        }
                        // When both times are equal, CMIM is chosen.
                        IMStats.IMType type = connectOkTimeStampMin == cmimConnTimeStamp ? cmimType : rongType;
                        joinSuccessTime = IMStats.getInstance().getLong(type, gameKey, IMStats.StatsItem.JoinSuccTime, 0L);
                        // A negative join time is clamped to 0.
                        if (joinSuccessTime < 0L) {
                            joinSuccessTime = 0L;
                        }
                        // The connect delay after init, never negative. Example: init 1000 and
                        // connect 1600 give 600, while a connect at 800 gives 0.
                        coverExceedInitCount = connectOkTimeStampMin > initTimeStamp ? connectOkTimeStampMin - initTimeStamp : 0L;
                    } else {
                        coverExceedInitCount = 0L;
                    }

                    // Reads the entrance flag of the preferred transport only, and sends 1 when it
                    // is set and 2 when it is not.
                    int connectEntrance;
                    if (preferCmim) {
                        connectEntrance = IMStats.getInstance().getInt(cmimType, gameKey, IMStats.StatsItem.ConnectedAtEntrance, 0) != 0 ? 1 : 2;
                    } else {
                        connectEntrance = IMStats.getInstance().getInt(rongType, gameKey, IMStats.StatsItem.ConnectedAtEntrance, 0) != 0 ? 1 : 2;
                    }

                    // The first value records the preferred transport, 1 for CMIM and 2 for
                    // Rongyun. Connect-OK and joined follow for CMIM and then Rongyun, with 2
                    // meaning yes and 1 meaning no. Each call returns the key that the next call
                    // receives, so the order of the chain decides which value lands under which
                    // key.
                    analytics.StatsReporter connectReporter = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                    connectReporter.putString(StringDecoder.decode("", ""), gameKey == null ? "" : gameKey);
                    String connectKey = StringDecoder.decode("", "");
                    connectKey = TextHelper.putIntWithKey(preferCmim ? 1 : 2, connectReporter.params, connectKey, "", "");
                    IMStats.StatsItem connectOk = IMStats.StatsItem.ConnectOK;
                    connectKey = TextHelper.putIntWithKey(IMStats.getInstance().getInt(cmimType, gameKey, connectOk, 0) != 0 ? 2 : 1,
                            connectReporter.params, connectKey, "", "");
                    connectKey = TextHelper.putIntWithKey(IMStats.getInstance().isJoined(cmimType, gameKey) ? 2 : 1,
                            connectReporter.params, connectKey, "", "");
                    connectKey = TextHelper.putIntWithKey(IMStats.getInstance().getInt(rongType, gameKey, connectOk, 0) != 0 ? 2 : 1,
                            connectReporter.params, connectKey, "", "");
                    connectKey = TextHelper.putIntWithKey(IMStats.getInstance().isJoined(rongType, gameKey) ? 2 : 1,
                            connectReporter.params, connectKey, "", "");
                    connectKey = c_2.k(coverExceedInitCount, connectReporter.params, connectKey, "", "");
                    connectKey = c_2.k(joinSuccessTime, connectReporter.params, connectKey, "", "");
                    TextHelper.putIntAndRun(connectEntrance, connectReporter.params, connectKey, connectReporter);

                    // The message event covers only the preferred transport, tagged 1 for CMIM and
                    // 2 for Rongyun. It then carries that transport's Send count and its two
                    // getMessageCount results, for true and for false.
                    if (preferCmim) {
                        analytics.StatsReporter messageReporter = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                        messageReporter.putString(StringDecoder.decode("", ""), gameKey == null ? "" : gameKey);
                        String messageKey = StringDecoder.decode("", "");
                        messageKey = TextHelper.putIntWithKey(1, messageReporter.params, messageKey, "", "");
                        messageKey = TextHelper.putIntWithKey(IMStats.getInstance().getInt(cmimType, gameKey, IMStats.StatsItem.Send, 0),
                                messageReporter.params, messageKey, "", "");
                        messageKey = TextHelper.putIntWithKey(IMStats.getInstance().getMessageCount(cmimType, gameKey, true),
                                messageReporter.params, messageKey, "", "");
                        TextHelper.putIntAndRun(IMStats.getInstance().getMessageCount(cmimType, gameKey, false),
                                messageReporter.params, messageKey, messageReporter);
                    } else {
                        analytics.StatsReporter messageReporter = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                        messageReporter.putString(StringDecoder.decode("", ""), gameKey == null ? "" : gameKey);
                        String messageKey = StringDecoder.decode("", "");
                        messageKey = TextHelper.putIntWithKey(2, messageReporter.params, messageKey, "", "");
                        messageKey = TextHelper.putIntWithKey(IMStats.getInstance().getInt(rongType, gameKey, IMStats.StatsItem.Send, 0),
                                messageReporter.params, messageKey, "", "");
                        messageKey = TextHelper.putIntWithKey(IMStats.getInstance().getMessageCount(rongType, gameKey, true),
                                messageReporter.params, messageKey, "", "");
                        TextHelper.putIntAndRun(IMStats.getInstance().getMessageCount(rongType, gameKey, false),
                                messageReporter.params, messageKey, messageReporter);
                    }

                    // The player reports need a PlaybackTimer, so a custom exit or a missing timer
                    // skips all three of them.
                    if (!custom) {
                        StatsReporter outer = StatsReporter.this;
                        PlaybackTimer timer = outer.stats;
                        if (timer != null) {
                            long baseTime = timer.startTime;

                            // Offsets are measured from timer.startTime and clamped at 0. A time
                            // earlier than the start, such as an unset 0, therefore counts as 0.
                            long h1Duration = Math.max(timer.audioFirstTime - baseTime, 0L);
                            long h2Duration = Math.max(timer.videoFirstTime - baseTime, 0L);
                            // h0 is the earlier of the audio and video first times when both are
                            // positive, otherwise whichever one is positive, otherwise 0.
                            // Examples: 300 and 200 give 200, and 300 and 0 give 300. dragDuration
                            // applies the same rule to the render times.
                            long h0Duration = h1Duration > 0L && h2Duration > 0L ? Math.min(h1Duration, h2Duration) : Math.max(h1Duration, h2Duration);
                            long d1Duration = Math.max(timer.audioRenderTime - baseTime, 0L);
                            long d2Duration = Math.max(timer.videoRenderTime - baseTime, 0L);
                            long dragDuration = d1Duration > 0L && d2Duration > 0L ? Math.min(d1Duration, d2Duration) : Math.max(d1Duration, d2Duration);

                            long totalFrames = timer.totalFrames;
                            long droppedFrames = timer.droppedFrames;
                            // Dropped frames per 10 000, rounded. Example: 25 dropped out of 1000
                            // gives 250. With no frames the value is 0 instead of a division by
                            // zero.
                            long heatRate = totalFrames > 0L ? Math.round(droppedFrames * 10000.0 / totalFrames) : 0L;
                            // Time since the player opened. A negative result is sent as 0 in both
                            // events that use it.
                            long d0Duration = System.currentTimeMillis() - timer.openTime;

                            // fileKey is decoded once and added to both the duration event and the
                            // close event.
                            String fileKey = StringDecoder.decode("", "");
                            analytics.StatsReporter kvClosePlayPerf = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                            String perfKey = StringDecoder.decode("", "");
                            String perfGameKey = outer.room.gameKey;
                            kvClosePlayPerf.putString(perfKey, perfGameKey == null ? "" : perfGameKey);
                            perfKey = StringDecoder.decode("", "");
                            // openTime is compared with currentTimeMillis above, so dividing by
                            // 1000 sends it in seconds here, while the other two events send the
                            // unscaled value.
                            perfKey = c_2.k(timer.openTime / 1000L, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(Math.max(timer.firstFrameTime - baseTime, 0L), kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(Math.max(timer.dnsTime - baseTime, 0L), kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(Math.max(timer.connectTime - baseTime, 0L), kvClosePlayPerf.params, perfKey, "", "");
                            String perfPlayUrl = timer.playUrl;
                            kvClosePlayPerf.putString(perfKey, perfPlayUrl == null ? "" : perfPlayUrl);
                            perfKey = StringDecoder.decode("", "");
                            perfKey = c_2.k(timer.stallCount, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(timer.stallDuration, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(timer.seekCount, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(timer.seekDuration, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(timer.errorCount, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(timer.getPlayedTime(), kvClosePlayPerf.params, perfKey, "", "");
                            String perfServerIp = timer.serverIp;
                            kvClosePlayPerf.putString(perfKey, perfServerIp == null ? "" : perfServerIp);
                            perfKey = StringDecoder.decode("", "");
                            perfKey = c_2.k(Math.max(timer.audioDecodeTime - baseTime, 0L), kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(Math.max(timer.videoDecodeTime - baseTime, 0L), kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(h0Duration, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(timer.reconnectCount, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(dragDuration, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = c_2.k(heatRate, kvClosePlayPerf.params, perfKey, "", "");
                            perfKey = TextHelper.putIntWithKey(outer.room.liveStatus, kvClosePlayPerf.params, perfKey, "", "");
                            kvClosePlayPerf.params.put(perfKey, zero);
                            // Each player event is sent with report() once its last field has been
                            // added.
                            kvClosePlayPerf.report();

                            analytics.StatsReporter kvClosePlayDuration = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                            String durationKey = StringDecoder.decode("", "");
                            durationKey = c_2.k(timer.openTime, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(System.currentTimeMillis(), kvClosePlayDuration.params, durationKey, "", "");
                            String durationGameKey = outer.room.gameKey;
                            kvClosePlayDuration.putString(durationKey, durationGameKey == null ? "" : durationGameKey);
                            durationKey = StringDecoder.decode("", "");
                            durationKey = TextHelper.putIntWithKey(outer.room.liveStatus, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = TextHelper.putIntWithKey(outer.room.liveMode, kvClosePlayDuration.params, durationKey, "", "");
                            // 1 marks a room that is not type zero. Since this task is posted only
                            // when isTypeZero was true, it sends 0 unless the room changed before
                            // the task ran.
                            durationKey = TextHelper.putIntWithKey(!outer.room.isTypeZero() ? 1 : 0, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = VcallUtils.putByteAndGet(outer.watchSource, kvClosePlayDuration.params, durationKey, "", "");
                            int sampleCount = timer.sampleCount;
                            // Averages divide a sum by sampleCount, and 0 is sent when there are
                            // no samples. The same guard is repeated for fps and delay.
                            durationKey = c_2.k(sampleCount == 0 ? 0L : timer.bitrateSum / sampleCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(Math.max(timer.firstFrameTime - baseTime, 0L), kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.errorCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.getPlayedTime(), kvClosePlayDuration.params, durationKey, "", "");
                            String durationDecoder = timer.decoderName;
                            kvClosePlayDuration.putString(durationKey, durationDecoder == null ? "" : durationDecoder);
                            durationKey = StringDecoder.decode("", "");
                            durationKey = c_2.k(Math.max(timer.audioDecodeTime - baseTime, 0L), kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(Math.max(timer.videoDecodeTime - baseTime, 0L), kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = TextHelper.putIntWithKey(outer.room.linkMode, kvClosePlayDuration.params, durationKey, "", "");
                            String durationServerIp = timer.serverIp;
                            kvClosePlayDuration.putString(durationKey, durationServerIp == null ? "" : durationServerIp);
                            durationKey = StringDecoder.decode("", "");
                            String durationPlayUrl = timer.playUrl;
                            kvClosePlayDuration.putString(durationKey, durationPlayUrl == null ? "" : durationPlayUrl);
                            durationKey = StringDecoder.decode("", "");
                            String durationCdn = timer.cdnName;
                            kvClosePlayDuration.putString(durationKey, durationCdn == null ? "" : durationCdn);
                            durationKey = StringDecoder.decode("", "");
                            sampleCount = timer.sampleCount;
                            durationKey = c_2.k(sampleCount == 0 ? 0L : timer.fpsSum / sampleCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.maxDelay, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.minDelay, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = TextHelper.putIntWithKey(timer.switchResult, kvClosePlayDuration.params, durationKey, "", "");
                            String durationSwitchInfo = TextHelper.buildString(new StringBuilder(), timer.switchInfo, "");
                            kvClosePlayDuration.putString(durationKey, durationSwitchInfo == null ? "" : durationSwitchInfo);
                            durationKey = StringDecoder.decode("", "");
                            // This offset is measured from pauseTime rather than from the timer's
                            // startTime.
                            durationKey = c_2.k(timer.firstFrameTime - outer.pauseTime, kvClosePlayDuration.params, durationKey, "", "");
                            sampleCount = timer.sampleCount;
                            durationKey = c_2.k(sampleCount == 0 ? 0L : timer.delaySum / sampleCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.lagCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.lagDuration, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.freezeCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.freezeDuration, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.blackScreenCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.retryCount, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(Math.round(timer.avgSpeed), kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.rxBytes, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.txBytes, kvClosePlayDuration.params, durationKey, "", "");
                            durationKey = c_2.k(timer.cacheBytes, kvClosePlayDuration.params, durationKey, "", "");
                            long durationSinceOpen = d0Duration < 0L ? 0L : d0Duration;
                            kvClosePlayDuration.params.put(durationKey, Long.valueOf(durationSinceOpen));
                            kvClosePlayDuration.putString(StringDecoder.decode("", ""), fileKey);
                            kvClosePlayDuration.report();

                            // The close event gets a remapped switch result: -110 becomes 2, any
                            // other negative value becomes 1, and zero or positive values pass
                            // through. The -110 test must come first, or -110 would also become 1.
                            int switchTimes = timer.switchResult;
                            if (switchTimes == -110) {
                                switchTimes = 2;
                            }
                            if (switchTimes < 0) {
                                switchTimes = 1;
                            }

                            analytics.StatsReporter kvClose = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                            String closeKey = StringDecoder.decode("", "");
                            String closeGameKey = outer.room.gameKey;
                            kvClose.putString(closeKey, closeGameKey == null ? "" : closeGameKey);
                            closeKey = StringDecoder.decode("", "");
                            GameItem closeRoom = outer.room;
                            // packageId falls back to empty text when there is no room or the room
                            // has no package id.
                            String packageId;
                            if (closeRoom != null) {
                                packageId = closeRoom.packageId;
                            } else {
                                packageId = "";
                            }
                            kvClose.putString(closeKey, packageId == null ? "" : packageId);
                            closeKey = StringDecoder.decode("", "");
                            closeKey = VcallUtils.putByteAndGet(outer.watchSource, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.openTime, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(System.currentTimeMillis(), kvClose.params, closeKey, "", "");
                            closeKey = TextHelper.putIntWithKey(outer.room.liveStatus, kvClose.params, closeKey, "", "");
                            closeKey = TextHelper.putIntWithKey(outer.room.liveMode, kvClose.params, closeKey, "", "");
                            closeKey = TextHelper.putIntWithKey(!outer.room.isTypeZero() ? 1 : 0, kvClose.params, closeKey, "", "");
                            sampleCount = timer.sampleCount;
                            closeKey = c_2.k(sampleCount == 0 ? 0L : timer.bitrateSum / sampleCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(Math.max(timer.firstFrameTime - baseTime, 0L), kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.errorCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.getPlayedTime(), kvClose.params, closeKey, "", "");
                            String closeDecoder = timer.decoderName;
                            kvClose.putString(closeKey, closeDecoder == null ? "" : closeDecoder);
                            closeKey = StringDecoder.decode("", "");
                            closeKey = c_2.k(Math.max(timer.audioDecodeTime - baseTime, 0L), kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(Math.max(timer.videoDecodeTime - baseTime, 0L), kvClose.params, closeKey, "", "");
                            closeKey = TextHelper.putIntWithKey(outer.room.linkMode, kvClose.params, closeKey, "", "");
                            String closeServerIp = timer.serverIp;
                            kvClose.putString(closeKey, closeServerIp == null ? "" : closeServerIp);
                            closeKey = StringDecoder.decode("", "");
                            String closePlayUrl = timer.playUrl;
                            kvClose.putString(closeKey, closePlayUrl == null ? "" : closePlayUrl);
                            kvClose.params.put(StringDecoder.decode("", ""), zero);
                            closeKey = StringDecoder.decode("", "");
                            sampleCount = timer.sampleCount;
                            closeKey = c_2.k(sampleCount == 0 ? 0L : timer.fpsSum / sampleCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.maxDelay, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.minDelay, kvClose.params, closeKey, "", "");
                            closeKey = TextHelper.putIntWithKey(switchTimes, kvClose.params, closeKey, "", "");
                            String closeSwitchInfo = TextHelper.buildString(new StringBuilder(), timer.switchInfo, "");
                            kvClose.putString(closeKey, closeSwitchInfo == null ? "" : closeSwitchInfo);
                            closeKey = StringDecoder.decode("", "");
                            closeKey = c_2.k(timer.firstFrameTime - outer.pauseTime, kvClose.params, closeKey, "", "");
                            sampleCount = timer.sampleCount;
                            closeKey = c_2.k(sampleCount == 0 ? 0L : timer.delaySum / sampleCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.lagCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.lagDuration, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.freezeCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.freezeDuration, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.blackScreenCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.retryCount, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(Math.round(timer.avgSpeed), kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.rxBytes, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.txBytes, kvClose.params, closeKey, "", "");
                            closeKey = c_2.k(timer.cacheBytes, kvClose.params, closeKey, "", "");
                            long closeSinceOpen = d0Duration < 0L ? 0L : d0Duration;
                            kvClose.params.put(closeKey, Long.valueOf(closeSinceOpen));
                            kvClose.putString(StringDecoder.decode("", ""), fileKey);
                            kvClose.report();
                        }
                    }
                }
            });

            // 离开房间统计
            if (UserManager.instance.getUser().onlineCount > 3L) {
                // The message is built and sent on the calling thread, so it can go out before the
                // posted statistics task runs. It carries the user's nickname, note and uid, both
                // watch sources and room.description.
                BaseContent msgContent = new LeaveChatroomMsgContent(UserManager.instance.getUser().nickname, UserManager.instance.getUser().note, UserManager.instance.getUser().getUid());
                msgContent.setIsMine(true);
                msgContent.setWatchSource(watchSource);
                msgContent.setWatchSource2(watchSource2);
                msgContent.setIdScore(room.description);
                ChatMessageHandler.getInstance().sendMessage(msgContent, room.gameKey);
            }
        }

        PlaybackTimer timer = this.stats;
        String playUrl;
        boolean hasVideo;
        // hasVideo needs a started timer and a first frame after that start. With no timer, the
        // URL is empty and hasVideo is false.
        if (timer != null) {
            long timerStart = timer.startTime;
            hasVideo = timerStart > 0L && timer.firstFrameTime > timerStart;
            playUrl = timer.playUrl;
        } else {
            playUrl = "";
            hasVideo = false;
        }
        // Whole seconds, truncated. Example: 59 999 ms gives 59.
        long seconds = watchDuration / 1000;
        boolean liveType = room.isTypeZero();
        // These room values are read now, so even the delayed request sends the room's state as it
        // was at exit.
        String applyId = room.appId;
        String id = room.gameKey;
        int result = room.liveStatus;
        int seq = room.gameFlags;
        String token = room.description;
        if (!delayed) {
            ContributeApi.reportLeave(applyId, id, result, seq, seconds, errorFlag, hasVideo, liveType, playUrl, watchSource2, watchSource, token, userId);
        } else {
            // nextInt(180000) delays the leave call by 0 to 179 999 ms on the primary handler.
            // DelayedRequest receives this reporter together with the captured values.
            long timeOffset = new Random().nextInt(180000);
            ThreadHandlers.getPrimaryHandler().postDelayed(new DelayedRequest(this, applyId, id, result, seq, seconds, errorFlag, hasVideo, liveType, playUrl, token), timeOffset);
        }
        // These two tasks are posted only for type-zero rooms, after the leave call has been sent
        // or scheduled.
        if (room.isTypeZero()) {
            String iconPath = room.iconPathCache;
            String bannerPath = room.bannerPathCache;
            String channel = Analytics.channel;
            ThreadHandlers.postSecondary(new StatReportTask(eventTag, iconPath, false, bannerPath));
            // When extraFlag is 1 the watch time is sent as 0. Otherwise the seconds are cast to
            // int.
            long watchSeconds = room.extraFlag == 1 ? 0L : seconds;
            ThreadHandlers.postSecondary(new ReportTask3(room.iconPathCache, room.bannerPathCache, (int) watchSeconds));
        }
    }

    /**
     * Sends the switch-config request with a ReportCallback that keeps id and both watch sources,
     * so that a failed response can call this method again with the same values. The early returns
     * send nothing and create no callback. A retry that arrives while reported is set, or while
     * RendaBexManager reports inBackground, therefore ends the retry chain.
     */
    public void sendRequest(final String id, final int watchSource, final int watchSource2) {
        if (reported) { // If already reported, then do not report anymore.
            return;
        }

        // userId is stored before the background check, so it is kept even when no request goes
        // out. reportExit later passes it to the leave call.
        this.userId = id;

        // isScore holds one of two decoded values, depending on whether NearbyFilter places this
        // room within range.
        String isScore = NearbyFilter.SingletonHolder.INSTANCE.isWithinRange(this.room)
                ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        if (RendaBexManager.getInstance().inBackground) {
            return;
        }
        final String str = room.appId;
        final String str2 = room.gameKey;
        final String str3 = room.description;
        ReportCallback callback = new ReportCallback(this, id, watchSource, watchSource2);
        int requestMode = UrlHelper.requestMode;
        SwitchConfigRequest request = new SwitchConfigRequest(VcallUtils.buildUrl(new StringBuilder(), "", ""), callback);
        request.uid = id;
        // description is added only when it is non-empty, while appId and gameKey are always
        // added.
        if (!TextUtils.isEmpty(str3)) {
            request.settings.put(StringDecoder.decode("", ""), str3);
        }
        request.settings.put(StringDecoder.decode("", ""), str);
        request.settings.put(StringDecoder.decode("", ""), str2);
        String isviewKey = StringDecoder.decode("", "");
        // watchSource2 and watchSource are sent as text under separate keys.
        String dayKey = TextHelper.concatIntString(watchSource2, "");
        request.settings.put(isviewKey, dayKey);
        String weekKey = StringDecoder.decode("", "");
        String monthKey = TextHelper.concatIntString(watchSource, "");
        request.settings.put(weekKey, monthKey);
        request.settings.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        request.settings.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        request.settings.put(StringDecoder.decode("", ""), isScore);
        request.settings.put(StringDecoder.decode("", ""), StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), WindowFlags.validFlags) + StringDecoder.decode("", ""));
        // The common SDK parameters are added after all of the request's own entries.
        HashMap<String, String> commonParams = CommonsSDK.getCommonParams();
        request.settings.putAll(commonParams);
        request.setListener(request.listener10);
        HttpManager.getInstance().send(request);
    }

    /**
     * Stores only the first source, and later calls change nothing. typeCode and level both take
     * onlineCount narrowed to a byte, so 300, for example, becomes 44. After storing, it tries
     * reportState.
     */
    public void setSource(RoomInfo fridgeRep) {
        if (source == null) {
            source = fridgeRep;
            typeCode = (byte) fridgeRep.onlineCount;
            sourceType = (byte) fridgeRep.accountType;
            level = (byte) (int) fridgeRep.onlineCount;
            anchorId = fridgeRep.anchorId;
            sessionId = fridgeRep.sessionId;
            reportState();
        }
    }

    /**
     * Runs only while codec is still -1. codec comes from width and audience from height, and
     * entryType is 1 when source is 4 and 2 otherwise. str must parse as a short, or
     * Short.parseShort throws NumberFormatException. A parsed 2 is stored as 99, and a rateCode of
     * 0 is stored as bitrate 99.
     */
    public void setRoomInfo(int width, int height, int source, int source2, String str, int rateCode, int duration) {
        if (codec == -1) {
            codec = (short) width;
            watchSource = (byte) source;
            watchSource2 = (byte) source2;
            entryType = (byte) (source == 4 ? 1 : 2);
            audience = height;
            sdkCode = Short.parseShort(str);
            if (sdkCode == 2) {
                sdkCode = 99;
            }
            this.loadCount = duration;
            bitrate = (short) (rateCode == 0 ? 99 : rateCode);
            reportState();
        }
    }

    /**
     * Runs only while resultCode is -1. A null status is stored as 0 and anything else as
     * status.type, after which it tries reportState.
     */
    public void setResult(UserInfoRequest.UserInfo2 status) {
        if (resultCode == -1) {
            if (status == null) {
                resultCode = 0;
            } else {
                resultCode = status.type;
            }
            reportState();
        }
    }
}
