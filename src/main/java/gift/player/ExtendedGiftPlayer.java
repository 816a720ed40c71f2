/*
 * A VvGiftPlayer that also keeps a GiftPlayer reference in its slot field.
 */
package gift.player;

public class ExtendedGiftPlayer extends VvGiftPlayer {

    public GiftPlayer slot;

    public ExtendedGiftPlayer(boolean enabled, GiftEventListener listener) {
        super(enabled, listener);
    }
}
