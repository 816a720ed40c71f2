/*
 * Fetches the home page's lists from the server and turns the JSON answers into stored items and
 * results for the screens. Each request method builds a request object around a JsonCallback and
 * submits it to HttpManager. The callback posts a Runnable to the caller's Handler, so parsing
 * runs on that handler's thread. Many callbacks funnel into parseResponse, which on status 1 does
 * four things in order: it clears the key's stored data on refresh, stores the rooms in
 * HomePageDataMgr, advances the page count and notifies the listeners registered for that key. The
 * outcome then reaches the DataListener or, when none is given, the Handler as a Message. Listener
 * lists are static, shared by every instance, held through weak references and guarded by the
 * HomePageDataMgr.Holder.instance monitor.
 */
package app.ui7;

import android.os.Handler;
import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.follow.manager.FollowDataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.home.cache.DataListener;
import feed.FeedItem;
import app.listener2.JsonCallback;
import app.logging.FileLogger;
import app.manager.ItemGroup;
import paging.PagingState;
import live.room.GameItem;
import util.strings.StringDecoder;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import app.analytics3.NoOpListener;
import app.cache4.CacheEntry;
import app.country.data.CountrySearchRequest;
import app.country.data.PagedListRequest;
import app.dns.DnsPrefetcher;
import app.feed.handlers.HomePageLoadCallback;
import app.feed.handlers.LiveRequest;
import app.feed.handlers.LocationRequest;
import app.feed.handlers.MarkerInterface;
import app.feed.handlers.PageRequest;
import app.home.ui.PagedRequest;
import app.feed.handlers.PagedUserRequest;
import app.feed.handlers.PostEventRunnable;
import app.feed.handlers.DataLoadTask2;
import app.feed.handlers.ResultCallback2;
import app.home.ui.Item;
import app.homepage.model.FondInfo;
import app.location.ExtendedParamsRequest;
import app.location.LocationReportRequest;
import app.location.ObjectRequest;
import app.location.PairRequest;
import app.net.aggregate.SequenceRequest;
import app.net2.JsonRequest;
import app.report4.AppUtils;
import app.stats3.ReportUtils;
import app.vcall.ninebeam.ApplyListRequest;
import request7.ParamRequest;
import user.settings.GenderSetting;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import org.json.JSONException;

/**
 * The only instance field is idCounter. The request methods are instance methods so that callbacks
 * can call back into parseResponse, onDataChanged and the post helpers, and the non-final ones
 * among these can be overridden by a subclass.
 */
public class HomePageApi extends NoOpListener {

    /**
     * Parses a list of frames itself instead of going through parseResponse. Nothing lands in
     * HomePageDataMgr and no key listeners are notified, and the result goes only to the
     * DataListener.
     */
    public static class ListLoadCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;

