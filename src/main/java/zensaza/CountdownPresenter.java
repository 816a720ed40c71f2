/*
 * Drives a live-programme countdown screen: it loads group data over HTTP, reacts to next-video,
 * ready and delay messages, and pushes the results to a CountdownView that it holds only weakly.
 * Timed work and view updates are posted to one main-looper Handler, which the helper tasks in
 * this package share through the public handler field. remainingSeconds is shared state. The ready
 * handler sets it, ReadyCountdownTask lowers it in 20-second steps, and tickRunnable or
 * PendingNotifyTask set it back to zero, which lets the next ready message through. currentBag and
 * lastVid keep repeated next-video messages from restarting or re-announcing the same vid.
 */
package zensaza;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.official.live.OfficialDelayRequestMsgContent;
import com.valnelor.video.chat.official.live.OfficialNextVideoMsgContent;
import com.valnelor.video.chat.official.live.OfficialReadyMsgContent;

import app.group.ChannelItem;
import app.group.GroupInfo;
import app.net.request2.DetailRequest;
import app.report4.AppUtils;
import app.report4.EventReporter;
import app.report4.SelectionListener;
import app.util2.BackgroundUtils;
import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import live.room.GameItem;

public class CountdownPresenter implements SelectionListener {
    /**
     * Latest group data: first the placeholder rows from requestData, then the server result
     * stored by ResponseCallback; ProgressCallback updates its count.
     */
    public GroupInfo data;
    public Handler handler;
    /**
     * Vid of the last next-video notice shown to a viewer, so the same vid is not announced twice
     * in a row.
     */
    public String lastVid = "";
    public WeakReference<CountdownView> viewRef;
    /**
     * True on the hosting side; each of the three message handlers branches on it.
     */
    public boolean asHost;
    public String programmeId;

    /**
     * Item built by the last startCountdown; the tick shows it, and a next-video message whose vid
     * equals its gameKey is dropped as a repeat.
     */
    public GameItem currentBag;

    /**
     * Seconds left in the current ready countdown; zero means none is running, and the ready
     * handler ignores messages while it is non-zero.
     */
    public int remainingSeconds;

    /**
     * Binds the Handler to the main looper, so every task posted through it runs on the UI thread;
     * isShowLive sets host mode.
     */
    public CountdownPresenter(CountdownView view, boolean isShowLive, String programmeId) {
        this.viewRef = new WeakReference<>(view);
        this.handler = new Handler(Looper.getMainLooper());
        this.asHost = isShowLive;
        this.programmeId = programmeId;
        if (!s40.g_2.c().h(this)) {
            s40.g_2.c().o(this);
        }
    }

