/*
 * Keeps a block list dialog's tab indicator in step with its ViewPager. On each page selection it
 * records the previous and current tab, slides the indicator by the tab distance when the page
 * really changed, and always restyles the tabs. Scroll and state callbacks are ignored.
 */
package app.letter.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hl.letter.view.dialog.BlockListDialog;

import app.util8.DisplayUtils;

public class BlockListPageListener implements ViewPager.OnPageChangeListener {
    public final BlockListDialog dialog;

    public BlockListPageListener(BlockListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int px) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {
        // pendingTab gets the tab being left before currentTab is overwritten; selecting the same
        // page again skips the animation.
        dialog.pendingTab = dialog.currentTab;
        dialog.currentTab = position;
        if (dialog.pendingTab != position) {
            int delta = position - dialog.pendingTab;
            int indicatorWidth;
            int screenWidth;
            if (dialog.isOwner) {
                // Tab width is the screen width split among the fragments, and non-owners lose
                // 34dp first. With a 1080px screen, 3 fragments and 34dp as 102px, each step is
                // 326px.
                indicatorWidth = DisplayUtils.getScreenWidth() / dialog.fragments.size();
            } else {
                screenWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(34.0F);
                indicatorWidth = screenWidth / dialog.fragments.size();
            }
            // Starts from the current translation, so going from tab 0 to 2 moves two widths right
            // and going from 2 to 0 moves two left, over 250ms.
            dialog.tabAnimator = ObjectAnimator.ofFloat(dialog.indicatorView, View.TRANSLATION_X, new float[]{
                    dialog.indicatorView.getTranslationX(),
                    dialog.indicatorView.getTranslationX() + delta * indicatorWidth
            });
            dialog.tabAnimator.setDuration(250L);
            dialog.tabAnimator.start();
        }
        dialog.updateTabStyles();
    }
}
