package room;

/** The live room page's parts that the room's presenters hand on to. */
public class LiveRoomPage {

    /** The sticker presenter's listener that lets touches through the room's input while a sticker is moved (StickerUpPresenter). */
    public interface LiveRoomHandler {
        void hideInputTransparent();

        void showInputTransparent();
    }
}
