/*
 * Receives the answer to the ItemListRequest that the dialog sends in onCreate, and posts all of
 * its work to the dialog's main-looper handler so views are touched on the UI thread. On success
 * (code 1 with a non-null result) it appends the items to dialog.games and rebuilds
 * orderedGameStates by copying server fields onto the registry's own GameInfo objects. It then
 * reloads the adapter from the registry and may auto-start the PK game. Any other result shows a
 * toast and dismisses the dialog, and the loading view is hidden in both cases.
 */
package app.game.dialog;

import app.AppRuntime;
import app.list.ItemListRequest;
import app.listener2.Callback;
import app.report4.EventReporter;
import app.util8.ToastCompat;

import app.format.TextHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.LiveGame;

import java.util.List;

import game.GameInfo;
import game.GameRegistry;

public class GameListCallback implements Callback {
    public final GameSelectDialog dialog;

    public GameListCallback(GameSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int resultCode, Object param) {
        final int code = resultCode;
        final Object itemListResultObj = param;
        this.dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && itemListResultObj != null) {
                    ItemListRequest.ItemListResult result = (ItemListRequest.ItemListResult) itemListResultObj;
                    // addAll appends, so a repeated callback on the same dialog adds the same
                    // items again, whereas orderedGameStates is rebuilt from scratch below.
                    GameListCallback.this.dialog.games.addAll(result.items);

                    GameSelectDialog dialog = GameListCallback.this.dialog;
                    GameRegistry gameRegistry = dialog.gameData;
                    List<GameInfo> games = dialog.games;

                    // Clearing first makes the map hold only games enabled in this response, so a
                    // game that is absent or disabled here can no longer be started by the click
                    // listener or by startRendaBex.
                    gameRegistry.orderedGameStates.clear();
                    if (games != null) {
                        String query = "";
                        for (int i = 0; i < games.size(); i++) {
                            GameInfo info = games.get(i);
                            if (info != null && info.enabled) {
                                // A name with no LiveGame constant leaves gameEnum null.
                                LiveGame gameEnum = LiveGame.getGameForName(info.name);
                                TextHelper tmpBuilder = null;
                                if (gameEnum != null) {
                                    query = tmpBuilder.newBuilder(query).append(StringDecoder.decode("", "")).append(gameEnum.getType()).toString();
                                }
                                // Only games the registry already knows in gameStates are updated,
                                // and any other server entry is dropped. The server object is not
                                // stored; its priority, rank, level and points are copied onto the
                                // registry's instance, which is then put in the ordered map.
                                GameInfo sGameInfo = gameRegistry.gameStates.get(gameEnum);
                                if (sGameInfo != null) {
                                    sGameInfo.priority = info.priority;
                                    sGameInfo.rank = info.rank;
                                    sGameInfo.level = info.level;
                                    sGameInfo.points = info.points;
                                    gameRegistry.orderedGameStates.put(gameEnum, sGameInfo);
                                }
                            }
                        }
                    }

                    dialog = GameListCallback.this.dialog;
                    // The grid shows the registry's getGameList rather than dialog.games, and
                    // setItems also drops the PK entry when its rank is 0.
                    dialog.gameAdapter.setItems(dialog.gameData.getGameList());
                    dialog = GameListCallback.this.dialog;
                    if (dialog.isShowing() && dialog.gameAdapter != null) {
                        dialog.gameAdapter.notifyDataSetChanged();
                    }
                    EventReporter.saveStatus(42, 0, GameListCallback.this.dialog.roomId, 0);
                    dialog = GameListCallback.this.dialog;
                    // Auto-start requires that the dialog was opened with autoStart and a gameType
                    // equal to the PK type. It runs only after orderedGameStates is filled,
                    // because startRendaBex returns early when PK is missing from that map.
                    if (dialog.autoStart && dialog.gameType > 0 && dialog.autoStart && dialog.gameType == LiveGame.GAMEPK.getType()) {
                        dialog.startRendaBex();
                    }
                } else {
                    // This branch is reached for any code other than 1 or for a null result.
                    ToastCompat.showResToast(AppRuntime.application, R.string.eessnn, 0);
                    if (GameListCallback.this.dialog.isShowing()) {
                        GameListCallback.this.dialog.dismiss();
                    }
                }
                GameSelectDialog dialog = GameListCallback.this.dialog;
                int i = GameSelectDialog.initialFlag;
                // setLoadingVisible does nothing once the dialog is dismissed, for example after
                // the failure branch above.
                dialog.setLoadingVisible(false);
            }
        });
    }
}
