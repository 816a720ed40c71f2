/*
 * Shows the chat tab screen's right icon only while page index 1 is selected; pages 0, 2 or any
 * other index hide it with GONE.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import app.invite.ChatTabActivity;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    public final ChatTabActivity owner;

    public TabPageListener(ChatTabActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            this.owner.right_icon.setVisibility(android.view.View.VISIBLE);
        } else {
            this.owner.right_icon.setVisibility(android.view.View.GONE);
        }
    }
}
