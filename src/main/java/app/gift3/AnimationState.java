/*
 * Bundles the animator set, a second value animator, a step counter starting at 0 and a gift item
 * for one CellPanel; only the panel is set here.
 */
package app.gift3;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.dialog11.CellPanel;
import app.chat.model.ItemInfo;

public class AnimationState {
    public AnimatorSet animatorSet;
    public ValueAnimator valueAnimator2;
    public int animationStep = 0;
    public CellPanel cellPanel;
    public ItemInfo gift;

    public AnimationState(CellPanel panel){
        this.cellPanel = panel;
    }
}
