package dialog;

import androidx.viewpager.widget.ViewPager;

import app.pet.listener.RendaBexRankDialog;

/**
 * RendaBexRankDialog's pages: the first page's list is loaded when the dialog opens, the second page's ranking
 * (which only a pull would load otherwise) is loaded when that page is selected.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final RendaBexRankDialog owner;

    public PageChangeListener(RendaBexRankDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            RendaBexRankDialog.loadRanking(owner);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
