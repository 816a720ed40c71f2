/*
 * Mirrors ViewPager changes into fields of ImagePreviewActivity; only page selection does any
 * work, and both scroll callbacks are empty.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

import app.gallery.ImagePreviewActivity;
import util.strings.StringDecoder;

/**
 * 页面选择监听器，用于更新 ImagePreviewActivity 的页码文本和选择按钮的状态。
 */
public class PageSelectionListener implements ViewPager.OnPageChangeListener
{

    public final ImagePreviewActivity owner;


    public PageSelectionListener(ImagePreviewActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPixels)
    {
    }

    @Override
    public void onPageSelected(final int position)
    {
        // The position is zero-based, so selecting page 0 of 5 shows 1, then the StringDecoder
        // string, then 5.
        owner.indexText.setAppText((position + 1) + StringDecoder.decode("", "") + owner.images.size());
        // The button is enabled only while owner.selected contains the image at this position.
        owner.selectButton.setEnabled(owner.selected
                .contains(owner.images.get(position)));
    }

    @Override
    public void onPageScrollStateChanged(final int state)
    {
    }
}