        public ListLoadCallback(final HomePageApi api, final Handler handler, final boolean refresh, final DataListener listener) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
        }

        @Override
        public void onResult(final int status, final Object data) {
            // With a null handler the answer is dropped: there is no thread to parse on, and the
            // listener is never called.
            if (this.handler != null) {
                this.handler.post(new ListLoadTask(this, data, status));
            }
        }
        /**
         * Captures the callback, the answer and the status, so that the work runs on the handler's
         * thread rather than on the thread that called onResult. The other Task classes here
         * follow the same pattern.
         */
        public static class ListLoadTask implements Runnable
        {
            public final ListLoadCallback callback;
            public final Object data;
            public final int status;

            public ListLoadTask(final ListLoadCallback callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                // Reset comes before delivery, and only on refresh, so the listener sees onReset
                // and then onDataLoaded, in that order, on the handler's thread.
                if (this.callback.refresh && this.callback.listener != null) {
                    this.callback.listener.onReset();
                }
                Result2 result;
                // Any status other than 1 counts as failure, including the 5 that onJsonResult
                // sends. The listener is still called once, with a Result2 whose data is null.
                if (this.status != 1) {
                    result = new Result2();
                    result.hasCache = this.callback.refresh;
                    result.data = null;
                }
                else {
                    // The list is created before parsing, so on status 1 the listener always gets
                    // a list, never null, even when parsing fails or stops early.
                    final List<MessageSender.AnimationFrame> list = new ArrayList<MessageSender.AnimationFrame>();
                    result = new Result2();
                    if (this.data != null) {
                        try {
                            final JSONObject optJSONObject = ((JSONObject)this.data).optJSONObject(StringDecoder.decode("", ""));
                            // The top-level string is read once and copied into the group field of
                            // every frame built below.
                            final String s = ((JSONObject)this.data).optString(StringDecoder.decode("", ""));
                            if (optJSONObject != null) {
                                // The flag is true only when the field reads exactly 1; a missing
                                // field reads 0 through optInt and gives false.
                                result.hasRemoteUpdate = (optJSONObject.optInt(StringDecoder.decode("", "")) == 1);
                                final JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
                                // A missing array makes length() throw, and the catch below then
                                // leaves the list empty. Any exception in the middle of the loop
                                // stops it, and the frames added before that point stay in the
                                // list.
                                for (int i = 0; i < optJSONArray.length(); ++i) {
                                    final JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                                    final String optString = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final String optString2 = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final int optInt = optJSONObject2.optInt(StringDecoder.decode("", ""));
                                    final String optString3 = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final int optInt2 = optJSONObject2.optInt(StringDecoder.decode("", ""));
                                    final int optInt3 = optJSONObject2.optInt(StringDecoder.decode("", ""));
                                    final String optString4 = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final int optInt4 = optJSONObject2.optInt(StringDecoder.decode("", ""));
                                    final String optString5 = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final int optInt5 = optJSONObject2.optInt(StringDecoder.decode("", ""));
                                    final int optInt6 = optJSONObject2.optInt(StringDecoder.decode("", ""));
                                    final String optString6 = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final String optString7 = optJSONObject2.optString(StringDecoder.decode("", ""));
                                    final long optLong = optJSONObject2.optLong(StringDecoder.decode("", ""));
                                    // visible is set only when this field equals 1; any other
                                    // value, or a missing field, gives false.
                                    final boolean b = optJSONObject2.optInt(StringDecoder.decode("", "")) == 1;
                                    final MessageSender.AnimationFrame e2 = new MessageSender.AnimationFrame();
                                    e2.id = optString;
                                    e2.body = optString5;
                                    e2.kind = optInt4;
                                    e2.visible = b;
                                    e2.rank = optInt;
                                    e2.link = optString2;
                                    e2.level = optInt2;
                                    e2.name = optString3;
                                    e2.timestamp = optLong;
                                    e2.total = optInt3;
                                    e2.extra = optInt5;
                                    e2.score = optInt6;
                                    e2.tag = optString6;
                                    e2.note = optString7;
                                    e2.title = optString4;
                                    e2.group = s;
                                    list.add(e2);
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // hasCache copies the refresh flag rather than any cache state, the same as on
                    // the failure branch.
                    result.hasCache = this.callback.refresh;
                    result.data = list;
                }
                // Unlike most callbacks here, the Result2 itself is passed rather than a Message.
                // A null listener means the answer is delivered nowhere.
                if (this.callback.listener != null) {
                    this.callback.listener.onDataLoaded(result);
                }
            }
        }

        /**
         * A JSON-level answer is turned into status 5, which run() treats as a failure; the
         * response object itself is not read. The other callbacks handle onJsonResult the same
         * way.
         */
        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /**
     * Routes the answer through parseResponse under a fixed key and reports it with message code
     * 102, the only callback here that uses that code.
     */
    public static class MessageCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final int limit;

        public MessageCallback(final HomePageApi api, final Handler handler, final boolean refresh, final DataListener listener, final int limit) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.limit = limit;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (this.handler != null) {
                this.handler.post(new MessageTask(this, data, status));
            }
        }
        public static class MessageTask implements Runnable
        {
            public final MessageCallback callback;
            public final Object data;
            public final int status;

            public MessageTask(final MessageCallback callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                if (this.callback.refresh && this.callback.listener != null) {
                    this.callback.listener.onReset();
                }
                // The limit given at construction becomes parseResponse's pageIndex, so the stored
                // page count for the key advances only when limit equals that count.
                final Result2 result = callback.api.parseResponse(StringDecoder.decode("", ""), callback.refresh, data, status, callback.limit);
                final Message message = callback.handler.obtainMessage();
                message.what = 102;
                message.obj = result;
                // With a listener, the Message is handed to it directly and never queued. Without
                // one, the handler receives code 102.
                if (callback.listener != null) {
                    callback.listener.onDataLoaded(message);
                }
                else {
                    callback.handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onResult(5, null);
        }
    }

    /**
     * Same flow as QueuedCallback, but with a fixed key and code 101, plus a log line carrying the
     * raw status of each answer.
     */
    public static class ResultCallbackWithCode implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final int limit;
        public final int resultCode;

        public ResultCallbackWithCode(final HomePageApi api, final Handler handler, final boolean refresh, final DataListener listener, final int limit, final int resultCode) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.limit = limit;
            this.resultCode = resultCode;
        }

        @Override
        public void onResult(final int status, final Object data) {
            // The status is logged before the handler check, so an answer is logged even when it
            // is then dropped.
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + status);
            if (this.handler != null) {
                this.handler.post(new ResultCallbackTask(this, data, status));
            }
        }
        public static class ResultCallbackTask implements Runnable
        {
            public final ResultCallbackWithCode callback;
            public final Object data;
            public final int status;

            public ResultCallbackTask(final ResultCallbackWithCode callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                if (this.callback.refresh && this.callback.listener != null) {
                    this.callback.listener.onReset();
                }
                final Result2 result = this.callback.api.parseResponse(StringDecoder.decode("", ""), this.callback.refresh, this.data, this.status, this.callback.limit);
                final Message message = this.callback.handler.obtainMessage();
                message.what = 101;
                message.obj = result;
                if (this.callback.listener != null) {
                    this.callback.listener.onDataLoaded(message);
                }
                else {
                    this.callback.handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onResult(5, null);
        }
    }

    /**
     * Reports the parsed answer only through the handler. No DataListener is involved, so there is
     * no reset step before parsing.
     */
    public static class ForwardCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final String key;
        public final boolean refresh;
        public final int limit;

        public ForwardCallback(final HomePageApi api, final Handler handler, final String key, final boolean refresh, final int limit) {
            this.api = api;
            this.handler = handler;
            this.key = key;
            this.refresh = refresh;
            this.limit = limit;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (this.handler != null) {
                this.handler.post(new ForwardTask(this, data, status));
            }
        }
        public static class ForwardTask implements Runnable
        {
            public final ForwardCallback callback;
            public final Object data;
            public final int status;

            public ForwardTask(final ForwardCallback callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                final Result2 result = this.callback.api.parseResponse(this.callback.key, this.callback.refresh, this.data, this.status, this.callback.limit);
                final Message message = this.callback.handler.obtainMessage();
                message.what = 101;
                message.obj = result;
                this.callback.handler.sendMessage(message);
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onResult(5, null);
        }
    }

    /**
     * The follow manager sees each answer first; parseResponse then stores it under key 10, and
     * the handler gets a message whose code is the what field.
     */
    public static class FollowCallback2 implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final int limit;
        public final int what;
        public final int extra;

        public FollowCallback2(final HomePageApi api, final Handler handler, final boolean refresh, final int limit, final int what, final int extra) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.limit = limit;
            this.what = what;
            this.extra = extra;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (this.handler != null) {
                this.handler.post(new FollowTask(this, data, status));
            }
        }
        public static class FollowTask implements Runnable
        {
            public final FollowCallback2 callback;
            public final Object data;
            public final int status;

            public FollowTask(final FollowCallback2 callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                final String key = String.valueOf(10);
                // data already handled by the follow manager is not parsed again
                final Object localData = FollowDataManager.FollowHolder.instance.applyUpdate(callback.api, key, data, status, callback.refresh) ? null : data;
                final HomePageDataMgr mgr = HomePageDataMgr.HomePageDataHolder.instance;
                final HomePageDataMgr.DataType localType = HomePageDataMgr.DataType.HOME_PAGE;
                // The size is taken before parsing, so the comparison below measures only what
                // this answer added; a missing list counts as 0.
                final ArrayList<FeedItem> localList = mgr.getItems(localType, key);
                final int localSize = (localList != null) ? localList.size() : 0;
                final Result2 result = callback.api.parseResponse(key, callback.refresh, localData, status, callback.limit);
                // The list is fetched again rather than reusing localList, so the count reflects
                // whatever list the manager holds after parsing.
                final ArrayList<FeedItem> newListRef = mgr.getItems(localType, key);
                final int newSize = (newListRef != null) ? newListRef.size() : 0;
                // no item was added by this response
                if (newSize == localSize && result.hasRemoteUpdate) {
                    // Example: 20 items before and 20 after, with the flag set from the answer,
                    // gives hasRemoteUpdate false.
                    result.hasRemoteUpdate = false;
                }
                final Message message = callback.handler.obtainMessage();
                message.what = callback.what;
                message.obj = result;
                callback.handler.sendMessage(message);
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onResult(5, null);
        }
    }

    /**
     * Parses under the section key and reports with code 101, to the listener when there is one
     * and to the handler otherwise.
     */
    public static class QueuedCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final String key;
        public final int limit;

        public QueuedCallback(final HomePageApi api, final Handler handler, final boolean refresh, final DataListener listener, final String key, final int limit) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.key = key;
            this.limit = limit;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (this.handler != null) {
                this.handler.post(new ResultTask(this, data, status));
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            onResult(5, null);
        }

        public static class ResultTask implements Runnable
        {
            public final QueuedCallback callback;
            public final Object data;
            public final int status;

            public ResultTask(final QueuedCallback callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                if (this.callback.refresh && this.callback.listener != null) {
                    this.callback.listener.onReset();
                }
                final Result2 result = this.callback.api.parseResponse(this.callback.key, this.callback.refresh, this.data, this.status, this.callback.limit);
                final Message message = this.callback.handler.obtainMessage();
                message.what = 101;
                message.obj = result;
                if (this.callback.listener != null) {
                    this.callback.listener.onDataLoaded(message);
                }
                else {
                    this.callback.handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Differs from QueuedCallback in two ways: the listener is reset on every answer, not only on
     * refresh, and the message code comes from the what field.
     */
    public static class TypedResultCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final DataListener listener;
        public final String key;
        public final boolean refresh;
        public final int limit;
        public final int what;

        public TypedResultCallback(final HomePageApi api, final Handler handler, final DataListener listener, final String key, final boolean refresh, final int limit, final int what) {
            this.api = api;
            this.handler = handler;
            this.listener = listener;
            this.key = key;
            this.refresh = refresh;
            this.limit = limit;
            this.what = what;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (this.handler != null) {
                this.handler.post(new TypedResultTask(this, data, status));
            }
        }
        public static class TypedResultTask implements Runnable
        {
            public final TypedResultCallback callback;
            public final Object data;
            public final int status;

            public TypedResultTask(final TypedResultCallback callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                if (this.callback.listener != null) {
                    this.callback.listener.onReset();
                }
                final Result2 result = this.callback.api.parseResponse(this.callback.key, this.callback.refresh, this.data, this.status, this.callback.limit);
                final Message message = this.callback.handler.obtainMessage();
                message.what = this.callback.what;
                message.obj = result;
                if (this.callback.listener != null) {
                    this.callback.listener.onDataLoaded(message);
                }
                else {
                    this.callback.handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onResult(5, null);
        }
    }

    /**
     * Parses live rooms itself rather than through parseResponse. Rooms go into the LIVE_ROOM data
     * under a fixed page key with positions numbered across pages, followed by an optional grouped
     * block; the shared paging info is then set, and the page counter advances only when rooms
     * arrived.
     */
    public static class RoomListCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final String key;

        public RoomListCallback(final HomePageApi api, final Handler handler, final String key) {
            this.api = api;
            this.handler = handler;
            this.key = key;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (this.handler != null) {
                this.handler.post(new RoomListTask(this, data, status));
            }
        }
        public static class RoomListTask implements Runnable
        {
            public final RoomListCallback callback;
            public final Object data;
            public final int status;

            public RoomListTask(final RoomListCallback callback, final Object data, final int status) {
                this.callback = callback;
                this.data = data;
                this.status = status;
            }

            @Override
            public void run() {
                if (this.callback.handler == null) {
                    return;
                }
                // Every room is stored under this fixed page key, while the paging info below
                // takes the callback's key, so the two keys can differ.
                final String pageKey = StringDecoder.decode("", "");
                final String key = this.callback.key;
                Result2 result;
                if (this.status != 1) {
                    result = new Result2();
                    // On failure the status stays at its default 0 and the page counter is
                    // untouched, so the next getPage returns the same page.
                    result.data = null;
                }
                else {
                    result = new Result2();
                    result.data = this.data;
                    result.status = this.status;
                    if (this.data != null) {
                        try {
                            final JSONObject optJSONObject = ((JSONObject)this.data).optJSONObject(StringDecoder.decode("", ""));
                            if (optJSONObject != null) {
                                final String sourceTag = optJSONObject.optString(StringDecoder.decode("", ""));
                                final JSONArray rooms = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
                                // Example: with page 3 the offset is 60, so the first room of this
                                // answer gets position 61. Pages 0 and 1 both give offset 0.
                                final int page = HomePageDataMgr.HomePageDataHolder.instance.getPage(pageKey);
                                // positions continue after the earlier pages of 30 rooms each
                                final int offset = page > 1 ? (page - 1) * 30 : 0;
                                if (rooms != null && rooms.length() > 0) {
                                    for (int i = 0; i < rooms.length(); i++) {
                                        final GameItem item = GameItem.fromJson(rooms.getJSONObject(i));
                                        if (item != null) {
                                            item.sourceTag = sourceTag;
                                            // Positions start at 1. Only rooms that parsed are
                                            // stored, but i still counts the skipped ones, so a
                                            // failed element leaves a gap in the numbering.
                                            item.position = i + 1 + offset;
                                            HomePageDataMgr.HomePageDataHolder.instance.addItem(HomePageDataMgr.DataType.LIVE_ROOM, pageKey, item);
                                        }
                                    }
                                    // Set even if every element failed to parse, because it
                                    // depends only on the array being non-empty.
                                    result.hasNewItems = true;
                                }
                                final JSONArray groupRooms = optJSONObject.optJSONArray(StringDecoder.decode("",
                                        ""));
                                if (groupRooms != null && groupRooms.length() > 0) {
                                    // startGroup and endGroup use the same name and bracket every
                                    // grouped add; the grouped rooms get a sourceTag but no
                                    // position.
                                    final ItemGroup group = new ItemGroup(6);
                                    new ArrayList<>();
                                    HomePageDataMgr.HomePageDataHolder.instance.startGroup(StringDecoder.decode("", ""), group);
                                    for (int i = 0; i < groupRooms.length(); i++) {
                                        final GameItem item = GameItem.fromJson(groupRooms.optJSONObject(i));
                                        if (item != null) {
                                            item.sourceTag = sourceTag;
                                        }
                                        HomePageDataMgr.HomePageDataHolder.instance.addItem(HomePageDataMgr.DataType.LIVE_ROOM, pageKey, item);
                                    }
                                    HomePageDataMgr.HomePageDataHolder.instance.endGroup(StringDecoder.decode("", ""));
                                    result.hasNewItems = true;
                                }
                                // PagingState's current field is a single shared slot, so each
                                // answer replaces the paging info of the one before it, whatever
                                // its key.
                                final PagingState.PagingInfo info = PagingState.getInstance().createInfo();
                                info.key = key;
                                info.count = optJSONObject.optInt(StringDecoder.decode("", ""));
                                info.offset = optJSONObject.optInt(StringDecoder.decode("", ""));
                                info.limit = optJSONObject.optInt(StringDecoder.decode("", ""));
                                PagingState.getInstance().current = info;
                                result.hasRemoteUpdate = optJSONObject.optInt(StringDecoder.decode("", "")) == 1;
                                // The counter moves on only when plain rooms or group rooms
                                // arrived; an empty page keeps it, so the next getPage returns the
                                // same value.
                                final int nextPage = result.hasNewItems ? page + 1 : page;
                                HomePageDataMgr.HomePageDataHolder.instance.setPage(pageKey, nextPage);
                            }
                        }
                        catch (Exception e) {
                            // Any exception while reading marks the answer with status 2, but the
                            // rooms already added stay stored, and hasNewItems keeps any value it
                            // had reached.
                            e.printStackTrace();
                            result.status = 2;
                        }
                    }
                    else {
                        result.status = 2;
                    }
                    // Listeners of the page key are told only when items were added. This happens
                    // synchronously on the handler's thread, before the message is sent.
                    if (result.hasNewItems) {
                        HomePageApi.notifyListeners(pageKey);
                    }
                }
                // The handler always gets code 101 here, failure included; this callback has no
                // DataListener path.
                final Message message = this.callback.handler.obtainMessage();
                message.what = 101;
                message.obj = result;
                this.callback.handler.sendMessage(message);
            }
        }

        @Override
        public void onJsonResult(final JSONObject response) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            onResult(5, null);
        }
    }

    /**
     * A one-shot registry: registerInstance puts an api under a computed id, and takeInstance
     * removes it on the first lookup.
     */
    public static Map<Integer, Object> instances = new HashMap<>();
    /**
     * Keyed by list key, shared by all instances and guarded in the methods below by the
     * HomePageDataMgr.Holder.instance monitor. Weak references let a listener be collected without
     * being removed.
     */
    public static Map<String, ArrayList<WeakReference<HomePageDataMgr.OnDataChangedListener>>> listenersByKey = new HashMap<>();
    public static final String TAG = StringDecoder.decode("", "");
    public int idCounter = 1;

    /**
     * Returns null when the id is unknown or already taken; a found api is removed, so a second
     * take with the same id returns null.
     */
    public static HomePageApi takeInstance(int id) {
        HomePageApi api = (HomePageApi) instances.get(id);
        if (api != null) {
            instances.remove(id);
        }
        return api;
    }

    public Integer registerInstance() {
        // Integer.hashCode returns the value itself, so the id is just hashCode() plus the
        // counter. Example: hashCode 1000 with idCounter 1 gives id 1001 and leaves the counter at
        // 2. The sum wraps on overflow, and an id equal to one still stored replaces that entry.
        int hash = (hashCode() + idCounter++);
        Integer boxed = Integer.valueOf(hash).hashCode();
        instances.put(boxed, this);
        return boxed;
    }

    /**
     * Duplicates are decided by GameItem's equals and hashCode, because the parsed items are the
     * HashMap keys. A first occurrence is appended and its input index stored. A repeat with an
     * empty reserveA removes the result entry at the stored index and appends this one, moving the
     * item to the end. A repeat with a non-empty reserveA is dropped.
     */
    public static JSONArray dedupeByKey(JSONArray items) {
        JSONArray result = new JSONArray();
        HashMap<GameItem, Integer> seen = new HashMap<>();
        for (int i = 0; i < items.length(); i++) {
            GameItem record = GameItem.fromJson(items.optJSONObject(i));
            Integer prev = (Integer) seen.get(record);
            if (prev != null) {
                if (TextUtils.isEmpty(record.reserveA)) {
                    seen.remove(record);
                    result.remove(prev.intValue());
                    seen.put(record, i);
                    result.put(items.optJSONObject(i));
                }
            } else {
                result.put(items.optJSONObject(i));
                seen.put(record, i);
            }
        }
        return result;
    }

    /**
     * Adds each listener object at most once, since lookup is by identity; cleared references are
     * passed over, not pruned. getListeners takes the same monitor, which Java allows again on the
     * same thread.
     */
    public void addListener(String key, HomePageDataMgr.OnDataChangedListener listener) {
        boolean found = false;
        synchronized (HomePageDataMgr.Holder.instance) {
            ArrayList<WeakReference<HomePageDataMgr.OnDataChangedListener>> set = getListeners(key);
            if (set != null) {
                int i = 0;
                while (i < set.size()) {
                    WeakReference<HomePageDataMgr.OnDataChangedListener> ref = (WeakReference) set.get(i);
                    if (ref == null || ref.get() != listener) {
                        i++;
                    } else {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    set.add(new WeakReference<>(listener));
                }
            } else {
                ArrayList<WeakReference<HomePageDataMgr.OnDataChangedListener>> set2 = new ArrayList<>();
                set2.add(new WeakReference<>(listener));
                listenersByKey.put(key, set2);
            }
        }
    }

    public void removeListener(String key, HomePageDataMgr.OnDataChangedListener listener) {
        synchronized (HomePageDataMgr.Holder.instance) {
            ArrayList<WeakReference<HomePageDataMgr.OnDataChangedListener>> set = getListeners(key);
            if (set != null) {
                // Walks backward, so removing an entry does not shift the entries still to be
                // visited. Cleared references met on the way are pruned, and the walk stops at the
                // first match.
                for (int i = set.size() - 1; i >= 0; i--) {
                    WeakReference<HomePageDataMgr.OnDataChangedListener> ref = (WeakReference) set.get(i);
                    if (ref == null || ref.get() == null) {
                        set.remove(i);
                    } else if (((HomePageDataMgr.OnDataChangedListener) ref.get()) == listener) {
                        set.remove(i);
                        break;
                    }
                }
                // An empty list is dropped from the map, so getListeners returns null for the key
                // and addListener makes a new list next time.
                if (set.isEmpty()) {
                    listenersByKey.remove(key);
                }
            }
        }
    }

    /**
     * Returns the stored list itself, so changes made through it affect the registry.
     */
    public static ArrayList<WeakReference<HomePageDataMgr.OnDataChangedListener>> getListeners(String key) {
        synchronized (HomePageDataMgr.Holder.instance) {
            return (ArrayList) listenersByKey.get(key);
        }
    }

    public static void notifyDataChanged(String key) {
        notifyListeners(key);
    }

    /**
     * onChanged runs on the calling thread while the monitor is held. Cleared references are
     * skipped, not removed.
     */
    public static void notifyListeners(String key) {
        synchronized (HomePageDataMgr.Holder.instance) {
            ArrayList<WeakReference<HomePageDataMgr.OnDataChangedListener>> set = getListeners(key);
            if (set != null) {
                for (int i = 0; i < set.size(); i++) {
                    WeakReference<HomePageDataMgr.OnDataChangedListener> ref = (WeakReference) set.get(i);
                    if (ref != null && ref.get() != null) {
                        ((HomePageDataMgr.OnDataChangedListener) ref.get()).onChanged();
                    }
                }
            }
        }
    }

    /**
     * The answer comes back through FollowingPageCallback, which parses it on the handler's
     * thread.
     */
    public void requestFollowing(final Handler handler, final boolean fromCache, final int pageIndex, final DataListener listener) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        PageRequest request = new PageRequest(pageIndex, new FollowingPageCallback(this, handler, fromCache, listener, pageIndex));
        HttpManager.getInstance().submit(request);
    }

    /**
     * Results are stored under tag rather than under query or pageKey, because SearchCallback
     * hands tag to parseResponse as the key.
     */
    public void requestSearch(final Handler handler, final String query, final int type, final String pageKey, final String tag, final boolean fromCache, final int pageIndex, final int pageSize, final DataListener listener) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + query + StringDecoder.decode("", "") + pageIndex);
        LocationReportRequest request = new LocationReportRequest(query, type, pageKey, fromCache, pageIndex, pageSize, 0, new SearchCallback(this, handler, fromCache, listener, tag, pageIndex));
        HttpManager.getInstance().submit(request);
    }

    /**
     * pageSize is not sent with the request; it goes to FeedCallback together with pageIndex.
     */
    public void requestFeed(final Handler handler, final boolean fromCache, final int pageIndex, int category, final int pageSize, int flag, int sortField, String sortOrder, final DataListener listener) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + fromCache + StringDecoder.decode("", "") + pageIndex);
        LiveRequest request = new LiveRequest(fromCache, pageIndex, category, flag, sortField, sortOrder, new FeedCallback(this, handler, fromCache, listener, pageIndex, pageSize));
        HttpManager.getInstance().submit(request);
    }

    public void requestNearby(final Handler handler, final boolean fromCache, final int pageIndex, final int pageSize, Location location, final DataListener listener) {
        double lng;
        double lat;
        if (location != null) {
            lng = location.getLongitude();
            lat = location.getLatitude();
        } else {
            // Without a location, both coordinates are sent as 404.0, a value outside any real
            // latitude or longitude.
            lng = 404.0d;
            lat = 404.0d;
        }
        // The answer is parsed in NearbyCallback rather than parseResponse, so nothing is stored
        // under a key.
        NearbyUserInfos request = new NearbyUserInfos(pageIndex, lng, lat, pageSize, new NearbyCallback(this, handler, fromCache, listener));
        HttpManager.getInstance().submit(request);
    }

    /**
     * radiusKm goes to the request and maxItems to LocalFeedCallback; the coordinates fall back to
     * 404.0, as in requestNearby.
     */
    public void requestLocalFeed(final Handler handler, final boolean fromCache, final int pageIndex, final int pageSize, int radiusKm, int maxItems, Location location, final DataListener listener) {
        double lng;
        double lat;
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        if (location != null) {
            lng = location.getLongitude();
            lat = location.getLatitude();
        } else {
            lng = 404.0d;
            lat = 404.0d;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(location);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        LocationRequest request = new LocationRequest(fromCache, pageIndex, pageSize, lng, lat, radiusKm, new LocalFeedCallback(this, handler, fromCache, listener, pageIndex, maxItems));
        HttpManager.getInstance().submit(request);
    }

    /**
     * A cache entry for the current gender code can skip the network. A ready entry is delivered
     * at once with cached set. A pending entry gets this caller as its pendingCallback, replacing
     * any earlier waiter. Only a missing entry, or one that is neither ready nor pending, leads to
     * a request.
     */
    public void requestHomeCached(final Handler handler, final boolean fromCache, final int pageIndex, final int pageSize, String categoryKey, final int tabType, final DataListener listener) {
        CacheEntry entry = HomePageDataMgr.Holder.instance.cacheFor(GenderSetting.getGenderCode()).getEntry(StringDecoder.decode("", ""));
        if (entry != null) {
            if (entry.isReady()) {
                postEvent(handler, fromCache, entry.status, entry.data, tabType, true, pageIndex, listener);
                return;
            }
            if (entry.isPending()) {
                entry.pendingCallback = new ResultCallback2(this, handler, fromCache, tabType, pageIndex, listener);
                return;
            }
        }
        // On the network path, results go through postEvent with cached false, and a JSON-level
        // answer is mapped to status 5.
        PagedUserRequest request = new PagedUserRequest(fromCache, pageIndex, pageSize, categoryKey, new JsonCallback() {
            @Override
            public void onResult(int status, Object payload) {
                HomePageApi.this.postEvent(handler, fromCache, status, payload, tabType, false, pageIndex, listener);
            }

            @Override
            public void onJsonResult(JSONObject jsonObject) {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                HomePageApi.this.postEvent(handler, fromCache, 5, null, tabType, false, pageIndex, listener);
            }
        });
        HttpManager.getInstance().submit(request);
    }

    public void requestProfile(final int scrollIndex, final Handler handler, final boolean fromCache, final int pageIndex, final int pageSize, final String type, final int tabType, final DataListener listener) {
        // scrollIndex and the page go to ApplyListRequest, and the answer is parsed under type
        // with the given pageIndex.
        ApplyListRequest request = new ApplyListRequest(scrollIndex, pageIndex, pageSize, new ProfileCallback(this, handler, listener, type, fromCache, pageIndex, tabType));
        HttpManager.getInstance().submit(request);
    }

    /**
     * The page is not carried to the callback; GiftsCallback reads the stored page count of type
     * when the answer comes.
     */
    public void requestGifts(int scrollIndex, final Handler handler, final boolean fromCache, final int pageIndex, final int pageSize, final String type, final int tabType, final DataListener listener) {
        JsonRequest request = new JsonRequest(scrollIndex, pageIndex, pageSize, new GiftsCallback(this, handler, fromCache, listener, type, tabType));
        HttpManager.getInstance().submit(request);
    }

    /**
     * Uses the same cache check as requestHomeCached, but delivers through postResult with mode 1
     * and type as the key; 8032 is passed to the request unchanged.
     */
    public void requestCategory(final Handler handler, final String category, final String sortField, final String type, final boolean fromCache, final int pageIndex, final int pageSize, final DataListener listener) {
        CacheEntry entry = HomePageDataMgr.Holder.instance.cacheFor(GenderSetting.getGenderCode()).getEntry(StringDecoder.decode("", ""));
        if (entry != null) {
            if (entry.isReady()) {
                postResult(handler, type, fromCache, entry.status, entry.data, 1, true, pageIndex, listener);
                return;
            }
            if (entry.isPending()) {
                entry.pendingCallback = new HomePageLoadCallback(this, handler, type, fromCache, pageIndex, listener);
                return;
            }
        }
        ExtendedParamsRequest request = new ExtendedParamsRequest(category, sortField, 8032, pageIndex, pageSize, new JsonCallback() {
            @Override
            public void onResult(int status, Object payload) {
                HomePageApi.this.postResult(handler, type, fromCache, status, payload, 1, false, pageIndex, listener);
            }

            @Override
            public void onJsonResult(JSONObject jsonObject) {
                HomePageApi.this.postResult(handler, type, fromCache, 5, null, 1, false, pageIndex, listener);
            }
        });
        HttpManager.getInstance().submit(request);
    }

    /**
     * No listener is taken: the parsed tab list reaches the handler as message 101 through
     * HomePageLoadCallack.
     */
    public void requestTabs(final Handler handler, final boolean fromCache, int pageIndex, int pageSize, int tabType, final String type) {
        PairRequest request = new PairRequest(pageIndex, pageSize, new HomePageLoadCallack(this, handler, type, fromCache, pageIndex), tabType);
        HttpManager.getInstance().submit(request);
    }

    /**
     * The page size is fixed at 30, whatever the caller wants; RefreshCallback handles the answer.
     */
    public void requestBanner(final Handler handler, final int pageIndex, final boolean fromCache) {
        PagedListRequest request = new PagedListRequest(pageIndex, 30, new RefreshCallback(this, handler, fromCache));
        HttpManager.getInstance().submit(request);
    }

    /**
     * An empty hook. parseResponse calls it for key 42 on refresh, before adding the rooms, so a
     * subclass can override it to react.
     */
    public void onDataChanged(String key) {
    }

    /**
     * taskId, key and type go to the request; the answer is parsed under key and sent only to the
     * handler.
     */
    public void requestTaskDetail(final Handler handler, int taskId, String key, int pageIndex, int pageSize, int type) {
        CountrySearchRequest request = new CountrySearchRequest(taskId, key, pageIndex, pageSize, type, new RecentUsersListCallback(this, handler, key));
        HttpManager.getInstance().submit(request);
    }

    public void requestGameList(final Handler handler, final boolean fromCache, final String catalogName, final int pageIndex, final int pageSize, int limit) {
        // limit goes both to the request and to JsonResponseCallback, along with catalogName and
        // the refresh flag.
        ParamRequest request = new ParamRequest(limit, pageIndex, pageSize, new JsonResponseCallback(this, fromCache, catalogName, limit, handler));
        HttpManager.getInstance().submit(request);
    }

    /**
     * The request gets scrollIndex and pageSize. Through FollowCallback2, scrollIndex also becomes
     * parseResponse's pageIndex and pageIndex becomes the message code.
     */
    public void requestRank(final Handler handler, final int pageIndex, final boolean fromCache, int scrollIndex, int pageSize, int tabType) {
        ObjectRequest request = new ObjectRequest(scrollIndex, pageSize, new FollowCallback2(this, handler, fromCache, scrollIndex, pageIndex, tabType));
        HttpManager.getInstance().submit(request);
    }

    public void requestLiveRoom(final Handler handler, final int tabType, final boolean fromCache, String key, int pageIndex, int pageSize, MarkerInterface listener) {
        // The gender code and pageIndex go to the request; the MarkerInterface listener and the
        // rest go to FollowCallback.
        SequenceRequest request = new SequenceRequest(GenderSetting.getGenderCode(), pageIndex, new FollowCallback(this, handler, listener, key, fromCache, pageIndex, tabType, pageSize));
        HttpManager.getInstance().submit(request);
    }

    public void requestHomeSection(final String sectionKey, final boolean fromCache, final int scrollIndex, int responseError, final Handler handler, final DataListener listener) {
        // responseError is passed to PagedRequest unchanged; QueuedCallback receives scrollIndex
        // as its limit, which becomes parseResponse's pageIndex.
        PagedRequest loadTask = new PagedRequest(scrollIndex, responseError, new QueuedCallback(this, handler, fromCache, listener, sectionKey, scrollIndex));
        HttpManager.getInstance().submit(loadTask);
    }

    // The list requests HomePageLoader makes; callers hold a HomePageApi that is a HomePageLoader.
    // Like the *Stub forms above, the base sends nothing.
    public void requestPrimary(Handler handler, boolean refresh, int index, int page, int count) {
    }

    public void requestToken(Handler handler, boolean refresh, int index, int page, String first, String second, int type) {
    }

    public void requestPostJson(Handler handler, boolean refresh, int userId, int chatType) {
    }

    public void requestPair(Handler handler, boolean refresh, int pageNo, int pageSize) {
    }

    public void requestCountryGroup(Handler handler, int categoryId, boolean subCategory, int listLimit, int listOrder) {
    }

    public void requestStatList(Handler handler, boolean refresh, int pageNo, int pageSize) {
    }

    public void requestTopics(Handler handler, boolean refresh, String headAttr, int flag, int remark) {
    }

    public void requestCodePage(Handler handler, boolean refresh, String srcRemark, int type, int uid, String remark) {
    }

    public void requestParamList(String remark, boolean refresh, Handler handler, int what, int objectiveType, int uid, int source) {
    }

    public void requestFeed(Handler handler, boolean refresh, int index, int page, int count) {
    }

    public void requestDetail(Handler handler, boolean refresh, int index, int page, int count) {
    }

    public void requestList(Handler handler, boolean refresh, int index, int page, int listLimit, int listOrder, int type) {
    }

    public void requestPagedQuery(Handler handler, boolean refresh, String headAttr, int objectiveType, int objectiveId, String remark, int flag) {
    }

    public void requestContactPage(Handler handler, boolean refresh, String headAttr, int objectiveType, int objectiveId, String remark, int flag) {
    }

    public void requestKeyedListStub(Handler handler, boolean fromCache, String key, int pageIndex, int pageSize, String tag, int tabType) {
        StringDecoder.decode("", "");
    }

    public void requestPageStub(Handler handler, boolean fromCache, int pageIndex, int pageSize) {
        StringDecoder.decode("", "");
    }

    public void requestKeyedTagStub(Handler handler, boolean fromCache, String key, int pageIndex, int pageSize, String tag, int tabType) {
        StringDecoder.decode("", "");
    }

    public void requestSizedPageStub(Handler handler, boolean fromCache, int pageIndex, int pageSize, int tabType) {
        StringDecoder.decode("", "");
    }

    public void requestSectionStub(String key, boolean fromCache, Handler handler, int pageIndex, int pageSize, int type, int tabType) {
        StringDecoder.decode("", "");
    }

    public void requestIndexStub(Handler handler, boolean fromCache, int pageIndex, int pageSize) {
        StringDecoder.decode("", "");
    }

    public void requestNamedPageStub(Handler handler, boolean fromCache, String key, int pageIndex, int pageSize, String tag) {
        StringDecoder.decode("", "");
    }

    public void requestKeyPageStub(Handler handler, boolean fromCache, String key, int pageIndex, int pageSize) {
        StringDecoder.decode("", "");
    }

    public void requestTypedPageStub(Handler handler, boolean fromCache, int pageIndex, int pageSize, int type) {
        StringDecoder.decode("", "");
    }

    public void requestOffsetStub(Handler handler, boolean fromCache, int pageIndex, int pageSize) {
        StringDecoder.decode("", "");
    }

    public void requestRangeStub(Handler handler, boolean fromCache, int pageIndex, int pageSize, int tabType) {
        StringDecoder.decode("", "");
    }

    public void requestFilteredStub(Handler handler, boolean fromCache, int pageIndex, int pageSize, int type, int flag, int tabType) {
        StringDecoder.decode("", "");
    }

    public void requestTabStub(Handler handler, int tabType, boolean fromCache, int pageIndex, int pageSize) {
        StringDecoder.decode("", "");
    }

    public void requestLabeledStub(Handler handler, boolean fromCache, int pageIndex, int pageSize, String key, String tag, int tabType) {
        StringDecoder.decode("", "");
    }

    /**
     * Turns one list answer into a LoadResult and, on status 1, into stored data under key. The
     * order is: read the data object, clear the key's stores on refresh, store the rooms, insert
     * the extra entries built for key 1, advance the page count, then notify. Listeners are told
     * only when hasNewItems is set.
     */
    public Result2 parseResponse(String key, boolean fromCache, Object payload, int status, int pageIndex) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + key
                + StringDecoder.decode("", "") + fromCache
                + StringDecoder.decode("", "") + status
                + StringDecoder.decode("", "") + Thread.currentThread().getName());
        JSONArray roomArray = null;
        // A failed answer leaves status at 0, not 2, and touches no stored data; hasCache still
        // copies fromCache.
        if (status != 1) {
            Result2 failed = new LoadResult();
            failed.hasCache = fromCache;
            failed.data = null;
            return failed;
        }
        Result2 result = new LoadResult();
        result.data = payload;
        result.status = status;
        result.hasCache = fromCache;
        // Both hasCache and refresh copy fromCache, which the callers here pass as their refresh
        // flag.
        result.refresh = fromCache;
        HomePageDataMgr.Holder.instance.getPageCount(key);
        if (payload != null) {
            try {
                // get throws JSONException when the field is missing, and the cast throws
                // ClassCastException when it is not an object. Both are caught at the end and give
                // status 2.
                JSONObject userProfile = (JSONObject) ((JSONObject) payload).get(StringDecoder.decode("", ""));
                long feedTimestamp = userProfile.optLong(StringDecoder.decode("", ""));
                String serverTime = userProfile.optString(StringDecoder.decode("", ""));
                AppUtils.setSessionDuration(feedTimestamp);
                String remoteTs = userProfile.optString(StringDecoder.decode("", ""));
                // With an empty or missing remoteTs the update flag is false. Otherwise it is true
                // when the compared field differs from the fixed string.
                if (!TextUtils.isEmpty(remoteTs)) {
                    result.hasRemoteUpdate = !TextUtils.equals(StringDecoder.decode("", ""), userProfile.optString(StringDecoder.decode("", "")));
                } else {
                    result.hasRemoteUpdate = false;
                }
                // A missing or non-array room field leaves roomArray null. That skips room storage
                // and the extra inserts below, but the refresh clears still run.
                try {
                    roomArray = (JSONArray) userProfile.get(StringDecoder.decode("", ""));
                } catch (Exception ignored) {
                }
                ArrayList<FeedItem> feedItems = new ArrayList<>();
                // The extra entries are built only for key 1 on refresh. On every other call
                // feedItems stays empty, so the insert step below is skipped.
                if (ReportUtils.isEqualToInt(key, 1) && fromCache) {
                    // Each of the three sections has its own try, so a bad binding, fond or banner
                    // section does not stop the others.
                    try {
                        JSONArray bindingArray = (JSONArray) userProfile.opt(StringDecoder.decode("", ""));
                        if (bindingArray != null) {
                            int len = bindingArray.length();
                            if (len > 0) {
                                for (int i = 0; i < len; i++) {
                                    TaskSystemBannerItemData item = TaskSystemBannerItemData.fromJson(bindingArray.optJSONObject(i));
                                    if (item != null) {
                                        FeedItem bindingItem = new FeedItem();
                                        // The type number picks the insert branch in the switch
                                        // below, and order gives the base position.
                                        bindingItem.type = 1061;
                                        bindingItem.order = item.order;
                                        bindingItem.payload = item;
                                        feedItems.add(bindingItem);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        JSONObject banner = (JSONObject) userProfile.opt(StringDecoder.decode("", ""));
                        if (banner != null) {
                            int identifier = banner.optInt(StringDecoder.decode("", ""));
                            String remarkBg = banner.optString(StringDecoder.decode("", ""));
                            String groupKey = banner.optString(StringDecoder.decode("", ""));
                            String packageName = banner.optString(StringDecoder.decode("", ""));
                            banner.optString(StringDecoder.decode("", ""));
                            banner.optString(StringDecoder.decode("", ""));
                            JSONArray fansOptimizes = banner.optJSONArray(StringDecoder.decode("", ""));
                            FondInfo info = new FondInfo();
                            info.code = identifier;
                            info.name = remarkBg;
                            info.url = groupKey;
                            info.icon = packageName;
                            ArrayList<GameItem> arrayList = new ArrayList<>();
                            if (fansOptimizes != null && fansOptimizes.length() > 0) {
                                for (int i3 = 0; i3 < fansOptimizes.length(); i3++) {
                                    GameItem item = GameItem.fromJson(fansOptimizes.optJSONObject(i3));
                                    if (item != null) {
                                        item.remark = serverTime;
                                        arrayList.add(item);
                                    }
                                }
                            }
                            info.items = arrayList;
                            // The fond entry is added only when it has at least one parsed item.
                            // The fond cache is then cleared and refilled with those items, each
                            // stamped with serverTime.
                            if (!arrayList.isEmpty()) {
                                FeedItem itemFond = new FeedItem();
                                itemFond.type = 1069;
                                itemFond.order = String.valueOf(identifier);
                                itemFond.payload = info;
                                feedItems.add(itemFond);
                                HomePageDataMgr.Holder.instance.clearCached(StringDecoder.decode("", ""));
                                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                                    HomePageDataMgr.Holder.instance.addItem(StringDecoder.decode("", ""), arrayList.get(i4));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        JSONObject bannerAreaJson = (JSONObject) userProfile.opt(StringDecoder.decode("", ""));
                        if (bannerAreaJson != null) {
                            String bannerOrder = bannerAreaJson.optString(StringDecoder.decode("", ""));
                            JSONArray bannerArray = bannerAreaJson.optJSONArray(StringDecoder.decode("", ""));
                            if (bannerArray != null) {
                                int bannerLen = bannerArray.length();
                                if (bannerLen > 0) {
                                    ArrayList<TaskSystemBannerItemData> bannerItems = new ArrayList<>();
                                    for (int i6 = 0; i6 < bannerLen; i6++) {
                                        TaskSystemBannerItemData item = TaskSystemBannerItemData.fromJson(bannerArray.optJSONObject(i6));
                                        if (item != null) {
                                            bannerItems.add(item);
                                        }
                                    }
                                    // Only a non-empty banner list makes an entry. Its order
                                    // string is used both in the data and, parsed as an int, for
                                    // the insert position.
                                    if (bannerItems.size() > 0) {
                                        TaskSystemBannerData bannerData = new TaskSystemBannerData();
                                        bannerData.order = bannerOrder;
                                        bannerData.data = bannerItems;
                                        FeedItem feedItemBanner = new FeedItem();
                                        feedItemBanner.type = 1062;
                                        feedItemBanner.order = bannerOrder;
                                        feedItemBanner.payload = bannerData;
                                        feedItems.add(feedItemBanner);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // On refresh the key's stored data is cleared before the new rooms are added, so
                // the list holds only this answer. Without refresh, the rooms are appended.
                if (fromCache) {
                    // Keys matched by isEqualToInt to 13, 11 or 16 clear only clearCached. Keys 1,
                    // 9, 25, 26, 27 and 108, and the two Item keys for 0, clear both data types
                    // and the page data. Key 42 clears four stores. Any other key drops its
                    // pageCache and pageTimes entries and its page data.
                    if (!ReportUtils.isEqualToInt(key, 13) && !ReportUtils.isEqualToInt(key, 11) && !ReportUtils.isEqualToInt(key, 16)) {
                        if (ReportUtils.isEqualToInt(key, 1) || ReportUtils.isEqualToInt(key, 9) || ReportUtils.isEqualToInt(key, 25) || ReportUtils.isEqualToInt(key, 26) || ReportUtils.isEqualToInt(key, 108) || ReportUtils.isEqualToInt(key, 27) || TextUtils.equals(key, Item.keyOf(0)) || TextUtils.equals(key, Item.altKeyOf(0))) {
                            HomePageDataMgr mgr = HomePageDataMgr.Holder.instance;
                            mgr.clearCachedOfType(HomePageDataMgr.DataType.HOME_PAGE, key);
                            mgr.clearCachedOfType(HomePageDataMgr.DataType.LIVE_ROOM, key);
                            mgr.clearPageData(key);
                        } else if (ReportUtils.isEqualToInt(key, 42)) {
                            HomePageDataMgr mgr2 = HomePageDataMgr.Holder.instance;
                            mgr2.clearCached(key);
                            mgr2.clearList(key);
                            mgr2.clearTabs(key);
                            mgr2.clearExtras(key);
                        } else {
                            HomePageDataMgr mgr3 = HomePageDataMgr.Holder.instance;
                            mgr3.pageCache.remove(key);
                            mgr3.pageTimes.remove(key);
                            mgr3.clearPageData(key);
                        }
                    } else {
                        HomePageDataMgr.Holder.instance.clearCached(key);
                    }
                }

                // Only these keys are deduplicated, and only when the array is non-empty;
                // dedupeByKey returns a new array.
                if ((ReportUtils.isEqualToInt(key, 10) || ReportUtils.isEqualToInt(key, 41) || StringDecoder.decode("", "").equals(key))
                        && (roomArray != null && roomArray.length() > 0)) {
                    roomArray = dedupeByKey(roomArray);
                }
                if (roomArray != null && roomArray.length() > 0) {
                    if (ReportUtils.isEqualToInt(key, 42) && fromCache) {
                        onDataChanged(key);
                    }
                    // getJSONObject throws on a non-object element. That ends the loop through the
                    // JSONException catch with status 2, leaving the earlier rooms stored and
                    // hasNewItems unset, so there is no page advance and no notify.
                    for (int i7 = 0; i7 < roomArray.length(); i7++) {
                        GameItem gameItem = GameItem.fromJson(roomArray.getJSONObject(i7));
                        if (gameItem != null) {
                            gameItem.remark = serverTime;
                            // Keys 66 and 70 mark their rooms through parcelInt4 with 101 and 102;
                            // other keys leave the field as parsed.
                            if (ReportUtils.isEqualToInt(key, 66)) {
                                gameItem.parcelInt4 = 101;
                            } else if (ReportUtils.isEqualToInt(key, 70)) {
                                gameItem.parcelInt4 = 102;
                            }
                            if (remoteTs == null) {
                                result.hasRemoteUpdate = true;
                            }
                            // For these rooms, a call without refresh first calls beginBatch. A
                            // non-empty packageId is parsed as a Uri and passed to DnsPrefetcher.
                            if (gameItem.isTypeZero()) {
                                if (!fromCache) {
                                    HomePageDataMgr.Holder.instance.beginBatch(key);
                                }
                                HomePageDataMgr.Holder.instance.addRoomInfo(HomePageDataMgr.DataType.HOME_PAGE, key, gameItem);
                                if (!TextUtils.isEmpty(gameItem.packageId)) {
                                    DnsPrefetcher.getInstance().prefetchUri(Uri.parse(gameItem.packageId), false);
                                }
                            } else {
                                HomePageDataMgr.Holder.instance.addRoomInfo(HomePageDataMgr.DataType.HOME_PAGE, key, gameItem);
                            }
                        }
                    }
                    // Set once the array is non-empty, even if no element parsed.
                    result.hasNewItems = true;
                    try {
                        if (!feedItems.isEmpty()) {
                            HomePageDataMgr mgr = HomePageDataMgr.Holder.instance;
                            // beginUpdate opens the insert run and commitBatch closes it; an
                            // exception between them skips commitBatch.
                            mgr.beginUpdate(key);
                            int cbSize = feedItems.size();
                            // shift inserted positions by one when the 1020 entry is already in the list
                            int offset;
                            if (mgr.findPosition(key, 1020) < 0) {
                                offset = 0;
                            } else {
                                offset = 1;
                            }
                            for (int cb = 0; cb < cbSize; cb++) {
                                FeedItem feedItem = feedItems.get(cb);
                                if (feedItem != null) {
                                    switch (feedItem.type) {
                                        case 1061: {
                                            Object bindPayload = feedItem.payload;
                                            if (bindPayload != null && (bindPayload instanceof TaskSystemBannerItemData)) {
                                                TaskSystemBannerItemData itemData = (TaskSystemBannerItemData) bindPayload;
                                                // The position is the item's order plus offset.
                                                // Integer.parseInt throws on a non-number, and the
                                                // catch below prints it, skipping the remaining
                                                // inserts and commitBatch.
                                                HomePageDataMgr.Holder.instance.insertBannerItem(key, itemData, Integer.parseInt(itemData.order) + offset);
                                            }
                                            break;
                                        }
                                        case 1062: {
                                            Object bannerPayload = feedItem.payload;
                                            if (bannerPayload != null && (bannerPayload instanceof TaskSystemBannerData)) {
                                                TaskSystemBannerData bannerData = (TaskSystemBannerData) bannerPayload;
                                                // Example: with offset 0, order "3" gives 3, which
                                                // is odd, so the banner goes to 4. With offset 1,
                                                // order "3" gives 4, which is even, so it goes to 5.
                                                // The banner thus lands on an even position when
                                                // offset is 0 and on an odd one when it is 1.
                                                int bannerPos = Integer.parseInt(bannerData.order) + offset;
                                                if (offset == 0) {
                                                    if (bannerPos % 2 != 0) {
                                                        bannerPos++;
                                                    }
                                                } else if (bannerPos % 2 == 0) {
                                                    bannerPos++;
                                                }
                                                HomePageDataMgr.Holder.instance.insertBanner(key, bannerData, bannerPos);
                                            }
                                            break;
                                        }
                                        case 1069: {
                                            Object feedPayload = feedItem.payload;
                                            if (feedPayload instanceof FondInfo) {
                                                FondInfo fondInfo = (FondInfo) feedPayload;
                                                // The fond entry goes to its code plus offset, so
                                                // the fond code read from the answer also serves as
                                                // its position.
                                                HomePageDataMgr.Holder.instance.insertFond(key, fondInfo, fondInfo.code + offset);
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                            HomePageDataMgr.Holder.instance.commitBatch(key);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs only for key 1 on refresh, and only when CommonsSDK.isEnabled() is
                    // true.
                    if (CommonsSDK.isEnabled() && fromCache && ReportUtils.isEqualToInt(key, 1)) {
                        HomePageDataMgr.Holder.instance.refreshStatus(key);
                    }
                }
                HomePageDataMgr mgr = HomePageDataMgr.Holder.instance;
                int pageCount = mgr.getPageCount(key);
                // The count moves on only when this answer is for the current page. Example: a
                // stored count of 2 with pageIndex 2 gives 3; a second answer for page 2 then sees
                // 3 and leaves it.
                if (result.hasNewItems && pageCount == pageIndex) {
                    mgr.setPageCount(key, pageCount + 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result.status = 2;
            } catch (ClassCastException e) {
                e.printStackTrace();
                result.status = 2;
            }
        } else {
            result.status = 2;
        }
        // Listeners run on the caller's thread, after the page count update and before the result
        // is returned.
        if (result.hasNewItems) {
            notifyListeners(key);
        }
        return result;
    }

    /**
     * Parsing is deferred to DataLoadTask2 on the handler's thread, and a null handler drops the
     * answer; mode and cached are carried along unchanged.
     */
    public final void postResult(final Handler handler, final String key, final boolean fromCache, final int status, final Object payload, final int mode, final boolean cached, final int pageIndex, final DataListener listener) {
        if (handler != null) {
            handler.post(new DataLoadTask2(this, key, fromCache, payload, status, pageIndex, listener, handler, mode, cached));
        }
    }

    /**
     * Works like postResult but posts a PostEventRunnable, carrying tabType instead of a key and a
     * mode.
     */
    public final void postEvent(final Handler handler, final boolean fromCache, final int status, final Object payload, final int tabType, final boolean cached, final int pageIndex, final DataListener listener) {
        if (handler != null) {
            handler.post(new PostEventRunnable(this, fromCache, listener, payload, status, pageIndex, handler, tabType, cached));
        }
    }

    /** Parses a list answer under its key and hands the result to the listener, or else to the handler (message 101). */
    public final void deliverResult(final Handler handler, final DataListener listener, final boolean refresh, final String key, final Object data, final int status, final int pageIndex) {
        if (handler == null) {
            return;
        }
        // onReset comes before parsing, so the listener is reset before parseResponse changes
        // stored data or notifies key listeners.
        if (refresh && listener != null) {
            listener.onReset();
        }
        final Result2 result = parseResponse(key, refresh, data, status, pageIndex);
        final Message message = handler.obtainMessage();
        message.what = 101;
        message.obj = result;
        // With a listener, the Message is passed directly and never queued; the handler gets it
        // only when no listener is given.
        if (listener != null) {
            listener.onDataLoaded(message);
        } else {
            handler.sendMessage(message);
        }
    }

    /** The answer of requestFollowing: the followed users' list (key 13, as NearbyVideoFragment listens). */
    public static class FollowingPageCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final int pageIndex;

        public FollowingPageCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, int pageIndex) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With refresh, parseResponse clears key 13 through clearCached alone
                        // before storing the rooms.
                        api.deliverResult(handler, listener, refresh, "13", data, status, pageIndex);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestLocalFeed: the feed around the user's place (key 11, as NearbyVideoFragment listens). */
    public static class LocalFeedCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final int pageIndex;
        public final int maxItems;

        public LocalFeedCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, int pageIndex, int maxItems) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.pageIndex = pageIndex;
            this.maxItems = maxItems;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On refresh, key 11 falls in the same clearCached-only group as key 13.
                        api.deliverResult(handler, listener, refresh, "11", data, status, pageIndex);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestSearch, kept under the search's tag. */
    public static class SearchCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final String tag;
        public final int pageIndex;

        public SearchCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, String tag, int pageIndex) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.tag = tag;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page index is the one the search was made with, so the stored count
                        // for tag advances only when the two match.
                        api.deliverResult(handler, listener, refresh, tag, data, status, pageIndex);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestProfile, kept under its type. */
    public static class ProfileCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final DataListener listener;
        public final String type;
        public final boolean refresh;
        public final int pageIndex;
        public final int tabType;

        public ProfileCallback(HomePageApi api, Handler handler, DataListener listener, String type, boolean refresh, int pageIndex, int tabType) {
            this.api = api;
            this.handler = handler;
            this.listener = listener;
            this.type = type;
            this.refresh = refresh;
            this.pageIndex = pageIndex;
            this.tabType = tabType;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        api.deliverResult(handler, listener, refresh, type, data, status, pageIndex);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestGifts, kept under its type. */
    public static class GiftsCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;
        public final String type;
        public final int tabType;

        public GiftsCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener, String type, int tabType) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
            this.type = type;
            this.tabType = tabType;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the request names no page: the answer is the next page of the type
                        int page = HomePageDataMgr.Holder.instance.getPageCount(type);
                        // Because pageIndex is the stored count read just before parsing, the
                        // advance check in parseResponse matches unless the refresh clears change
                        // that count.
                        api.deliverResult(handler, listener, refresh, type, data, status, page);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestTaskDetail: the list kept under its key, sent to the handler. */
    public static class RecentUsersListCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final String key;

        public RecentUsersListCallback(HomePageApi api, Handler handler, String key) {
            this.api = api;
            this.handler = handler;
            this.key = key;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No listener and no refresh: each answer is added to the key's data
                        // without a clear and goes to the handler as message 101.
                        int page = HomePageDataMgr.Holder.instance.getPageCount(key);
                        api.deliverResult(handler, null, false, key, data, status, page);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestTabs: the tab list kept under its type, sent to the handler. */
    public static class HomePageLoadCallack implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final String type;
        public final boolean refresh;
        public final int pageIndex;

        public HomePageLoadCallack(HomePageApi api, Handler handler, String type, boolean refresh, int pageIndex) {
            this.api = api;
            this.handler = handler;
            this.type = type;
            this.refresh = refresh;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onResult(final int status, final Object data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh flag still drives the clearing in parseResponse, but with no
                        // listener there is no onReset; the handler gets message 101.
                        api.deliverResult(handler, null, refresh, type, data, status, pageIndex);
                    }
                });
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /** The answer of requestNearby: the users near by, handed to the listener (or sent to the handler) as a Result2. */
    public static class NearbyCallback implements JsonCallback {
        public final HomePageApi api;
        public final Handler handler;
        public final boolean refresh;
        public final DataListener listener;

        public NearbyCallback(HomePageApi api, Handler handler, boolean refresh, DataListener listener) {
            this.api = api;
            this.handler = handler;
            this.refresh = refresh;
            this.listener = listener;
        }

        @Override
        public void onResult(final int status, final Object data) {
            // Runs on the thread that calls onResult rather than being posted to the handler; the
            // listener, or else the handler through sendMessage, receives the outcome.
            final Result2 result = new Result2();
            result.status = status;
            result.hasCache = refresh;
            // A status other than 1 keeps that status with null data. Status 1 with a non-object
            // payload keeps status 1 and null data. A missing body object sets status 2.
            if (status == 1 && data instanceof JSONObject) {
                JSONObject body = ((JSONObject) data).optJSONObject(StringDecoder.decode("", ""));
                if (body != null) {
                    // parseUsers fills data, and the update flag is true only when its field reads
                    // 1.
                    result.data = NearbyUserInfos.parseUsers(body.optJSONArray(StringDecoder.decode("", "")));
                    result.hasRemoteUpdate = body.optInt(StringDecoder.decode("", "")) == 1;
                } else {
                    result.status = 2;
                }
            }
            // The listener gets the Result2 itself, not a Message, as in ListLoadCallback.
            if (listener != null) {
                listener.onDataLoaded(result);
            } else if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 101;
                message.obj = result;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

    /**
     * The outcome handed to listeners or placed in Message.obj. status is 1 on success, 2 when
     * parsing failed, and otherwise either the network's status or 0. hasNewItems tells whether
     * anything was stored, and hasCache and refresh copy the caller's refresh flag.
     */
    public static class Result2 {
        public boolean hasNewItems = false;
        public boolean extraFlag;
        public boolean hasRemoteUpdate;
        public int status;
        public Object data;
        public boolean hasCache;
        public boolean hasMore;
        public boolean showError;
        public boolean loaded;
        public boolean refresh;
        public boolean flagF;
        public int requestType;
    }

    /**
     * The subtype that parseResponse returns on both its success and failure paths.
     */
    public static class LoadResult extends Result2 {
        public boolean autoLoadMore;
        public boolean advancePage;
    }

}
