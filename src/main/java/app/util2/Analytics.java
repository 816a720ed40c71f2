package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import analytics.StatsReporter;
import app.AppRuntime;
import app.device.DeviceIds;
import app.util8.ThreadHandlers;
import feed.FeedItem;
import live.room.GameItem;
import util.strings.StringDecoder;

/**
 * The app's usage statistics.
 * Statically it reports events: an event id (report, track, logEvent...) goes out as a stats event
 * (StatsReportTask), a named event with a code as a ReportTask, and a feed or user row (the reports with
 * five texts, a code and flags) through ReportSender, which gathers rows and sends them in twos.
 * The report tasks of this package post their encoded fields to the stats endpoint through send/submit/post.
 * An instance tracks one page: the items that were shown in its lists (each one reported once per page)
 * and the clicks on them.
 */
public class Analytics {

    public static final String TAG = StringDecoder.decode("", "");
    public static final String tag = TAG;
    public static final String appKey = StringDecoder.decode("", "");
    public static final String channel = StringDecoder.decode("", "");
    /** The field under which a stats event carries its event id. */
    public static final String valueKey = StringDecoder.decode("", "");

    // events of the recommended-anchors page
    public static final int pageShown = 1;
    public static final int closeClicked = 2;
    public static final int followAllClicked = 3;

    // follow and unfollow codes of a named report
    private static final int CODE_FOLLOW = 13;
    private static final int CODE_UNFOLLOW = 20;

    public static final Analytics instance = new Analytics();
    public static final Endpoints endpoints = new Endpoints();

    /** Keys of the rows already sent, so that each goes once. */
    public static Set<String> pending;
    /** Keys of the events already reported, so that each goes once. */
    public static Set<String> seenKeys;
    /** Rows waiting for the next flush. */
    public static final List<Map<String, Object>> queuedItems = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    public static int pageType;
    private static long quietUntil;
    private static String sessionId;

    /** Items of this page already reported as shown, by their key. */
    private final Set<String> shownItems = Collections.synchronizedSet(new HashSet<String>());

    /** Where the statistics go. */
    public static class Endpoints {
        public final String defaultUrl = StringDecoder.decode("", "");
    }

    /** The stats a live room keeps while it plays. */
    public static class StatsHolder {
    }

    // ---- event ids ----

    public static void report(int eventId) {
        report(eventId, 0);
    }

    public static void report(int eventId, int value) {
        ThreadHandlers.postSecondary(new StatsReportTask(eventId, value));
    }

    public static void report(int eventId, int typeIndex, int typeValue) {
        ThreadHandlers.postSecondary(new ExtendedReportTask("", typeIndex, typeValue, eventId, 0));
    }

    public static void report(String label, int typeIndex, int typeValue, int eventId, int mode) {
        ThreadHandlers.postSecondary(new ExtendedReportTask(label, typeIndex, typeValue, eventId, mode));
    }

    public static void track(int eventId) {
        report(eventId);
    }

    public void track(int eventId, int typeIndex, int typeValue) {
        report(eventId, typeIndex, typeValue);
    }

    public static void reportEvent(int eventId) {
        report(eventId);
    }

    public static void logEvent(int eventId) {
        report(eventId);
    }

    public static void trackEvent(int eventId) {
        report(eventId);
    }

    public static void onEvent(int eventId) {
        report(eventId);
    }

    public static void reportClick(int eventId) {
        report(eventId);
    }

    public static void reportAction(int eventId) {
        report(eventId);
    }

    public static void logEventId(int eventId) {
        report(eventId);
    }

    // ---- named events ----

    /** A named event with one parameter, a code and a value. */
    private static void reportNamed(String name, String param, int code, String value) {
        ThreadHandlers.postSecondary(new ReportTask(instance, name, param, code, value));
    }

    public static void report(String name, String param, String value) {
        reportNamed(name, param, 0, value);
    }

    public static void reportEvent(String name, String param, String value) {
        reportNamed(name, param, 0, value);
    }

    public static void logEvent(String name, String param, String value) {
        reportNamed(name, param, 0, value);
    }

    public static void reportEvent(int code, String param, String name, boolean flag) {
        reportNamed(name, param, code, String.valueOf(flag));
    }

    public static void report(int code, String param, String name, int value) {
        reportNamed(name, param, code, String.valueOf(value));
    }

    public static void logClick(int code, String param, String name, boolean flag) {
        reportNamed(name, param, code, String.valueOf(flag));
    }

