/*
 * Single-method callback that receives a GameBaseDialog instance.
 */
package game;

import com.hl.game.GameBaseDialog;

public interface DialogCallback {
    void onDialogShown(GameBaseDialog dialog);
}
