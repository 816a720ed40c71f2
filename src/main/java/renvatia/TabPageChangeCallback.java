/*
 * Reacts to page changes in the dialog's ViewPager2. On each selection it reloads the anchor image
 * from an empty string, records the page in selectedTab and restyles the tabs. On page 1 it hides
 * the cover, anchor image and back button, and on any other page it shows them.
 */
package renvatia;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import gift.panel.GiftPanelDialog;

public class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final GiftPanelDialog host;

    public TabPageChangeCallback(GiftPanelDialog host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        host.anchorImage.loadImageFromString("", -1, null, false);
        // selectedTab is set before updateTabStyle runs; NextPageClickListener and
        // PrevPageClickListener also check it.
        host.selectedTab = position;
        host.updateTabStyle();
        if (position == 1) {
            host.coverImage.setVisibility(View.GONE);
            host.anchorImage.setVisibility(View.GONE);
            host.backButton.setVisibility(View.GONE);
        } else {
            host.coverImage.setVisibility(View.VISIBLE);
            host.anchorImage.setVisibility(View.VISIBLE);
            host.backButton.setVisibility(View.VISIBLE);
        }
    }
}