    public static void logClick(String name) {
        reportNamed(name, null, 0, null);
    }

    public void track(String name) {
        reportNamed(name, null, 0, null);
    }

    public void reportFollow(String page, String module, String userId) {
        reportNamed(page, module, CODE_FOLLOW, userId);
    }

    public void reportUnfollow(String page, String module, String userId) {
        reportNamed(page, module, CODE_UNFOLLOW, userId);
    }

    public void trackPage(String name, String param, String userId) {
        reportNamed(name, param, 0, userId);
    }

    public static void report(String name, String param, int code, int value) {
        ThreadHandlers.postSecondary(new StringReportTask(name, param, code, value));
    }

    /** A report on a room and its anchor, with the reason picked. */
    public void trackReport(String roomId, String anchorId, Object reasonId) {
        reportNamed(roomId, anchorId, 0, String.valueOf(reasonId));
    }

    /** A shared or entered item, by its two paths and a count. */
    public void reportEntry(String key, String value, int count) {
        ThreadHandlers.postSecondary(new EventReporter(this, key, value, count));
    }

    public void trackEnter(String key, String value, String appId) {
        reportNamed(key, value, 1, appId);
    }

    public void trackExit(String key, String value, String appId) {
        reportNamed(key, value, 2, appId);
    }

    // ---- rewards of an activity ----

