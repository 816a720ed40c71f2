package app.live.room;

/**
 * The live room chat's events that the anchor card and the gift panels post on the event bus.
 */
public class ChatConfig {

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
