package app.live.room;

/**
 * The live room chat: the chat room the room's chat is in, and the events that the room, the anchor card and the gift panels
 * post on the event bus.
 */
public class ChatConfig {
    public static final String TAG = ChatConfig.class.getSimpleName();

    /**
     * The chat room the room's chat is connected to (the viewer room's gameKey, the host room's liveId): the chat handler
     * drops room messages of another room and sends the room's messages to it.
     */
    public static String roomId;

    /** Whether the room's chat goes through CMIM (else Rongyun), as the room set it when it connected. */
    public static boolean useCmim;

    /** The room's host was followed (or unfollowed) from the anchor card. */
    public static class FollowHostEvent {
        public final boolean followed;
        public final String uid;
        public final String nickname;

        public FollowHostEvent(boolean followed, String uid, String nickname) {
            this.followed = followed;
            this.uid = uid;
            this.nickname = nickname;
        }
    }

    /** The result of the forbidden-word check of a chat message the room sends (blocked: it holds a forbidden word). */
    public static class CheckResult {
        public final String text;
        public final boolean blocked;

        public CheckResult(String text, boolean blocked) {
            this.text = text;
            this.blocked = blocked;
        }
    }

    /** A user other than the room's host was followed (or is a friend) after a card or a gift. */
    public static class GiftSentEvent {
        public final boolean followed;
        public final String uid;
        public final String nickname;

        public GiftSentEvent(boolean followed, String uid, String nickname) {
            this.followed = followed;
            this.uid = uid;
            this.nickname = nickname;
        }
    }
}