    /** A reward of an activity: the value it stood at, the reward's position and title, and what happened. */
    private static void reportReward(int action, long value, long position, String activityId, String title) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putLong(StringDecoder.decode("", ""), value);
        reporter.putLong(StringDecoder.decode("", ""), position);
        reporter.putString(StringDecoder.decode("", ""), activityId != null ? activityId : "");
        reporter.putString(StringDecoder.decode("", ""), title != null ? title : "");
        reporter.putInt(valueKey, action);
        reporter.prepare();
    }

    public void reportReward(long value, long position, String activityId, String title, int action) {
        reportReward(action, value, position, activityId, title);
    }

    // ---- feed and user rows ----

    /** A row of a list: its four texts, the page it was on, a code; sent at once when flush. */
    private static void reportRow(String channel, String code, String prefix, String suffix, String page, int index, boolean flush) {
        ThreadHandlers.postSecondary(new ReportSender(instance, index, page, channel, code, prefix, suffix, flush));
    }

    private static void reportRow(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        if (enabled) {
            reportRow(a, b, c, d, page, index, flush);
        }
    }

    public static void logFeedEvent(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void trackFeedEvent(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void reportFeedEvent(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void report(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void reportFollow(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void trackFeedClick(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void reportFeedClick(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void logFeedClick(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void logFollowEvent(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void reportFeedExposure(String a, String b, String c, String d, String page, int index, boolean enabled, boolean flush) {
        reportRow(a, b, c, d, page, index, enabled, flush);
    }

    public static void report(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void track(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void trackClick(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void reportEnter(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void reportEnterLive(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void reportExposure(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void reportUserClick(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    public static void reportItemShow(String a, String b, String c, String d, String page, int index, boolean flush) {
        reportRow(a, b, c, d, page, index, flush);
    }

    // the same rows with three texts
    public static void logFeedAction(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void reportLike(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void logLikeEvent(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void reportFollow(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void reportFollowClick(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void reportUserAction(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void reportClick(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void reportBannerShow(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    public static void report(String a, String b, String c, String page, int index, boolean flush) {
        reportRow(a, b, c, "", page, index, flush);
    }

    // rows that wait for the next flush
    public static void reportItemEvent(String a, String b, String c, String d, String page, int index) {
        reportRow(a, b, c, d, page, index, false);
    }

    public void record(String a, String b, String c, String d, String page, int index) {
        reportRow(a, b, c, d, page, index, false);
    }

    public void reportGameItem(String a, String b, String c, String d, String page) {
        reportRow(a, b, c, d, page, 1, false);
    }

    public void track(String a, String b, String c, String d, String page) {
        reportRow(a, b, c, d, page, 1, false);
    }

    // ---- the transport that the report tasks use ----

    /** This run of the app. */
    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static String getClientId() {
        return DeviceIds.getAndroidId(AppRuntime.application);
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    /** The fields as url-encoded pairs (format 1, the one the tasks use). */
    public static String encode(Map<?, ?> params, int format) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(String.valueOf(entry.getKey()))).append('=')
                    .append(URLEncoder.encode(entry.getValue() != null ? String.valueOf(entry.getValue()) : ""));
        }
        return sb.toString();
    }

    public static String buildParams(Map<?, ?> params, int format) {
        return encode(params, format);
    }

    public static String buildPayload(Map<?, ?> params, int format) {
        return encode(params, format);
    }

    public static String encodeParams(Map<?, ?> params, int format) {
        return encode(params, format);
    }

    /** Several rows, one a line. */
    public static String encodeQueue(Queue<? extends Map<?, ?>> rows, int format, String source) {
        StringBuilder sb = new StringBuilder();
        for (Map<?, ?> row : rows) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(encode(row, format));
        }
        return sb.toString();
    }

    public static void send(String payload, int format) {
        upload(endpoints.defaultUrl, payload);
    }

    public static void submit(String payload, int format) {
        upload(endpoints.defaultUrl, payload);
    }

    public static void post(String payload, int format) {
        upload(endpoints.defaultUrl, payload);
    }

    /** Keeps a row for the next flush. */
    public static void enqueue(String url, Map<String, Object> row) {
        queuedItems.add(row);
    }

    /** Sends the rows kept so far (the callers' form without a source). */
    public static void flush() {
        flush("");
    }

    /** Sends the rows kept so far. */
    public static void flush(String source) {
        List<Map<String, Object>> rows;
        synchronized (queuedItems) {
            rows = new ArrayList<>(queuedItems);
            queuedItems.clear();
        }
        if (rows.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> row : rows) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(encode(row, 1));
        }
        upload(endpoints.defaultUrl, sb.toString());
    }

    private static void upload(final String url, final String payload) {
        if (TextUtils.isEmpty(url) || payload == null) {
            return;
        }
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(payload.getBytes("UTF-8"));
                    out.close();
                    connection.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    // ---- page state ----

    public static void setPageType(int type) {
        pageType = type;
    }

    /** Holds the page's shown-item checks back for the given time. */
    public static void delay(int millis) {
        quietUntil = SystemClock.uptimeMillis() + millis;
    }

    public static void schedulePoll(int millis) {
        delay(millis);
    }

    /** The app's name, as the launcher shows it. */
    public static String getLabel(Context context) {
        return context != null ? String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())) : "";
    }

    /** The page was left: its items count as not shown again. */
    public void endPage(String page) {
        shownItems.clear();
    }

    public void clearPage(String page) {
        shownItems.clear();
    }

    // ---- items shown in a list ----

    private static String keyOf(GameItem item) {
        return item.gameKey + '/' + item.appId;
    }

    private static List<GameItem> gamesOf(Object element) {
        List<GameItem> games = new ArrayList<>();
        if (element instanceof GameItem) {
            games.add((GameItem) element);
        } else if (element instanceof FeedItem) {
            FeedItem card = (FeedItem) element;
            for (List<GameItem> list : new List[]{card.items, card.games, card.gameItems, card.rooms, card.videos, card.videoList}) {
                if (list != null && !list.isEmpty()) {
                    games.addAll(list);
                    break;
                }
            }
        }
        return games;
    }

    private static int[] visibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return new int[]{linear.findFirstVisibleItemPosition(), linear.findLastVisibleItemPosition()};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
            int[] first = grid.findFirstVisibleItemPositions(null);
            int[] last = grid.findLastVisibleItemPositions(null);
            int from = Integer.MAX_VALUE;
            int to = -1;
            for (int i : first) {
                from = Math.min(from, i);
            }
            for (int i : last) {
                to = Math.max(to, i);
            }
            return new int[]{from, to};
        }
        return new int[]{-1, -1};
    }

    /**
     * Reports each item of the list that shows in the recycler view and was not reported on this page yet.
     * The arguments after the list say what the report carries.
     */
    private void reportShown(byte action, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        if (list == null || SystemClock.uptimeMillis() < quietUntil) {
            return;
        }
        int[] range = visibleRange(recyclerView);
        for (int position = Math.max(range[0], 0); position <= range[1] && position < list.size(); position++) {
            for (GameItem item : gamesOf(list.get(position))) {
                if (item != null && shownItems.add(keyOf(item))) {
                    reportItem(source, event, item.gameKey, item.appId, position, action, typeOf(item), tagOf(item), from, item.kind, (byte) 1);
                }
            }
        }
    }

    /** The short form the pages call just before their full report: it marks nothing, since the full report
     *  (reportShown) sends each shown item once and marks it itself. */
    private void markShown(int scrollState, RecyclerView recyclerView, List<?> list) {
    }

    // the list's type (a data-set enum) names the list together with the page
    public void reportExposure(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void trackExposure(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void reportPage(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void reportList(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void checkImpression(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void reportShow(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void reportItemShow(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void reportListExposure(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void pollDataItems(byte action, Object dataType, String page, int scrollState, RecyclerView recyclerView, List<?> list, int event, byte from, String source) {
        reportShown(action, page, scrollState, recyclerView, list, event, from, source);
    }

    public void trackVisibleItems(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void trackScroll(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportVisibleItems(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportVisible(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportItems(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportScroll(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void checkVisibleItems(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void trackView(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportVisibleCards(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportExposure(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void recordVisible(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void bindList(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void reportScrollState(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    public void pollItems(int scrollState, RecyclerView recyclerView, List<?> list, String page) {
        markShown(scrollState, recyclerView, list);
    }

    /** Reports each item of the list as shown. */
    public void reportItems(byte action, String source, List<GameItem> items, int event, byte from, String page) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            GameItem item = items.get(i);
            if (item != null) {
                reportItem(source, event, item.gameKey, item.appId, i, action, typeOf(item), tagOf(item), from, item.kind, (byte) 1);
            }
        }
    }

    public void report(byte action, String source, List<GameItem> items, int event, byte from, String page) {
        reportItems(action, source, items, event, from, page);
    }

    // ---- an item's click or show ----

    /** One item's report: where it was, what was done with it, and its kind, type and tag. */
    private static void reportItem(String page, int event, String itemId, String ownerId, int position, byte action,
                                   String type, String tag, byte flag, int kind, byte from) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putString(StringDecoder.decode("", ""), page != null ? page : "");
        reporter.putInt(valueKey, event);
        reporter.putString(StringDecoder.decode("", ""), itemId != null ? itemId : "");
        reporter.putString(StringDecoder.decode("", ""), ownerId != null ? ownerId : "");
        reporter.putInt(StringDecoder.decode("", ""), position);
        reporter.putByte(StringDecoder.decode("", ""), action);
        reporter.putString(StringDecoder.decode("", ""), type != null ? type : "");
        reporter.putString(StringDecoder.decode("", ""), tag != null ? tag : "");
        reporter.putByte(StringDecoder.decode("", ""), flag);
        reporter.putInt(StringDecoder.decode("", ""), kind);
        reporter.putByte(StringDecoder.decode("", ""), from);
        reporter.prepare();
    }

    public void reportClick(String page, int event, String itemId, String ownerId, int position, byte action,
                            String type, String tag, byte flag, int kind, byte from) {
        reportItem(page, event, itemId, ownerId, position, action, type, tag, flag, kind, from);
    }

    public void report(String page, int event, String itemId, String ownerId, int position, byte action,
                       String type, String tag, byte flag, int kind, byte from) {
        reportItem(page, event, itemId, ownerId, position, action, type, tag, flag, kind, from);
    }

    public void reportItemClick(String page, int event, String itemId, String ownerId, int position, byte action,
                                String type, String tag, byte flag, int kind, byte from) {
        reportItem(page, event, itemId, ownerId, position, action, type, tag, flag, kind, from);
    }

    public void record(String page, int event, String itemId, String ownerId, int position, byte action,
                       String type, String tag, byte flag, int kind, byte from) {
        reportItem(page, event, itemId, ownerId, position, action, type, tag, flag, kind, from);
    }

    public void trackClick(String page, int event, String itemId, String ownerId, int position, byte action,
                           String type, String tag, byte flag, int kind, byte from) {
        reportItem(page, event, itemId, ownerId, position, action, type, tag, flag, kind, from);
    }

    public void reportExposure(String page, int event, String itemId, String ownerId, int position, byte action,
                               String type, String tag, byte flag, int kind, byte from) {
        reportItem(page, event, itemId, ownerId, position, action, type, tag, flag, kind, from);
    }

    /** 1 when the item was reported as shown on this page, else the given value. */
    private byte shownFlag(GameItem item, byte otherwise) {
        return item != null && shownItems.contains(keyOf(item)) ? (byte) 1 : otherwise;
    }

    public byte getItemFlag(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte getClickSource(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte getSourceType(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte resolveFlag(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte computeFlag(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte getDrawId(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte queryFlag(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte realtimeFlag(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte resolvePlayType(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte resolveSource(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    public byte resolveStatus(GameItem item, byte otherwise) {
        return shownFlag(item, otherwise);
    }

    // the position of an item in the list that the key names
    public static int buildPosition(String list, int position) {
        return position;
    }

    public static int buildExtra(String list, int position) {
        return position;
    }

    public static int formatPosition(String list, int position) {
        return position;
    }

    public static int formatKey(String list, int position) {
        return position;
    }

    public static int positionOf(String list, int position) {
        return position;
    }

    public static int positionKey(String list, int position) {
        return position;
    }

    public static int positionTag(String list, int position) {
        return position;
    }

    public static int getPositionCode(String list, int position) {
        return position;
    }

    public static int buildTag(String list, int position) {
        return position;
    }

    public static int buildTagKey(String list, int position) {
        return position;
    }

    public static int getLabel(String list, int position) {
        return position;
    }

    // an item's type and tag, as its reports carry them
    public static String typeOf(GameItem item) {
        return String.valueOf(item.typeCode);
    }

    public static String tagOf(GameItem item) {
        return item.gameTag;
    }

    public static String getTypeValue(GameItem item) {
        return typeOf(item);
    }

    public static String getTypeTag(GameItem item) {
        return typeOf(item);
    }

    public static String getCardType(GameItem item) {
        return typeOf(item);
    }

    public static String getReportType(GameItem item) {
        return typeOf(item);
    }

    public static String getRoomType(GameItem item) {
        return typeOf(item);
    }

    public static String getVideoType(GameItem item) {
        return typeOf(item);
    }
    public static String getRecommendPos(GameItem item) {
        return typeOf(item);
    }

    public static String bagTypeOf(GameItem item) {
        return typeOf(item);
    }

    public static String getItemCategory(GameItem item) {
        return String.valueOf(item.category);
    }

    public static String getStatusCode(GameItem item) {
        return String.valueOf(item.status);
    }

    public static String getStateTag(GameItem item) {
        return String.valueOf(item.state);
    }

    public static String getPriority(GameItem item) {
        return String.valueOf(item.priority);
    }

    public static String versionOf(GameItem item) {
        return String.valueOf(item.version);
    }

    public static String sdkKey(GameItem item) {
        return String.valueOf(item.sdkVersion);
    }

    public static String packageIdOf(GameItem item) {
        return item.packageId;
    }

    public static String bagIdOf(GameItem item) {
        return item.packageId;
    }

    public static String appKey(GameItem item) {
        return item.appId;
    }

    public static String getItemLabel(GameItem item) {
        return item.tagText;
    }

    public static String getCardTag(GameItem item) {
        return tagOf(item);
    }
    public static String getListPosition(GameItem item) {
        return tagOf(item);
    }

    public static String getRoomTag(GameItem item) {
        return tagOf(item);
    }

    public static String getItemTag(GameItem item) {
        return tagOf(item);
    }

    public static String itemTag(GameItem item) {
        return tagOf(item);
    }

    public static String getReportTag(GameItem item) {
        return tagOf(item);
    }

    public static String getSourceType(GameItem item) {
        return String.valueOf(item.sourceType);
    }

    public static String extractSourceType(GameItem item) {
        return String.valueOf(item.sourceType);
    }

    public static String getSourceValue(GameItem item) {
        return String.valueOf(item.sourceLevel);
    }

    public static String getReportSource(GameItem item) {
        return String.valueOf(item.sourceLevel);
    }

    public static String getVideoSource(GameItem item) {
        return String.valueOf(item.sourceLevel);
    }

    public static String extractSourceId(GameItem item) {
        return item.channel;
    }

    public static String getTargetType(GameItem item) {
        return String.valueOf(item.gameType);
    }

    public static String getItemExtra(GameItem item) {
        return item.jsonExtra;
    }

    public static String itemExtra(GameItem item) {
        return item.jsonExtra;
    }

    public static String getReportExtra(GameItem item) {
        return item.jsonExtra;
    }

    public static String getReportParam(GameItem item) {
        return item.rawTag;
    }

    public static String getAllParent(GameItem item) {
        return item.rawTag;
    }

    public static String profileType(GameItem item) {
        return String.valueOf(item.displayType);
    }

    public static String streamingMode(GameItem item) {
        return String.valueOf(item.mode);
    }
}
