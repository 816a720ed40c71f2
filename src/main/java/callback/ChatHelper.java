package callback;

/**
 * The letter chat view as its gift panel fragment holds it (ChatFragment.helper): asked to refresh the quick
 * gift list.
 */
public interface ChatHelper {
    void refreshGiftList();
}
