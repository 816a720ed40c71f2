package listeners;

import live.room.GameItem;

/**
 * Told when a replay row of the record list is tapped (LiveReplayAdapter hands it the row's replay).
 */
public interface ReplayClickListener {
    void onItemClick(GameItem item);
}
