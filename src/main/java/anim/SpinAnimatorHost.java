package anim;

import android.animation.ObjectAnimator;

import checkin.reward.data.CheckinRewardGroup;

import java.util.List;

/**
 * The check-in list (CheckInListAdapter, CheckInListAdapterB) as DailyCheckInLMDialog drives it: it takes the reward
 * groups with the day reached, and hands out the spin animators of its items so that the dialog can stop them.
 */
public interface SpinAnimatorHost {
    void updateItems(List<CheckinRewardGroup> items, int position);

    ObjectAnimator getSpinAnimator();

    ObjectAnimator getSecondSpinAnimator();

    ObjectAnimator getThirdSpinAnimator();
}