    /**
     * On a first playlist load (showPlaylist true, refresh false, view attached) this shows eight
     * empty ChannelItem rows as placeholders. It then always sends the detail request, and
     * ResponseCallback replaces the data when the reply arrives.
     */
    public void requestData(String url, boolean showPlaylist, boolean refresh) {
        if (getView() != null && showPlaylist && !refresh) {
            this.data = new GroupInfo();
            ArrayList<ChannelItem> items = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                items.add(new ChannelItem());
            }
            this.data.items = items;
            getView().showPlaylist(this.data, false);
        }
        DetailRequest request = new DetailRequest(url, new ResponseCallback(this, showPlaylist, refresh));
        HttpManager.getInstance().send(request);
    }

    /**
     * Returns null when no view was attached, when onReset cleared it or when it was collected, so
     * callers check the result before each use.
     */
    public final CountdownView getView() {
        if (viewRef != null) {
            if (viewRef.get() != null) {
                return viewRef.get();
            }
        }
        return null;
    }

    // SelectionListener<view>: a view attaches to the presenter (onSelect) and leaves it (onReset).
    @Override
    public void onSelect(Object item) {
        // item must be a CountdownView or the cast throws ClassCastException; the previous
        // reference is replaced rather than cleared.
        this.viewRef = new WeakReference<>((CountdownView) item);
    }

    @Override
    public void onReset() {
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    /**
     * Fires when a countdown from startCountdown runs out: shows the prepared item and zeroes
     * remainingSeconds so the next ready message is accepted. With no view attached it does
     * nothing, and remainingSeconds keeps its value.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (getView() != null) {
                getView().showPreparedItem(currentBag);
                remainingSeconds = 0;
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                                + currentBag.gameKey);
            }
        }
    };

    /**
     * Cancels any pending tick first, so only the latest item fires. nextMsTime is multiplied by
     * 1000, so callers pass seconds: a leftTime of 90 posts the tick 90,000 ms later.
     */
    public final void startCountdown(String vid, String programmeId, String programmeName, String coverImage, long nextMsTime) {
        handler.removeCallbacks(tickRunnable);
        GameItem item = new GameItem("");
        item.rawJson.access_vid(vid, 2);
        item.rawJson.access_videocapture(coverImage, 2);
        item.rawJson.access_programme_id(BackgroundUtils.Parsers.parseIntOrZero(programmeId), 2);
        item.rawJson.access_programme_name(programmeName, 2);
        item.reload();
        this.currentBag = item;
        handler.postDelayed(tickRunnable, nextMsTime * 1000);
    }

    /**
     * Viewers get an early notice only while leftTime / 60 is 1, that is 60 to 119 seconds, and
     * only for a vid not just announced. A message for the vid already counting down stops here.
     * Otherwise the host sees the next video, a viewer sees a covering status, and a new countdown
     * starts.
     */
    public void onEventMainThread(OfficialNextVideoMsgContent data) {
        if (data != null) {
            if (!asHost) {
                if (getView() != null && data.getLeftTime() / 60 == 1) {
                    if (TextUtils.isEmpty(lastVid) || !(lastVid.equals(data.getVid()))) {
                        getView().showNextVideo(data.getVid(), data.getLeftTime());
                        lastVid = data.getVid();
                    }
                }
            }
            if (currentBag != null && TextUtils.equals(currentBag.gameKey, data.getVid())) {
                return;
            }

            AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + data.getVid() + StringDecoder.decode("", "") + data.getLeftTime());

            // With no view the countdown is not started either, so currentBag keeps the old vid
            // and a later copy of this message is handled again.
            if (getView() == null) {
                return;
            }
            if (asHost) {
                getView().showNextVideo(data.getVid(), data.getLeftTime());
            } else {
                getView().showStatus(ResourceHelper.getInstance().getString(R.string.ddyycc), true);
            }

            startCountdown(data.getVid(),
                    StringDecoder.decode("", ""), "", data.getCover(), data.getLeftTime());
            if (asHost) {
                // Hosts get onVideoStarted four seconds before the countdown ends: leftTime 30
                // posts it after 26 s. A leftTime under 4 gives a negative delay, which Handler
                // treats as zero.
                handler.postDelayed(new NextVideoTask(this, data.getVid()), (data.getLeftTime() - 4) * 1000);
            }
            EventReporter.sendContent(data);
        }
    }

    /**
     * Accepted only while no countdown runs (remainingSeconds is zero). It records leftTime and
     * shows the host or viewer status, refreshing it every 20 seconds. The host's countdown ends
     * with PendingNotifyTask and the viewer's with startCountdown's tick; both set
     * remainingSeconds back to zero.
     */
    public void onEventMainThread(OfficialReadyMsgContent data) {
        if (data == null || remainingSeconds != 0) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + remainingSeconds);
            return;
        }

        remainingSeconds = data.getLeftTime();
        String logTag = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, remainingSeconds, "", "");
        AppUtils.logErrorWithTag(logTag, builder.append(asHost).toString());

        String msg = ResourceHelper.getInstance().getString(R.string.ddxxvv);

        if (asHost) {
            msg = ResourceHelper.getInstance().getString(R.string.ddyybb);
        }
        if (getView() != null) {
            getView().showStatus(msg, false);
        }

        // A first refresh is queued only when more than 20 seconds remain; ReadyCountdownTask
        // repeats it while that still holds.
        if (remainingSeconds > 20) {
            handler.postDelayed(new ReadyCountdownTask(this, msg), 20000L);
        }
        if (asHost) {
            // The 1000L factor keeps the delay in long arithmetic.
            handler.postDelayed(new PendingNotifyTask(this, data.getProgramme_id(),
                    data.getProgramme_name()), data.getLeftTime() * 1000L);
        } else {
            // Viewers pass the presenter's own programmeId as the countdown's vid and use the
            // message's programme id and name for the item.
            startCountdown(programmeId, data.getProgramme_id(), data.getProgramme_name(), "", data.getLeftTime());
        }
        EventReporter.sendContent(data);
    }

    /**
     * Hosts only: the delay is shown in whole minutes by integer division, so a delay_length of
     * 150 shows 2. Viewers' messages are dropped without a report.
     */
    public void onEventMainThread(OfficialDelayRequestMsgContent data) {
        if (data != null && asHost) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + (data.getDelay_length() / 60));
            if (getView() != null) {
                getView().showDelay(data.getDelay_length() / 60);
            }
            EventReporter.sendContent(data);
        }
    }
}
