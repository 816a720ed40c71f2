package com.live.imutil;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The app's instant-messaging entry: getInstance() is the chat service (ImChatManager), and the
 * nested types are the callbacks and listeners that the service and its callers hand each other.
 */
public final class IMManager {

    private IMManager() {
    }

    public static ChatService getInstance() {
        return ImChatManager.getInstance();
    }

    /** The channel a message came in on. */
    public enum IMType {
        CMIM
    }

    /** Sends a message to a person, group or room. */
    public interface Sender {
        void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                         String pushContent, String extra, MessageSendCallback callback);

        void sendMediaMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                              String pushContent, String extra, MessageSendCallback callback);

        /** Any message but a letter's text (ChatMessageSender): a file it carries (image, voice) is uploaded first. */
        default void sendNormal(Conversation.ConversationType type, String targetId, MessageContent content,
                                String pushContent, String extra, MessageSendCallback callback) {
            sendMediaMessage(type, targetId, content, pushContent, extra, callback);
        }

        /** A letter's text (codes 61 and 1048637 in ChatMessageSender). */
        default void sendSpecial(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String extra, MessageSendCallback callback) {
            sendMessage(type, targetId, content, pushContent, extra, callback);
        }

        default void sendToRoom(Conversation.ConversationType type, String roomId, MessageContent content,
                                String pushContent, String extra, MessageSendCallback callback) {
            sendMessage(type, roomId, content, pushContent, extra, callback);
        }
    }

    /** The chat service: sign-in, rooms, sending and the listeners of both. */
    public interface ChatService extends Sender {
        void init(Application app);

        boolean isAuthed();

        boolean isConnected();

        boolean isChatroomEnabled();

        void refreshLogin();

        void logout();

        void createRoom(String roomId, MessageSendCallback callback);

        void joinRoom(String roomId, MessageSendCallback callback);

        void leaveRoom(String roomId, MessageSendCallback callback, boolean skipFlush);

        void addStateListener(StateListener listener);

        void removeStateListener(StateListener listener);

        void addRoomListener(ConversationListener listener);

        void removeRoomListener(ConversationListener listener);

        default void login() {
            refreshLogin();
        }

        default void joinChatRoom(String roomId, MessageSendCallback callback) {
            joinRoom(roomId, callback);
        }

        /** Joins the room; the flag tells whether the app's own IM channel (CMIM) is in use, which is this service. */
        default void sendMessage(String roomId, MessageSendCallback callback, boolean cmim) {
            joinRoom(roomId, callback);
        }

        default void quitChatRoom(String roomId, MessageSendCallback callback, boolean skipFlush) {
            leaveRoom(roomId, callback, skipFlush);
        }

        default void addListener(Listener listener) {
            addRoomListener(listener);
        }

        default void removeListener(Receiver listener) {
            removeRoomListener(listener);
        }

        default void addMessageListener(MessageListener listener) {
            addRoomListener(listener);
        }

        default void removeMessageListener(MessageListener listener) {
            removeRoomListener(listener);
        }
    }

    /** The outcome of a send, join or leave. */
    public interface MessageSendCallback {
        void onSuccess(Message message);

        default void onError(Message message, RongIMClient.ErrorCode errorCode) {
            onErrorMessage(errorCode == null ? null : errorCode.getMessage());
        }

        default void onErrorMessage(String errorMessage) {
        }

        default void onProgress(int progress) {
        }

        default void onStatus(String status) {
        }

        default void onInfo(String info) {
        }

        default void onMessage(String message) {
        }

        /** The server's id of a sent message, which ChatMessageSender keeps through onErrorMessage (BaseMsg.errorMsg). */
        default void onMessageId(String messageId) {
            onErrorMessage(messageId);
        }
    }

    public interface MessageCallback extends MessageSendCallback {
    }

    /** Takes the messages that come in. */
    public interface ConversationListener {
        void onMessage(IMType type, Message message);
    }

    public interface Receiver extends ConversationListener {
    }

    public interface Listener extends Receiver {
    }

    public interface MessageListener extends ConversationListener {
    }

    /** Told when a room is joined (true) or left (false). */
    public interface StateListener {
        void onRoomAction(String roomId, Boolean joined, String message);
    }

    /** The result of a join. */
    public interface ChatroomListener {
        void onJoinResult(String roomId, Boolean joined, String message);
    }

    public interface Dispatcher {
        void dispatch(Object first, Object second, Object third, Object fourth);
    }

    /** The state listeners of the service; a join result reaches each of them. */
    public static class ListenerRegistry implements ChatroomListener {
        public final List<StateListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(StateListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(StateListener listener) {
            listeners.remove(listener);
        }

        public void onRoomAction(String roomId, Boolean joined, String message) {
            for (StateListener listener : listeners) {
                listener.onRoomAction(roomId, joined, message);
            }
        }

        @Override
        public void onJoinResult(String roomId, Boolean joined, String message) {
            onRoomAction(roomId, joined, message);
        }
    }

    /** Hands each incoming message to the message listeners. */
    public static class MessageDispatcher {
        public final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();

        public void addConversationListener(ConversationListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeConversationListener(ConversationListener listener) {
            listeners.remove(listener);
        }

        public void dispatch(Message message, IMType type, Object extra) {
            if (message == null) {
                return;
            }
            for (ConversationListener listener : listeners) {
                listener.onMessage(type, message);
            }
        }
    }

    /** Keeps the user and token of the last successful sign-in. */
    public static class AuthHandler {
        public volatile String userId;
        public volatile String token;
        public volatile boolean authed;

        public void onAuthed(String userId, String token, Object extra) {
            this.userId = userId;
            this.token = token;
            this.authed = true;
        }
    }
}
