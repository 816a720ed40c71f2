package app.live.room;

import app.live.message.BirthdayAnimController;

/**
 * The live room chat's listeners that the room hands to its controllers; each keeps the room fragment it answers for.
 */
public class LiveChatController {

    /**
     * The birthday animation's callback (BirthdayAnimController.callback): its announcement (AnnounceTask) reaches the
     * room's chat through the room it holds.
     */
    public static class BirthdayAnimListener implements BirthdayAnimController.BirthdayAnimCallback {
        public final LiveRoomFragment3 outer;

        public BirthdayAnimListener(LiveRoomFragment3 outer) {
            this.outer = outer;
        }
    }
}
