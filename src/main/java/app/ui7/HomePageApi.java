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
import paging.ItemGroup;
import paging.PagingState;
import live.room.GameItem;
import text.StringDecoder;

public class HomePageApi {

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
            if (this.handler != null) {
                this.handler.post(new ListLoadTask(this, data, status));
            }
        }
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
                if (this.callback.refresh && this.callback.listener != null) {
                    this.callback.listener.onReset();
                }
                Result2 result;
                if (this.status != 1) {
                    result = new Result2();
                    result.hasCache = this.callback.refresh;
                    result.data = null;
                }
                else {
                    final List<MessageSender.AnimationFrame> list = new ArrayList<MessageSender.AnimationFrame>();
                    result = new Result2();
                    if (this.data != null) {
                        try {
                            final JSONObject optJSONObject = ((JSONObject)this.data).optJSONObject(StringDecoder.decode("", ""));
                            final String s = ((JSONObject)this.data).optString(StringDecoder.decode("", ""));
                            if (optJSONObject != null) {
                                result.hasRemoteUpdate = (optJSONObject.optInt(StringDecoder.decode("", "")) == 1);
                                final JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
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
                    result.hasCache = this.callback.refresh;
                    result.data = list;
                }
                if (this.callback.listener != null) {
                    this.callback.listener.onDataLoaded(result);
                }
            }
        }

        @Override
        public void onJsonResult(JSONObject response) {
            onResult(5, null);
        }
    }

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
                final Result2 result = callback.api.parseResponse(StringDecoder.decode("", ""), callback.refresh, data, status, callback.limit);
                final Message message = callback.handler.obtainMessage();
                message.what = 102;
                message.obj = result;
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
                final ArrayList<FeedItem> localList = mgr.getItems(localType, key);
                final int localSize = (localList != null) ? localList.size() : 0;
                final Result2 result = callback.api.parseResponse(key, callback.refresh, localData, status, callback.limit);
                final ArrayList<FeedItem> newListRef = mgr.getItems(localType, key);
                final int newSize = (newListRef != null) ? newListRef.size() : 0;
                // no item was added by this response
                if (newSize == localSize && result.hasRemoteUpdate) {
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

    public static class QueuedCallback {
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
                final String pageKey = StringDecoder.decode("", "");
                final String key = this.callback.key;
                Result2 result;
                if (this.status != 1) {
                    result = new Result2();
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
                                final int page = HomePageDataMgr.HomePageDataHolder.instance.getPage(pageKey);
                                // positions continue after the earlier pages of 30 rooms each
                                final int offset = page > 1 ? (page - 1) * 30 : 0;
                                if (rooms != null && rooms.length() > 0) {
                                    for (int i = 0; i < rooms.length(); i++) {
                                        final GameItem item = GameItem.fromJson(rooms.getJSONObject(i));
                                        if (item != null) {
                                            item.sourceTag = sourceTag;
                                            item.position = i + 1 + offset;
                                            HomePageDataMgr.HomePageDataHolder.instance.addItem(HomePageDataMgr.DataType.LIVE_ROOM, pageKey, item);
                                        }
                                    }
                                    result.hasNewData = true;
                                }
                                final JSONArray groupRooms = optJSONObject.optJSONArray(StringDecoder.decode("",
                                        ""));
                                if (groupRooms != null && groupRooms.length() > 0) {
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
                                    result.hasNewData = true;
                                }
                                final PagingState.PagingInfo info = PagingState.getInstance().createInfo();
                                info.key = key;
                                info.count = optJSONObject.optInt(StringDecoder.decode("", ""));
                                info.offset = optJSONObject.optInt(StringDecoder.decode("", ""));
                                info.limit = optJSONObject.optInt(StringDecoder.decode("", ""));
                                PagingState.getInstance().current = info;
                                result.hasRemoteUpdate = optJSONObject.optInt(StringDecoder.decode("", "")) == 1;
                                final int nextPage = result.hasNewData ? page + 1 : page;
                                HomePageDataMgr.HomePageDataHolder.instance.setPage(pageKey, nextPage);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            result.status = 2;
                        }
                    }
                    else {
                        result.status = 2;
                    }
                    if (result.hasNewData) {
                        HomePageApi.notifyDataChanged(pageKey);
                    }
                }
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

}
