/*
 * Keeps a tab dialog's indicator in step with its ViewPager. On each page selection it records the
 * previous and new tab, slides the divider and restyles the tabs.
 */
package wi;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hl.user.bag.dialog.LMProExchangeOrGiveDialog;

public class DialogPageListener implements ViewPager.OnPageChangeListener
{
    public final LMProExchangeOrGiveDialog dialog;

    public DialogPageListener(LMProExchangeOrGiveDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        LMProExchangeOrGiveDialog d = this.dialog;
        d.tabIndex = d.selectedTab;
        d.selectedTab = position;

        // The divider moves one contentWidth per tab crossed, starting from its current offset,
        // over 200 ms. For example, going from tab 0 to tab 2 with contentWidth 120 adds 240.
        // Reselecting the same page skips the animation but still restyles the tabs.
        int oldPos = d.tabIndex;
        if (oldPos != position)
        {
            d.animator = ObjectAnimator.ofFloat(d.divider, View.TRANSLATION_X, d.divider.getTranslationX(), d.divider.getTranslationX()
                    + (position - oldPos) * d.contentWidth);
            d.animator.setDuration(200);
            d.animator.start();
        }
        d.updateTabStyles();
    }
}
