package app.chat;

/**
 * The chat session's events as a game room takes them (ChatEventListener2 hands them on to GameRoomFragment): a chat
 * message, the state of a call seat (its place on screen and the user in it) and the end of the session.
 */
public final class ChatEventSource {

    private ChatEventSource() {
    }

    public interface Listener {
        void onMessage(String message);

        void onCallInfo(int state, int mode, int left, int top, int right, int bottom, int role, String userId,
                String nickname, int level, String avatar, long timestamp, int flags, String extra);

        void onSessionEnded();
    }
}
