/*
 * Single-method listener through which a GameItem and an int gameNum are handed back to the code
 * that registered it.
 */
package app.dialog.callback;

import live.room.GameItem;

public interface ResultCallback {
    void onResult(GameItem gameItem, int gameNum);
}
