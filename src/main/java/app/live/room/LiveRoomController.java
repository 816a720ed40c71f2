package app.live.room;

import com.valnelor.video.chat.gamecontainer.presenter.GameContainerPresenter;

/**
 * The live room's listeners that the room hands to its presenters; each keeps the room fragment it answers for.
 */
public class LiveRoomController {

    /**
     * The game container presenter's listener (GameContainerPresenter.setListener): the game data task (app.handlers.TaskRunnable)
     * puts the game's view into the room's flipper decorations through its owner, or takes it out.
     */
    public static class GameContainerListener implements GameContainerPresenter.Callback {
        public final LiveRoomFragment3 owner;

        public GameContainerListener(LiveRoomFragment3 owner) {
            this.owner = owner;
        }
    }
}
