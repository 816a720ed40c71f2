package com.im.imcore;

import com.im.imlogic.IMMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.text.KeyDecoder;

/**
 * The IM layer's listener types and the listeners the app registers (through LVIMSDK) for what
 * the IM core reports: received messages, module events, connection and request reports, log upload
 * filters; and the contexts that go with each request to the core and come back with its answer.
 */
public final class IMBridger {

    public static IMReceiveMessageListener mGlobalReceiveMessageListener;
    public static IMReceiveMessageListener mChatroomReceiveMessageListener;
    public static IMModuleEventListener mEventListener;
    public static IMReportListener mReportListener;
    public static IMUploadLogFilterListener mUploadLogFilterListener;

    private IMBridger() {
    }

    public static void setGlobalReceiveMessageListener(IMReceiveMessageListener listener) {
        mGlobalReceiveMessageListener = listener;
    }

    public static void setChatroomReceiveMessageListener(IMReceiveMessageListener listener) {
        mChatroomReceiveMessageListener = listener;
    }

    public static void setEventListener(IMModuleEventListener listener) {
        mEventListener = listener;
    }

    public static void setReportListener(IMReportListener listener) {
        mReportListener = listener;
    }

    public static void setUploadLogFilterListener(IMUploadLogFilterListener listener) {
        mUploadLogFilterListener = listener;
    }

    public interface IMSendMessageListener {
        void onIMSendMessageCallback(int result, int progress, String userId, IMMsg msg, Object extra);
    }

    public interface IMReceiveMessageListener {
        boolean onIMReceiveMessageFilter(int channel, int subChannel, int type, int priority, String content,
                                         String senderId, String receiverId, byte[] payload, int payloadLength,
                                         int extLength, int contentLength, int msgId);

        int onIMReceiveMessageHandler(String userId, IMMsg msg, int rawType, int receiveTime, int sentTime, int extra);

        void onIMMessageReaded(long timestamp);

        void onIMMessageReadedForStime(String conversationId, long timestamp);
    }

    public interface IMModuleEventListener {
        void onIMAuthFailed(String userId, String token, int errorCode, int retryCount, boolean permanent);

        void onIMAuthSucceed(String userId, String token, long clientId);

        void onIMTokenExpired(String userId, String token);

        void onQueryIMToken();

        void onIMConnected(Object state);

        void onIMLosted();

        void onIMUserKicked(String userId, int reason);
    }

    public interface IMUploadLogFilterListener {
        Map<String, String> onIMUploadLogFilterDirectory(String logDir);

        Map<String, String> onIMUploadLogFilterFile(String logPath);
    }

    public interface IMReportListener {
        void onIMReportConnectState(IMReportConnState state);

        void onIMReportMessageState(Map<String, String> states);
    }

    /** A connection change as the core reports it. */
    public static class IMReportConnState {
        public long timestamp;
        public int conntype;
        public int connstate;
        public int nettype;
        public int netchangecount;
        public int netchangedelay;
        public int netchangetype;
        public String host;
        public String dnsip;
        public int port;
        public int parse_delay;
        public int connect_delay;
        public int send_delay;
        public int recv_delay;
        public int full_delay;
        public int report_number;
        public String localDns;
        public int wifiStrengths;
        public int mobileStrengths;
    }

    /**
     * The timing of one IM request: begin() when it is sent, end() with its answer, which hands the
     * state to the registered report listener.
     */
    public static class IMReportMessageState {
        public String name;
        public String url;
        public long beginTime;
        public long endTime;
        public int responseCode;
        public int stage;
        public int errorCode;
        public boolean ok;

        public void begin(String name, String url) {
            this.name = name;
            this.url = url;
            this.beginTime = System.currentTimeMillis();
        }

        public void end(int responseCode, int stage, int errorCode, boolean ok) {
            this.endTime = System.currentTimeMillis();
            this.responseCode = responseCode;
            this.stage = stage;
            this.errorCode = errorCode;
            this.ok = ok;
            IMReportListener listener = mReportListener;
            if (listener != null) {
                Map<String, String> states = new HashMap<>();
                states.put(KeyDecoder.decode("", ""), name);
                states.put(KeyDecoder.decode("", ""), url);
                states.put(KeyDecoder.decode("", ""), String.valueOf(endTime - beginTime));
                states.put(KeyDecoder.decode("", ""), String.valueOf(responseCode));
                states.put(KeyDecoder.decode("", ""), String.valueOf(stage));
                states.put(KeyDecoder.decode("", ""), String.valueOf(errorCode));
                states.put(KeyDecoder.decode("", ""), String.valueOf(ok));
                listener.onIMReportMessageState(states);
            }
        }
    }

    /** What goes with a message sent to the core, and comes back with its answer. */
    public static class IMSendMessageContext {
        public IMMsg msg;
        public String tid;
        public Object context;
        public boolean isRunOnUIThread;
        public boolean isHttpMessage;
        public IMSendMessageListener listener;
    }

    public interface IMChatRoomListener {
        void onIMChatRoomCallback(int result, String roomId, String data, Object context);
    }

    public static class IMChatRoomContext {
        public String tid;
        public Object context;
        public boolean isRunOnUIThread;
        public IMChatRoomListener listener;
    }

    public interface IMGroupListener<T> {
        void onIMGroupCallback(int result, T data, Object context);
    }

    public static class IMGroupContext {
        public Object context;
        public boolean isRunOnUIThread;
        public IMGroupListener listener;
    }

    public interface IMQuerySessionListListener {
        void onIMQuerySessionListCallback(int result, int responseCode, int count, Object data);
    }

    public interface IMQuerySessionMessageListener {
        void onIMQuerySessionMessageCallback(int result, int responseCode, int count, Object data);
    }

    public interface IMQueryRemoteSessionMessageListener {
        void onIMQueryRemoteSessionListCallback(int result, int httpCode, int bizCode, List<IMMsg> messages);
    }

    public interface IMUploadPushTokenListener {
        void onIMUploadPushTokenCallback(int result, String message);
    }
}
