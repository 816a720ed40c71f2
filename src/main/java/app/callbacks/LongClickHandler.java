/*
 * Long-click listener that consumes every long click and ignores the MomentCardView it is given.
 */
package app.callbacks;

import android.view.View;

import app.dynamic.listener.MomentCardView;

public class LongClickHandler implements View.OnLongClickListener{
    public LongClickHandler(MomentCardView task) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
