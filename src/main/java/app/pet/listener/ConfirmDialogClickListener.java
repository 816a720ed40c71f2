/*
 * Handles clicks on the random-match button: it switches the owner into random-battle mode and
 * closes the owner's battle dialog.
 */
package app.pet.listener;

import android.view.View;

import app.live.room.ShareStateListener;

/**
 * 随机匹配按钮点击事件
 */

public class ConfirmDialogClickListener implements View.OnClickListener {

    public final PkBattleDialog dialog;

    public ConfirmDialogClickListener(PkBattleDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PkBattleDialog.DialogCallback callback = dialog.callback;
        if (callback != null)
        {
            // The callback must be a ShareStateListener; the dialog clears its callback in
            // onEnter, and after that clicks do nothing.
            ShareStateListener listener = (ShareStateListener) callback;
            listener.owner.setRandomBattle(true);
            listener.owner.battleDialog.dismiss();
        }
    }
}
