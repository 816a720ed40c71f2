package com.im.imlogic;

import com.im.imcore.IMCore;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IM work loop's state (LVIMSDK's run loop and its managers): the config it runs with, its state (0 stopped,
 * counting up to 2 while it runs), its timers, and the HTTP syncs of unread messages and of the session list that
 * the loop starts while the count of unread messages or sessions to sync is not 0 (-1: unknown, sync once).
 * resetSyncState() wakes a sleeping loop so that a request the app makes is handled at once.
 */
public class UnReadMessageSyncer {

    /** The answer of a request whose parameters are not valid (as the chat room checks answer). */
    public static final int INVALID_PARAMS = 3105;

    public IMConfig config;
    public final AtomicInteger state = new AtomicInteger(0);
    /** What the core's last handle() gave. */
    public int status;

    public long nextFlushLogTime;
    public long lastCheckTime;
    public boolean unProcessedMessagesHandled;
    public boolean lastConnected;

    public volatile long unReadMsgNumber;
    public volatile boolean unReadQueryRunning;
    public volatile long unReadQueryRetryCount;
    public volatile long lastUnReadQueryTime;

    public volatile long sessionQueryCount;
    public volatile boolean sessionQueryRunning;
    public volatile long sessionQueryRetryCount;
    public volatile long lastSessionQueryTime;

    private final Object wake = new Object();

    /** Sleeps the loop for ms, or until resetSyncState() wakes it. */
    public void sleep(long ms) {
        if (ms <= 0) {
            return;
        }
        synchronized (wake) {
            try {
                wake.wait(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The loop checks again at once. */
    public void resetSyncState() {
        lastCheckTime = 0;
        synchronized (wake) {
            wake.notifyAll();
        }
    }

    /** Before a send: the loop handles it at once (as resetSyncState). */
    public void prepareSend() {
        resetSyncState();
    }

    /** Drops the core's connection (after a host change); the loop connects again. */
    public void disconnect(boolean needMonitor) {
        IMCore.disconnect(needMonitor);
        resetSyncState();
    }

    /** Resets the core's state (IMCore.reset). */
    public void reset(boolean removeMessage, boolean removeGroup, boolean disconnect) {
        IMCore.reset(removeMessage, removeGroup, disconnect);
    }

    /** 0 when the user id can be sent, else INVALID_PARAMS. */
    public int validateInput(String userId) {
        if (userId == null || userId.isEmpty() || userId.length() > 256) {
            return INVALID_PARAMS;
        }
        return 0;
    }

    /** Checks a login before it starts: 0 when the loop has a valid config for the user, else an error code. */
    public int preprocessLogin(String userID) {
        if (userID == null || userID.isEmpty()) {
            return -1;
        }
        IMConfig cfg = config;
        if (cfg == null || cfg.invalid()) {
            return -2;
        }
        lastUnReadQueryTime = 0;
        lastSessionQueryTime = 0;
        unReadQueryRetryCount = 0;
        sessionQueryRetryCount = 0;
        return 0;
    }

    /** Fetches the user's unread messages and hands them to the core. */
    public void requestUnReadMessages(final String appUserId) {
        String url = IMBaseHelper.getInstance().getQueryIMUnReadMessageURL();
        if (url == null || appUserId == null || appUserId.isEmpty()) {
            return;
        }
        unReadQueryRunning = true;
        Map<String, String> params = IMBaseHelper.getInstance().getHttpCommonParams();
        boolean sent = IMHttpHelper.easyPOST(url, params, new IMHttpClient.CMHttpEventListener() {
            @Override
            public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
                unReadQueryRetryCount++;
                unReadQueryRunning = false;
            }

            @Override
            public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
                byte[] data = response != null ? response.getBytesContent() : null;
                if (data != null && data.length > 0 && 0 == IMCore.handleHttpReceivedUnReadMessageList(data)) {
                    unReadMsgNumber = 0;
                    unReadQueryRetryCount = 0;
                } else {
                    unReadQueryRetryCount++;
                }
                unReadQueryRunning = false;
            }
        });
        if (!sent) {
            unReadQueryRetryCount++;
            unReadQueryRunning = false;
        }
    }

    /**
     * Asks the server for the user's session list; a good answer marks the sessions synced (the app reads the list
     * itself through LVIMMsgManager).
     */
    public void requestMessageSession(final String appUserId) {
        String url = IMBaseHelper.getInstance().getQueryIMSessionListURL();
        if (url == null || appUserId == null || appUserId.isEmpty()) {
            return;
        }
        sessionQueryRunning = true;
        Map<String, String> params = IMBaseHelper.getInstance().getHttpCommonParams();
        boolean sent = IMHttpHelper.easyPOST(url, params, new IMHttpClient.CMHttpEventListener() {
            @Override
            public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
                sessionQueryRetryCount++;
                sessionQueryRunning = false;
            }

            @Override
            public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
                if (response != null && response.isResponseSuccessed()) {
                    sessionQueryCount = 0;
                    sessionQueryRetryCount = 0;
                } else {
                    sessionQueryRetryCount++;
                }
                sessionQueryRunning = false;
            }
        });
        if (!sent) {
            sessionQueryRetryCount++;
            sessionQueryRunning = false;
        }
    }
}
