/*
 * Handles taps on the game grid by fetching the tapped GameInfo from the dialog's adapter and
 * routing it by name. The PK entry is handed to dialog.startRendaBex. The vote entry is started
 * here only when all of these hold: it is in the registry's orderedGameStates, no other game is
 * selected, the listener's room controller has no rendaBex session active or running off-screen,
 * and its rank is 0. A start reports a status event, notifies the listener and refreshes the grid,
 * while any other name is ignored.
 */
package app.game.dialog;

import app.dialog.presenter.RendaBexControl;
import app.live.room.LiveRoomController;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.highlive.live.R;
import com.hl.game.LiveGame;

import app.format.TextHelper;
import app.AppRuntime;
import app.report4.EventReporter;
import util.strings.StringDecoder;

import java.util.Objects;

import game.GameInfo;
import game.GameRegistry;

public class GameItemClickListener implements AdapterView.OnItemClickListener {
    public final GameSelectDialog dialog;

    public GameItemClickListener(GameSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItem returns null for a position past the end of the list, and the null check below
        // turns such a tap into a no-op.
        GameInfo info = (GameInfo) this.dialog.gameAdapter.getItem(position);
        if (info != null) {
            GameSelectDialog dialog = this.dialog;
            Objects.requireNonNull(dialog);
            if (TextUtils.equals(info.name, LiveGame.GAMEPK.getName())) {
                dialog.startRendaBex();
            } else {
                String itemName = info.name;
                LiveGame gameName = LiveGame.VOTE;
                if (TextUtils.equals(itemName, gameName.getName())) {
                    GameRegistry gameData = dialog.gameData;
                    Objects.requireNonNull(gameData);
                    // Only games that GameListCallback placed in orderedGameStates can be started,
                    // so a tap made before the list loads, or on a vote entry missing from the
                    // latest response, does nothing.
                    GameInfo orderedState = gameData.orderedGameStates.get(gameName);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    Objects.toString(orderedState);
                    if (orderedState != null) {
                        LiveGame selectedGame = dialog.gameData.getSelectedGame();
                        // Selection is exclusive: when another game is already selected, the same
                        // toast as below is shown and nothing starts, while reselecting the vote
                        // game passes.
                        if (selectedGame == null || selectedGame == gameName) {
                            GameSelectDialog.OnGameSelectedListener listener = dialog.listener;
                            if (listener != null) {
                                // The cast assumes the listener is a
                                // LiveRoomController.GameSelectedHandler; any other implementation
                                // throws ClassCastException here.
                                RendaBexControl rendaBexControl = ((LiveRoomController.GameSelectedHandler) listener).outer.rendaBexControl;
                                if ((rendaBexControl != null && (rendaBexControl.isActive() || ((LiveRoomController.GameSelectedHandler) listener).outer.rendaBexControl.isNonscreenRunning())) ? true : false) {
                                    TextHelper.showToastApp(R.string.bbiirr, AppRuntime.application, 0);
                                    return;
                                }
                            }
                            // A nonzero rank returns silently, whereas startRendaBex shows a toast
                            // for ranks 10 and 14.
                            if (orderedState.rank == 0) {
                                EventReporter.saveStatus(42, 1, dialog.roomId, 5);
                                GameSelectDialog.OnGameSelectedListener listener2 = dialog.listener;
                                if (listener2 != null) {
                                    ((LiveRoomController.GameSelectedHandler) listener2).onGameSelected(gameName);
                                }
                                // The refresh lets the grid redraw with whatever state
                                // onGameSelected changed.
                                BaseAdapter baseAdapter = dialog.gameAdapter;
                                if (baseAdapter != null) {
                                    baseAdapter.notifyDataSetChanged();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        TextHelper.showToastApp(R.string.bbiirr, AppRuntime.application, 0);
                    }
                }
            }
        }
    }
}
