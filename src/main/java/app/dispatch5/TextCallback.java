/*
 * Callbacks for a message, an error, dismissal and a game item result.
 */
package app.dispatch5;

import live.room.GameItem;

public interface TextCallback {
    void showMessage(CharSequence msg);

    void dismiss2();

    void onResult(GameItem gameItem);

    void showError(CharSequence msg);
}
