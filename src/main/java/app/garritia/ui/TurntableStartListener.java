/*
 * Switches the dialog between its two turntables partway through an animation. On the first frame
 * whose int value is from 50 to 60 inclusive, it binds turntable info, sets the notice gifts and
 * refreshes the challenger gifts. After that it ignores every later frame. startedFlag is a
 * one-element array held by reference, so any other holder of that array sees the switch.
 */
package app.garritia.ui;

import android.animation.ValueAnimator;

import app.dordevex.DordeVexDialogFragment;
import app.lucky.GarriTiaAdapter;

public final class TurntableStartListener implements ValueAnimator.AnimatorUpdateListener {
    public final DordeVexDialogFragment fragment;
    public final boolean[] startedFlag;
    public final ValueAnimator animator;

    public TurntableStartListener(DordeVexDialogFragment fragment, boolean[] startedFlag, ValueAnimator animator) {
        this.fragment = fragment;
        this.startedFlag = startedFlag;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        DordeVexDialogFragment fragment = this.fragment;
        boolean[] startedFlag = this.startedFlag;
        ValueAnimator animator = this.animator;

        if (startedFlag[0]) {
            return;
        }

        int value = (int) animator.getAnimatedValue();
        // A window is checked rather than one exact value because frames can skip numbers; for
        // example, 48 followed by 53 still triggers at 53.
        if (value < 50 || value > 60) {
            return;
        }

        startedFlag[0] = true;
        // isSupremeSelected is read before updateTabStyles runs, and that one value picks both the
        // bound info and the notice items.
        boolean isSupreme = fragment.isSupremeSelected();
        fragment.updateTabStyles();
        fragment.bindTurntableInfo(isSupreme ? fragment.defaultInfo : fragment.supremeInfo);
        GarriTiaAdapter noticeAdapter = fragment.noticeAdapter;
        if (noticeAdapter != null) {
            noticeAdapter.setItems(isSupreme ? fragment.supremeGifts : fragment.defaultGifts);
        }
        // The challenger gifts are refreshed from the current fragment's stored gift, with true as
        // the second argument.
        fragment.showChallengerGifts(fragment.currentFragment.getChallengerGift(), true);
    }
}
