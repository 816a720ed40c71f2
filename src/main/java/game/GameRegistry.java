/*
 * Keeps per-game info keyed by LiveGame in two maps: a HashMap filled by the constructor, and a
 * LinkedHashMap that the list and selection methods read in insertion order. The constructor
 * registers GAMEPK with a title taken from string resources. It sets the game's locked flag from a
 * stored boolean setting.
 */
package game;

import app.AppRuntime;

import com.highlive.live.R;
import com.hl.game.LiveGame;

import app.settings3.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class GameRegistry {

    public HashMap<LiveGame, GameInfo> gameStates = new HashMap<>();
    public HashMap<LiveGame, GameInfo> orderedGameStates = new LinkedHashMap<>();

    public GameRegistry() {
        LiveGame game = LiveGame.GAMEPK;
        String desc = StringDecoder.decode("", "");
        String title = ResourceHelper.getInstance().getString(R.string.ggccll);
        GameInfo info = new GameInfo();
        info.name = game.getName();
        info.description = desc;
        info.title = title;
        gameStates.put(game, info);

        // The setting defaults to false, so the game stays locked until the setting has been
        // stored as true.
        boolean enable = PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.GAME_SETTING_KEY, false);
        if (enable) {
            info.locked = false;
        } else {
            info.locked = true;
        }

    }

    /**
     * The list is new on each call but holds the same GameInfo objects, so changing an item
     * changes the registry's entry.
     */
    public List<GameInfo> getGameList() {
        ArrayList<GameInfo> l = new ArrayList<>();
        Iterator iterator = orderedGameStates.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<LiveGame, GameInfo> entryPair = (Map.Entry<LiveGame, GameInfo>) iterator.next();
            l.add(entryPair.getValue());

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            entryPair.getValue().toString();
        }

        return l;
    }

    /**
     * Returns the first game in insertion order whose priority is 1. It returns null when no game
     * matches or the map is empty.
     */
    public LiveGame getSelectedGame() {
        for (Iterator<LiveGame> iterator = orderedGameStates.keySet().iterator(); iterator.hasNext(); ) {
            LiveGame g = iterator.next();
            if (orderedGameStates.get(g).priority == 0x01) {
                return g;
            }
        }
        return null;
    }
}
