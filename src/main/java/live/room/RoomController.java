package live.room;

/** The live room's controller, told when the room's hint panel has been hidden (PendingActionRunnable, kind 10). */
public interface RoomController {
    void onPanelHidden();
}
