package app.live.room;

import android.widget.TextView;

/**
 * The live room chat: the chat room the room's chat is in, the room's chat controller, and the events that the room, the anchor card and the gift panels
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

    /**
     * The room's chat controller: the host's room activity (live.room) and the viewer's room page (live.room2) each create
     * one for the room they show, register it with their message dispatcher and keep it as chatController/callController;
     * the fields below are the room values they hand it and read back.
     */
    public ChatConfig(boolean live, boolean anchor, boolean imOnline) {
        this.live = live;
        this.anchor = anchor;
        this.imOnline = imOnline;
    }

    /** The room is live (the viewer room's GameItem.isTypeZero(); the host's own room always is). */
    public final boolean live;
    /** The room is the host's own room (the host's room page passes true, the viewer page false). */
    public final boolean anchor;
    /** The room's chat goes through CMIM: the value the rooms also put in useCmim (isImOnline()/isRoomPlaying()). */
    public final boolean imOnline;

    /** The host room's live id (the activity sets it to getLiveId() once the chat is set up). */
    public String liveId;
    /** The host room is streaming: the activity sets it from the room config when the config is for this controller's room. */
    public boolean streaming;
    /** The host room's message view (the room fragment's messageView), handed in when the controller is made. */
    public TextView messageView;
    /** The host room's channel name (the activity's getChannelName()). */
    public String channelName;
    /**
     * The three values the host room puts in the stop message it sends when the live ends (LiveVideoStopMsgContent's name,
     * logo and message slots); the message is sent to receiverId.
     */
    public String senderId;
    public String senderName;
    public String receiverId;
    /** The quality level the host picked (1..3; the activity's onQualitySelected writes it and getQualityLevel() reads it). */
    public int qualityLevel;
    /** The host room's audience count (the activity's getAudienceCount()). */
    public int audienceCount;
    /** The most viewers the live had (the live end page shows it). */
    public int maxCount;
    /** The gifts of the live, for the room's message report (AppHelper.reportMessageEvent). */
    public int giftCount;
    /** The remote id the room's message report sends (AppHelper.reportMessageEvent). */
    public long remoteId;

    /** The viewer's account (user id, token, nickname, level) and the room's key, set before connect(). */
    public String userId;
    public String gameKey;
    public String token;
    public String nickname;
    public int level;
    /** When the viewer room connected the chat (System.currentTimeMillis()). */
    public long connectTime;
    /** 1 when the room is a nearby room (NearbyFilter matches it), else 0. */
    public int nearbyFlag;
    /** The viewer room's getRoomType(), set when the chat is set up and again when the room type changes. */
    public int roomType;
    /** Whether the viewer room's bag is valid (the viewer page's isBagValid(roomData)). */
    public boolean bagValid;
    /** The viewer room's viewer count, room name and session type, which the room's chat session callbacks answer. */
    public int viewerCount;
    public String roomName;
    public int sessionType;
    /** The network type from the charge stage (1..3; the viewer page's applyNetworkState). */
    public int networkType;
    /**
     * The chat replay's place in the room's chat history: cursor is the positions array ChatHistoryListResult.getPosInArray
     * fills (its third slot is the next index, as ChatHistoryReader.counters), position the index the replay reached.
     */
    public int[] cursor = new int[3];
    public int position;
    /** The viewer room's app id (GameItem.appId), set with the room's key by setRoom. */
    public String appId;

    public long getRemoteId() {
        return remoteId;
    }

    /** The room the chat is for: the room's app id and key (the viewer page passes roomData.appId, roomData.gameKey). */
    public void setRoom(String appId, String gameKey) {
        this.appId = appId;
        this.gameKey = gameKey;
    }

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

    /** The room's time value posted when a room timer runs out (the room's delayed time task: kind 1 the start value, kind 3 the end value). */
    public static class TimeEvent {
        public final int time;
        public final int kind;

        public TimeEvent(int time, int kind) {
            this.time = time;
            this.kind = kind;
        }
    }

    /** Posted when the user taps a task of type 3 in the task list while in mode 2 (TaskAdapter; other modes show a toast). */
    public static class ChatEvent {
    }

    /** Posted when the user taps the bubble of a share message in the chat list (BusPostClickListener, StyleThreeBusClickListener). */
    public static class BusEvent {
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
