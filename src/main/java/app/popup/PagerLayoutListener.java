/*
 * One-shot layout listener: on the first global layout it unregisters itself, copies the
 * ViewPager's current page into the tab view and calls PagerTabView.scrollToItem for that page.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

public class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final PagerTabView pager;
	
	public PagerLayoutListener(PagerTabView pager) {
		this.pager = pager;
	}
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
        this.pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        pager.currentItem = pager.viewPager.getCurrentItem();
        PagerTabView.scrollToItem(pager, pager.currentItem, 0);
    }	
}
