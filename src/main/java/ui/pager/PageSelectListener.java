/*
 * Shares currentPage with BulletinPagerDialog, reading it to find the dot to switch off and
 * writing the new position back; scroll callbacks do nothing.
 */
package ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.bulletin2.BulletinPagerDialog;

/**
 * 公告信息进行页签切换的监听
 * 当用户切换页面之后, 将上一个选中的圆点状态改为不可用, 并且将当前选中的位置的元素状态改为可用
 */
public class PageSelectListener implements ViewPager.OnPageChangeListener {
    public final BulletinPagerDialog dialog;

    public PageSelectListener(BulletinPagerDialog dialog){
        this.dialog = dialog;
    }

    /**
     * 当页面（position）选中时, 该方法会进行回调
     */
    @Override
    public void onPageSelected(int position) {
        // Nothing changes, not even currentPage, while the indicator row is not visible; the row
        // needs one child per page, since getChildAt(position) is used without a bounds check.
        if (dialog.indicatorLayout.getVisibility() == View.VISIBLE) {
            dialog.indicatorLayout.getChildAt(dialog. currentPage).setEnabled(false);
            dialog.indicatorLayout.getChildAt(position).setEnabled(true);
            dialog.currentPage=position;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { }

    @Override
    public void onPageScrollStateChanged(int arg0) { }
}
