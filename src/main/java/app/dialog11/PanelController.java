package app.dialog11;

/**
 * A room's pop-up panel of cells (a {@link PanelManager}), as the room fragment holds it.
 */
public interface PanelController {
}
