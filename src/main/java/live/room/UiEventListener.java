/*
 * Receives QoS callbacks and applies them to the live room screen on the UI thread. reportSummary
 * recomputes the shared weakNetwork flag from frame rate and bitrate, checked against
 * remote-config thresholds. reportDetail reads that flag when it forwards detailed stats to the
 * chat controller. It also counts consecutive zero-byte samples and delay outcomes, and stops the
 * broadcast after 17 zero-byte samples in a row when no recording is active.
 */
package live.room;

import android.text.TextUtils;
import android.util.Pair;

import app.codec.TextHelper;
import app.live.callback.QosStatsCollector;
import app.net3.UserManager;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.config10.RemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiEventListener implements QosStatsCollector.StatsReporter {

    public final LiveRoomActivity screen;
    public UiEventListener(LiveRoomActivity screen) {
        this.screen = screen;
    }

    /**
     * Only fps, bitrate and targetBitrate affect the result.
     */
    @Override
    public void reportSummary(long bitrate, long targetBitrate, long audioBitrate, long fps, long timestamp) {
        // All reads and writes of screen fields happen inside this runnable, on the UI thread.
        this.screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LiveRoomActivity activity = screen;
                // Starts false, so any failed precondition below leaves the network marked as not
                // weak.
                boolean weak = false;
                if (activity.liveSession != null) {
                    if (activity.liveSession.isActive()) {
                        if (!screen.liveSession.closed) {
                            // Host rooms are never flagged as weak.
                            if (!screen.isHostRoom()) {
                                // Within 30000 ms of the session's lastTime the flag stays false.
                                // After that, fps at or below the configured threshold (default 5)
                                // means weak. Above it, weak also needs camera params, a mode
                                // other than 1, a ready session and a bitrate under (1 - ratio) of
                                // target. For example, the default ratio 0.3 with a target of 1000
                                // gives a limit of 700.
                                if (System.currentTimeMillis() < screen.liveSession.lastTime + 30000L) {
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                } else if (fps > (ReportUtils.isFlagEnabled()
                                        ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 5)
                                        : RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 5))) {
                                    // only a clearly too low bitrate counts as weak here
                                    if (screen.cameraParams != null && screen.liveSession.mode != 1 && screen.liveSession.isReady()
                                            && (double) bitrate < (1.0D - (ReportUtils.isFlagEnabled()
                                            ? RemoteConfig.getDouble(TextHelper.combine("", ""), TextHelper.combine("", ""), 0.3D)
                                            : RemoteConfig.getDouble(TextHelper.combine("", ""), TextHelper.combine("", ""), 0.3D))) * (double) targetBitrate) {
                                        weak = true;
                                    }
                                } else {
                                    weak = true;
                                }
                            }
                        }
                    }
                }

                // Overwritten on every summary, so one good sample clears the flag.
                screen.weakNetwork = weak;
            }
        });
    }

    /**
     * Forwards these figures together with screen state, then updates the zero-byte streak and the
     * delay counters.
     */
    @Override
    public void reportDetail(long videoBitrate, long audioBitrate, long videoFps, long audioFps, long sentBytes,
                             long rtt, long delay, long lossRate, long width, long height) {
        this.screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stats are forwarded only when the chat controller and the hint manager exist;
                // the counters below update either way.
                if (screen.chatController != null && screen.vcallHintManager != null) {
                    String info = screen.sessionListener == null ? "" : screen.sessionListener.getCoverUrl();
                    int linkMode = screen.sessionListener == null ? 1 : screen.sessionListener.getLinkMode();
                    // ja collects the entries for the id list, and ja2 collects every entry for
                    // the position list.
                    JSONArray ja = new JSONArray();
                    JSONArray ja2 = new JSONArray();

                    try {
                        // For any link mode other than 8, the current user goes first in both
                        // lists.
                        if (linkMode != 8) {
                            JSONObject jo = new JSONObject();
                            jo.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
                            jo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            ja.put(jo);
                            ja2.put(jo);
                        }

                        // The cover URL value is parsed as a JSON array of positions. A parse
                        // error stops adding entries but keeps the ones already added.
                        if (!TextUtils.isEmpty(info)) {
                            JSONArray pos = new JSONArray(info);

                            for (int i = 0; i < pos.length(); ++i) {
                                JSONObject jpos = pos.getJSONObject(i);
                                JSONObject jo = new JSONObject();
                                JSONObject jo2 = new JSONObject();
                                int y = jpos.optInt(StringDecoder.decode("", ""));
                                String loc = jpos.optString(StringDecoder.decode("", ""));
                                // Only entries whose number is 8 or less join the id list, while
                                // every entry joins the position list. For example, 9 goes into
                                // ja2 only.
                                if (y <= 8) {
                                    jo.put(StringDecoder.decode("", ""), loc);
                                    jo.put(StringDecoder.decode("", ""), y);
                                    ja.put(jo);
                                }

                                jo2.put(StringDecoder.decode("", ""), loc);
                                jo2.put(StringDecoder.decode("", ""), y);
                                ja2.put(jo2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String ids = ja.toString();
                    String poss = ja2.toString();
                    Pair<String, String> value = new Pair<>(ids, poss);
                    int audioEnabled = 0;
                    if (screen.liveFragment != null) {
                        audioEnabled = screen.liveFragment.isAudioEnabled() ? 1 : 0;
                    }

                    // Both lists are sent as JSON text, and width and height are narrowed to int.
                    screen.chatController.reportStats(videoBitrate, audioBitrate, videoFps, audioFps, lossRate, rtt, screen.weakNetwork, screen.frameCount, screen.packetCount, screen.dropCount, screen.bufferCount, screen.stallCount, screen.errorCount, screen.fpsValue, delay, screen.getQualityLevel(), (String) value.first, (String) value.second, screen.sessionListener == null ? 1 : screen.sessionListener.getLinkMode(), screen.hasShownHint, screen.sessionListener == null ? 1 : screen.sessionListener.getType(), screen.sessionListener == null ? "" : screen.sessionListener.getRoomId(), (int) width, (int) height, screen.sessionListener == null ? 9 : screen.sessionListener.getCount(), screen.sessionListener != null && screen.sessionListener.isLive() && screen.isSharing, screen.encoderSettings == null ? "" : screen.encoderSettings.value, "", audioEnabled);
                }

                // Counts consecutive samples with zero sent bytes; any non-zero sample resets the
                // count.
                if (sentBytes == 0L) {
                    ++screen.failStreak;
                } else {
                    screen.failStreak = 0;
                }

                // The delay counters move only while a session is active and a request is pending.
                // A delay between the two limits changes neither counter.
                if (screen.liveSession != null && screen.liveSession.isActive() && screen.isRequestPending) {
                    if (delay <= RemoteConfig.getMaxRetryDelay()) {
                        ++screen.goodCount;
                    } else if (delay >= RemoteConfig.getCacheExpireSeconds()) {
                        ++screen.retryCount;
                    }
                }

                // The equality check fires the stop when the streak reaches exactly 17. Further
                // zero-byte samples push the count past 17 without firing again.
                if (screen.failStreak == 17 && !screen.isRecordingActive()) {
                    screen.stopLive(13, false, 0, false);
                }

            }
        });
    }
}
