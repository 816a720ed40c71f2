package popup;

import java.util.LinkedList;

import app.dialog4.GameInfoDialog;
import app.ui8.RestartCallback;
import live.room.GameItem;

/**
 * The game-info dialogs waiting their turn in a game room: when one closes, GameInfoDialog shows the next
 * (with the room and restart callback it had); a restart from the result dialog drops the waiting ones.
 */
public class DialogQueue {
    public final LinkedList<GameInfoDialog> queue = new LinkedList<>();

    public void next(GameItem roomInfo, RestartCallback callback) {
        GameInfoDialog dialog = queue.poll();
        if (dialog == null) {
            return;
        }
        if (dialog.roomInfo == null) {
            dialog.roomInfo = roomInfo;
        }
        dialog.callback = callback;
        dialog.queue = this;
        dialog.showDialog();
    }
}
