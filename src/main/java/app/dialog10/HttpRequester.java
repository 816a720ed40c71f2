/*
 * Sends one HTTP request per fetch call and delivers its outcome to the callback queued with it.
 * fetch wraps the url, the channel as key and the caller's type in a PendingRequest, queues the
 * callback, and sends either a LoginRequest or a RoomInfoRequest through HttpManager. The
 * request's Handler turns message 1 into a FeedEntry built from a RoomInfo and passes it to each
 * queued callback; message 2 reports failure to each.
 */
package app.dialog10;

import android.os.Handler;
import android.os.Message;

import app.net3.FeedEntry;
import app.net3.LoginRequest;
import app.net3.RequestHelper;
import app.net3.RoomInfo;

import com.hl.common.http.HttpManager;

import java.util.LinkedList;

public class HttpRequester {
    public interface ResultCallback {

        void onSuccess(Object object);

        void onFailure();
    }

    /** A {@link ResultCallback} under the name the live room's info callback takes it by. */
    public interface Callback extends ResultCallback {
    }

    /** A {@link ResultCallback} under the name the team PK's member views take it by. */
    public interface Listener extends ResultCallback {
    }

    /**
     * Passed as the key of every PendingRequest that fetch builds.
     */
    public String channel = "";
    /**
     * Read once per fetch and attached as pageKey to type 1 requests only.
     */
    public String token;

    public static class PendingRequest {
        public String url;
        public String key;

        public int type = 1;
        
        public LinkedList<ResultCallback> callbacks;
        /**
         * The no-argument Handler binds to the Looper of the thread creating the PendingRequest,
         * so that thread must have a Looper, and results are handled there.
         */
        public Handler handler = new Handler(){

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        RoomInfo roomInfo = (RoomInfo) msg.obj;
                        // A null result still counts as success and is delivered as a default
                        // RoomInfo.
                        if (roomInfo == null) {
                            roomInfo = new RoomInfo();
                        }
                        FeedEntry entry = new FeedEntry();
                        entry.info = roomInfo;
                        entry.state = RoomInfo.isSpecialId(roomInfo.getUid()) ? 1 : 0;
                        // For example, countFlag 1 gives itemCount 257 and any other value gives
                        // 258; the next three fields are 1 only when their flag is exactly 1.
                        entry.itemCount = roomInfo.countFlag == 1 ? 257 : 258;
                        entry.index = roomInfo.isAdmin == 1 ? 1 : 0;
                        entry.level=roomInfo.levelFlag == 1 ? 1 : 0;
                        entry.rank = roomInfo.rankFlag == 1 ? 1 : 0;
                        // Draining with poll tells each callback once; null entries are skipped.
                        while (!callbacks.isEmpty()) {
                            ResultCallback callback = callbacks.poll();

                            if (callback != null) {
                                callback.onSuccess(entry);
                            }
                        }
                        break;
                    }
                    case 2: {
                        while (!callbacks.isEmpty()) {
                            ResultCallback callback = callbacks.poll();

                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                        break;
                    }
                }
            }
        };

        public PendingRequest(HttpRequester requester, String url, String key) {
            this.url = url;
            this.key = key;
            this.callbacks = new LinkedList<>();
        }
    }

    /**
     * 拉取
     */
    public final void fetch(String url, final ResultCallback callback, int counter) {
        // Each call builds its own PendingRequest, so its queue holds only this callback.
        PendingRequest request = new PendingRequest(this, url, channel);
        request.type = counter;
        synchronized (request.callbacks) {
            if (request.callbacks ==null) {
                request.callbacks = new LinkedList<>();
            }
            request.callbacks.offer(callback);
        }

        String token = this.token;
        // Type 1 sends a LoginRequest with caching off and the token as pageKey; every other type
        // sends a RoomInfoRequest without the token.
        if (request.type == 1) {
            LoginRequest httpRequest = new LoginRequest(request.url, request.key, 0,
                    new MessageSender(request));
            httpRequest.useCache = false;
            httpRequest.pageKey = token;
            HttpManager.getInstance().send(httpRequest);
        } else {
            RequestHelper.RoomInfoRequest httpRequest = new RequestHelper.RoomInfoRequest(request.url, request.key,
                    0, new MessageSender2(request));
            HttpManager.getInstance().send(httpRequest);
        }
    }
}
