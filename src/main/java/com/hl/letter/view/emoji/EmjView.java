/*
 * Builds an emoji panel: a row of tab buttons over a ViewPager whose adapter receives the tabs,
 * the main-thread handler and the click, send and dismiss callbacks. The constructor picks a
 * background color from the theme, creates one tab or two depending on the builder's focusable and
 * touchable flags, and selects the first page. Every page change goes through onPageSelected. It
 * hides the emoji frame on page 1, moves the selected state between tabs and sends a page report.
 * selectedIndex holds the last handled page, so a repeated call for the same page does nothing.
 */
package com.hl.letter.view.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;

import app.util2.Analytics;
import app.emoji.EmjRepeatClickHandler;
import app.emoji.listener.EmjCallback;
import app.emoji.listener.EmojiBackspaceListener;
import app.emoji.listener.EmojiClickListener;
import app.emoji.listener.EventCallback;
import app.emoji.listener.RepeatClickListener;
import provider.PlaybackController;
import app.report4.AppUtils;
import app.strings.StringLookup;
import app.util2.AppPrefs;
import app.widget5.EmojiViewPager;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public final class EmjView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Works out to 500 ms. It is passed together with 50 to the RepeatClickListener on the emoji
     * frame.
     */
    public static final long CLICK_DEBOUNCE_MS = TimeUnit.SECONDS.toMillis(1) / 2;


    /**
     * Index i of this array is the tab for pager page i. TabClickListener and onPageSelected both
     * depend on that match.
     */
    public final ImageButton[] tabButtons; //tab栏table

    public final FrameLayout emojiPanel;
    public final EmojiViewPager viewPager; //表情承载viewPager
    public PlaybackController dataSource;
    public boolean gifTabEnabled;

    public EmojiBackspaceListener backspaceListener; //删除事件监听器
    /**
     * Starts at -1 so the first onPageSelected call always runs; it is also the reason for the
     * bounds check before deselecting.
     */
    public int selectedIndex = -1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EmjView(Context context,
                   EmojiClickListener callback,
                   EventCallback emojiSender,
                   @NonNull EmojiPopup.Builder attrHolder, EmjCallback dismissCallback, PlaybackController dataSource) {
        super(context);
        AppPrefs.isAutoPlayEnabled();
        View rootView = inflate(context, R.layout.yyzz, this);
        TypedValue panelTheme = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.ssdd, panelTheme, true);
        // A theme attribute that points to a resource is read as a color resource; otherwise its
        // data field already holds the color.
        int panelBackground = (panelTheme.resourceId != 0)
                ? ContextCompat.getColor(context, panelTheme.resourceId)
                : panelTheme.data;
        // A zero result, whether from an unresolved attribute or a transparent value, falls back
        // to the fixed panel color.
        if (panelBackground == 0) {
            panelBackground = ContextCompat.getColor(context, R.color.aaaatt);
        }
        setBackgroundColor(panelBackground);
        TypedValue tabTheme = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.llll, tabTheme, true);

        viewPager = (EmojiViewPager) rootView.findViewById(R.id.bbhhoo);
        emojiPanel = (FrameLayout) rootView.findViewById(R.id.bbrrvv);
        LinearLayout tabLayout = (LinearLayout) rootView.findViewById(R.id.bbhhpp);

        viewPager.addOnPageChangeListener(this);
        // Two tabs when either flag is set, otherwise one. If both flags are set, focusable
        // decides the second tab's icon and id; for example, focusable false and touchable true
        // gives a second tab with id wwdd.
        tabButtons = new ImageButton[attrHolder.focusable || attrHolder.touchable ? 2 : 1];
        tabButtons[0] = createTabButton(context, R.drawable.aaoomm, tabLayout, R.id.vvtt);
        if (attrHolder.focusable || attrHolder.touchable) {
            if (attrHolder.focusable) {
                tabButtons[tabButtons.length - 1] = createTabButton(context, R.drawable.aaoonn, tabLayout, R.id.vvww);
            } else {
                tabButtons[tabButtons.length - 1] = createTabButton(context, R.drawable.ccoomm, tabLayout, R.id.wwdd);
            }
            tabLayout.setVisibility(VISIBLE);
        } else {
            // With a single tab there is nothing to switch between, so the tab row is hidden.
            tabLayout.setVisibility(GONE);
        }
        this.dataSource = dataSource;
        // Only touchable panels report page 1 (see reportPage).
        gifTabEnabled = attrHolder.touchable;
        for (int i = 0; i < tabButtons.length; i++) {
            // Each listener captures its own index, so a click moves the pager to that tab's page.
            tabButtons[i].setOnClickListener(new TabClickListener(viewPager, i));
        }
        emojiPanel.setOnTouchListener(new RepeatClickListener(CLICK_DEBOUNCE_MS, 50,
                new EmjRepeatClickHandler(this)));
        viewPager.setAdapter(new EmjPagerAdapter(callback,
                emojiSender,
                tabButtons,
                mainHandler,
                attrHolder.focusable, attrHolder.touchable, dismissCallback, dataSource));
        // Page 1 opens first only when touchable and the data source says it is ready. Because of
        // the short-circuit, dataSource is dereferenced only when touchable, and then it must be
        // non-null.
        int defaultPage = (attrHolder.touchable && dataSource.isReady()) ? 1 : 0;
        viewPager.setCurrentItem(defaultPage);
        // Called directly so that tab state and the report are applied during construction. If the
        // pager listener also fires for the same page, the selectedIndex check makes that call a
        // no-op.
        onPageSelected(defaultPage);
    }

    /**
     * Inflates without attaching (false), so the id and icon are set before addView appends the
     * tab. Tabs therefore appear in the order this method is called.
     */
    public final ImageButton createTabButton(Context context, int resource, ViewGroup tabLayout, int id) {
        ImageButton imageButton = (ImageButton) LayoutInflater.from(context).inflate(R.layout.zzaa, tabLayout, false);
        imageButton.setId(id);
        imageButton.setImageDrawable(AppCompatResources.getDrawable(context, resource));
        tabLayout.addView(imageButton);
        return imageButton;
    }



    /**
     * Only page 0, and page 1 when gifTabEnabled, are reported. The session id is added only if
     * dataSource is set; if a JSONException occurs, parma stays empty and the report is still
     * sent.
     */
    public final void reportPage(int pos) {
        if (pos == 0) {
            String key = StringLookup.decode("", "");
            String id = StringLookup.decode("", "");
            JSONObject json = new JSONObject();
            String parma = "";
            try {
                if (dataSource != null) {
                    json.put(StringLookup.decode("", ""), dataSource.getSessionId());
                }
                parma = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUtils.reportThreeFields(key, id, parma);
        } else if (pos == 1 && gifTabEnabled) {
            String key = StringLookup.decode("", "");
            String id = StringLookup.decode("", "");
            JSONObject json = new JSONObject();
            String parma = "";
            try {
                if (dataSource != null) {
                    json.put(StringLookup.decode("", ""), dataSource.getSessionId());
                }
                parma = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUtils.reportThreeFields(key, id, parma);
        }
    }

    /**
     * 获得当前位置
     */
    public int getCurrentItem() {
        // Returns 0 when there is no pager.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Re-selecting the current page is ignored, which prevents duplicate reports when this is
        // called both directly and by the pager.
        if (selectedIndex != i) {
            // Page 1 hides the emoji frame that carries the repeat-touch handler; every other page
            // shows it.
            if (1 == i) {
                emojiPanel.setVisibility(GONE);
            } else {
                emojiPanel.setVisibility(VISIBLE);
            }
            if (selectedIndex >= 0 && selectedIndex < tabButtons.length) {
                tabButtons[selectedIndex].setSelected(false);
            }
            // i is used without a bounds check, so the adapter must never select a page index at
            // or beyond tabButtons.length.
            tabButtons[i].setSelected(true);
            selectedIndex = i;
            reportPage(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 设置当前位置
     */
    public void setCurrentItem(int pageIndex) {
        if (this.viewPager != null) {
            // Indices outside the tab range are silently ignored, and the pager is not moved.
            boolean inRange = pageIndex >= 0 && this.tabButtons != null && pageIndex < tabButtons.length;
            if (inRange) {
                this.viewPager.setCurrentItem(pageIndex);
                onPageSelected(pageIndex);
            }
        }
    }

    /**
     * 设置删除事件监听器
     *
     * @param clickListener 监听器
     */
    public void setOnEmjBackspaceClickListener(@Nullable EmojiBackspaceListener clickListener) {
        // Stores the listener; passing null clears it.
        this.backspaceListener = clickListener;
    }

    /**
     * Only moves the pager. The tab highlight and page report follow through onPageSelected,
     * because the view is registered as the pager's page-change listener.
     */
    public class TabClickListener implements OnClickListener {

        public final ViewPager viewPager;
        public final int pageIndex;

        public TabClickListener(ViewPager viewPager, int pageIndex) {
            this.viewPager = viewPager;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onClick(View v) {
            this.viewPager.setCurrentItem(pageIndex);
            int id = v.getId();
            // The first tab and the focusable second tab send different analytics codes; the wwdd
            // tab sends none.
            if (R.id.vvtt == id) {
                Analytics.reportEvent(8004);
            } else if (R.id.vvww == id) {
                Analytics.reportEvent(8005);
            }
        }
    }


}
