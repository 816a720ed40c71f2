package vcallseat;

import app.homepage.card.EmojiPreviewController;

/**
 * A user on an audio room's seat, as the gift panel's top list takes it: the seat's user, its index and whether it is taken.
 */
public class SeatUserItem extends EmojiPreviewController {
    public int index;
    public boolean onSeat;
}
