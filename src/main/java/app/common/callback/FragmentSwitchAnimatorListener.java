/*
 * Runs when the final scroll animation of a pick ends. It records where the scroll landed, clears
 * the betting flag and, while the activity is alive, opens a result dialog. With a betCount of 1
 * it shows a DetailDialog for the single chosen item; any other count shows a GoodsPickerDialog
 * with all selected items and the fragment's currency.
 */
package app.common.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.cardfeed.DetailDialog;
import app.cardfeed.GoodsPickerDialog;
import app.common.util.StringHelper;
import app.follow.BettingFragment;
import app.follow.entity.NamedItem;

public class FragmentSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final BettingFragment fragment;
    public final int position;
    public final NamedItem item;

    public FragmentSwitchAnimatorListener(BettingFragment fragment, int position, NamedItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both fields are reset before the alive check, so the fragment leaves the betting state
        // even when no dialog is shown.
        fragment.animStart = position;
        fragment.betting = false;
        // The dialog is only shown while the activity is alive.
        if (fragment.isActivityAlive()) {
            if (fragment.betCount == 1)
                new DetailDialog(item, fragment.currency, fragment).show2(
                        fragment.getChildFragmentManager(), StringHelper.convert("", ""));
            else
                new GoodsPickerDialog(fragment.selectedItems, fragment.currency, fragment)
                        .show2(fragment.getChildFragmentManager(), StringHelper.convert("", ""));
        }
    }
}
