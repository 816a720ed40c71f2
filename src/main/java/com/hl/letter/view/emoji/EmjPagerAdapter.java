/*
 * Supplies the pages of the emoji panel to a ViewPager, with one page per entry in pageButtons. At
 * the position held in pageIndexes[1], it builds a GIF grid when gifEnabled is set, or else a
 * keyboard view when kwEnabled is set. Every other page is an emoji grid filled with a fixed set
 * of Emj objects through an EmjItemAdapter. The listener, handler, GIF source, selector and
 * infoProvider from the constructor are passed on to whichever page is built.
 */
package com.hl.letter.view.emoji;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import ui.widget2.KeyboardView;

import app.emoji.listener.EmjCallback;
import app.emoji.listener.EmojiClickListener;
import app.emoji.listener.EventCallback;
import provider.PlaybackController;

public final class EmjPagerAdapter extends PagerAdapter {
    /**
     * Set to {0, 1} in the static block. Only element 1 is read, to pick which position holds the
     * special page.
     */
    public static final int[] pageIndexes;

    public final EmojiClickListener listener;
    public final EventCallback gifSource;
    public final ImageButton[] pageButtons;
    public final Handler handler;
    public final boolean gifEnabled;
    public final boolean kwEnabled;
    public EmjCallback gifSelector;
    public PlaybackController infoProvider;

    public EmjPagerAdapter(EmojiClickListener listener,
                           EventCallback gifSource,
                           ImageButton[] pageButtons,
                           Handler handler,
                           boolean gifEnabled,
                           boolean kwEnabled,
                           EmjCallback gifSelector,
                           PlaybackController infoProvider) {
        this.listener = listener;
        this.gifSource = gifSource;
        this.pageButtons = pageButtons;
        this.handler = handler;
        this.gifEnabled = gifEnabled;
        this.gifSelector = gifSelector;
        this.kwEnabled = kwEnabled;
        this.infoProvider = infoProvider;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the number of page buttons, and a null array gives no pages.
        return pageButtons == null ? 0 : pageButtons.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout v;
        // gifEnabled is checked first, so when both flags are set, position 1 shows the GIF grid
        // and the keyboard is never built.
        if (this.gifEnabled && position == pageIndexes[1]) {
            v = new GifGridView(container.getContext());
            ((GifGridView) v).setup(gifSource, handler, gifSelector);
        } else if (this.kwEnabled && position == pageIndexes[1]) {
            v = new KeyboardView(container.getContext());
            ((KeyboardView) v).setup(handler, infoProvider);
        } else {
            v = new EmjGridView(container.getContext());
            // Each emoji gets a code point and an index. The indices skip some numbers (5 is
            // followed by 7), so they are not array positions. EmjItemAdapter reports the list
            // position separately.
            Emj[] emojis = new Emj[]{new Emj(0x1F603, 1), new Emj(0x1F604, 2), new Emj(0x1F601, 3),
                    new Emj(0x1F606, 4), new Emj(0x1F605, 5),
                    new Emj(0x1F602, 7), new Emj(0x1F642, 8), new Emj(0x1F609, 9),
                    new Emj(0x1F60A, 10), new Emj(0x1F607, 11), new Emj(0x1F60D, 12),
                    new Emj(0x1F618, 14), new Emj(0x1F617, 16), new Emj(0x1F61A, 17),
                    new Emj(0x1F619, 18), new Emj(0x1F60B, 19), new Emj(0x1F61B, 21),
                    new Emj(0x1F61C, 22), new Emj(0x1F61D, 23), new Emj(0x1F611, 25),
                    new Emj(0x1F636, 26), new Emj(0x1F60F, 27), new Emj(0x1F612, 30),
                    new Emj(0x1F62C, 31), new Emj(0x1F60C, 33), new Emj(0x1F614, 34),
                    new Emj(0x1F62A, 35), new Emj(0x1F634, 36), new Emj(0x1F637, 37),
                    new Emj(0x1F635, 38), new Emj(0x1F615, 40), new Emj(0x1F61F, 41),
                    new Emj(0x1F641, 42), new Emj(0x1F62F, 44), new Emj(0x1F633, 45),
                    new Emj(0x1F628, 46), new Emj(0x1F630, 47), new Emj(0x1F625, 54),
                    new Emj(0x1F62D, 59), new Emj(0x1F631, 60), new Emj(0x1F616, 61),
                    new Emj(0x1F623, 62), new Emj(0x1F61E, 63), new Emj(0x1F613, 64),
                    new Emj(0x1F629, 65), new Emj(0x1F62B, 66), new Emj(0x1F624, 68),
                    new Emj(0x1F621, 69), new Emj(0x1F620, 70), new Emj(0x1F608, 71),
                    new Emj(0x1F47F, 72), new Emj(0x1F4A9, 74), new Emj(0x1F479, 75),
                    new Emj(0x1F47A, 76), new Emj(0x1F47D, 77), new Emj(0x1F47E, 78),};
            EmjItemAdapter adp = new EmjItemAdapter(v.getContext(), emojis, listener, infoProvider);
            ((EmjGridView) v).recyclerView.setAdapter(adp);
        }
        // The page view is added to the container and returned as its key object. isViewFromObject
        // compares that key with the view, and destroyItem removes the view.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    static {
        pageIndexes = new int[]{0, 1};
    }
}
