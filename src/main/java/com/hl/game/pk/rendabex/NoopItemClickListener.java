/*
 * Click listener that ignores its clicks; NewPkRankAdapter puts one on each row's avatar.
 */
package com.hl.game.pk.rendabex;

import android.view.View;

public class NoopItemClickListener implements View.OnClickListener {

    public NoopItemClickListener(NewPkRankAdapter adapter) {
    }
    @Override
    public void onClick(View view) {
        // Does nothing.
    }
}
