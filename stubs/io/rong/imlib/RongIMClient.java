/*
 * Stand-in for the instant-messaging SDK's client: no server here. It never connects, so
 * its connection status is never CONNECTED; the app's own IM layer sends and receives, and
 * reports failures with the error codes below.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** No server is reached, so the client stays disconnected. */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED
        }
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to be delivered after this one. */
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        RC_MSG_SEND_FAIL(1, "the message could not be sent"),
        RC_MSG_BLOCKED_SENSITIVE_WORD(2, "the message holds a blocked word"),
        LM_IN_YOUR_BLACKLISTED(3, "the receiver is in your blacklist"),
        LM_IN_RECEIVER_BLACKLISTED(4, "you are in the receiver's blacklist");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
