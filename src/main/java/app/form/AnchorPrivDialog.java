/*
 * Dialog that shows an anchor's privileges, or an empty state when there are none. onCreate2
 * splits privData.privInfos into pages of up to three for a ViewPager. With more than one page it
 * also adds one dot indicator per page and queues an auto-advance message to autoScrollHandler,
 * which moves the pager forward and wraps to the first page. The empty state takes its background,
 * icon and text from FollowConstants, keyed by privData.status. onStop starts a rotation animator
 * on the spinner view, onDestroy cancels it, and the confirm button dismisses the dialog.
 */
package app.form;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.bridge2.FollowConstants;
import app.live.ui5.PagerChangeListener;
import app.live.ui5.PopupRotationListener;
import app.format.TextHelper;
import app.widget5.BitmapSafeImageView;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

public class AnchorPrivDialog extends LMDialogProxy implements View.OnClickListener {

    /**
     * Used to create the indicator dots and to inflate each pager page.
     */
    public Context context;
    /**
     * Read without a null check in onCreate2, so it must be set before the dialog is created.
     */
    public AnchorPrivData privData;
    public LMTextView titleText;
    public View spinnerView;
    public ValueAnimator rotateAnimator;
    public ViewPager pager;
    public ViewGroup indicatorContainer;
    public PrivPagerAdapter pagerAdapter;
    /**
     * onCreate2 makes exactly one of these two visible, depending on whether any privileges exist.
     */
    public View emptyView, contentView;
    public View emptyBackground;
    public BitmapSafeImageView emptyImage;
    public LMTextView emptyText;

    public AnchorPrivDialog(Context context, AnchorPrivData data) {
        super(context);
        this.context = context;
        this.privData = data;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.dialog_anchor_priv, -1, -2);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCancelable(true);
        params.dimAmount = 0.0f;
        return params.build();
    }

    @Override
    public void onCreate2() {
        titleText = (LMTextView) findViewById2(R.id.anchor_priv_title);
        spinnerView = findViewById2(R.id.rotate_light);
        pager = (ViewPager) findViewById2(R.id.anchor_priv_pager);
        pager.addOnPageChangeListener(new PagerChangeListener(this));
        pagerAdapter = new PrivPagerAdapter();
        pager.setAdapter(pagerAdapter);
        indicatorContainer = (ViewGroup) findViewById2(R.id.anchor_priv_indicator);
        ((LMTextView) findViewById2(R.id.anchor_priv_confirm)).setOnClickListener(this);
        emptyView = findViewById2(R.id.anchor_priv_empty);
        contentView = findViewById2(R.id.anchor_priv_content);
        emptyBackground = findViewById2(R.id.anchor_priv_empty_bg);
        emptyImage = (BitmapSafeImageView) findViewById2(R.id.anchor_priv_empty_icon);
        emptyText = (LMTextView) findViewById2(R.id.anchor_priv_empty_text);
        // The title is anchor_priv_title_format filled with privData.status.
        titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.anchor_priv_title_format, TextHelper.appendLongAndString(new StringBuilder(), privData.status, "")));
        ArrayList<AnchorPrivData.AnchorPrivInfo> privs = privData.privInfos;
        if (null != privs && !privs.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // three privileges per page
            pageCount = privs.size() / 3 + (privs.size() % 3 == 0 ? 0 : 1);
            List<List<AnchorPrivData.AnchorPrivInfo>> data = new ArrayList<>();
            // Page i holds items from 3i up to, but not including, min(3i + 3, n), so no page is
            // empty. With 7 items the pages are [0,3), [3,6) and [6,7). Each slice is copied into
            // its own list.
            for (int i = 0; i < pageCount; ++i) {
                ArrayList<AnchorPrivData.AnchorPrivInfo> item = new ArrayList<>();
                int from = i * 3;
                int end = from + 3;
                if (end >= privs.size()) {
                    end = privs.size();
                }
                item.addAll(privs.subList(from, end));
                data.add(item);
            }
            indicatorContainer.setVisibility(View.VISIBLE);
            indicatorContainer.removeAllViews();
            // Dots and auto-scroll are used only for more than one page; with one page the
            // indicator container is visible but has no children.
            if (pageCount > 1) {
                for (int i = 0; i < pageCount; ++i) {
                    View indicator = new View(context);
                    indicator.setBackgroundResource(R.drawable.pager_indicator_dot);
                    // Each dot is 4dp square with a 4dp end margin. All start disabled, and the
                    // enabled flag alone marks the current page.
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(4.0f), DisplayUtils.dpToPx(4.0f));
                    lps.setMarginEnd(DisplayUtils.dpToPx(4.0f));
                    indicator.setEnabled(false);
                    indicator.setLayoutParams(lps);
                    indicatorContainer.addView(indicator);
                }
                highlightIndicator(0);
                // Queues one message with what = 1, which advances the pager after 2000 ms.
                autoScrollHandler.sendEmptyMessageDelayed(1, 2000L);
            }
            // The page lists are replaced before notifyDataSetChanged so the pager rebuilds from
            // the new data.
            pagerAdapter.pages.clear();
            pagerAdapter.pages.addAll(data);
            pagerAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            emptyBackground.setBackgroundResource(FollowConstants.getLevelBackground(privData.status));
            emptyBackground.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(FollowConstants.getLevelIcon(privData.status));
            emptyText.setAppText(FollowConstants.getLevelText(privData.status));
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Any earlier animator is released before a new one is built. The new one runs 5000 ms per
     * turn from 0 to 360, restarting 5000 times, and PopupRotationListener receives the updates.
     */
    @Override
    public void onStop() {
        if (spinnerView != null) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
                rotateAnimator.removeAllUpdateListeners();
                rotateAnimator = null;
            }

            rotateAnimator = ValueAnimator.ofInt(0, 360);
            rotateAnimator.setDuration(5000L);
            rotateAnimator.setRepeatCount(5000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            com.android.billingclient.api.c_2.w(rotateAnimator);
            rotateAnimator.addUpdateListener(new PopupRotationListener(this));
            rotateAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator = null;
        }
    }

    /**
     * Set by onCreate2 and stays 0 when there are no privileges.
     */
    public int pageCount = 0;

    /**
     * Enables only the child at index and disables the rest. Index 1 of 3 dots gives off, on, off;
     * an index out of range leaves every dot off.
     */
    public final void highlightIndicator(int index) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            View indicator = indicatorContainer.getChildAt(i);
            indicator.setEnabled(index == i);
        }
    }

    /**
     * Each element of pages is one page of one to three privileges.
     */
    public class PrivPagerAdapter extends PagerAdapter {

        public List<List<AnchorPrivData.AnchorPrivInfo>> pages = new ArrayList<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            List<AnchorPrivData.AnchorPrivInfo> page = pages.get(position);
            // Inflated without a parent and added to the container by hand; destroyItem removes it
            // again. Because the page view itself is the key object, isViewFromObject can compare
            // by identity.
            View pageView = LayoutInflater.from(context).inflate(R.layout.item_anchor_priv_page, null);
            AnchorInfoView privView1 = pageView.findViewById(R.id.anchor_priv_item_first);
            AnchorInfoView privView2 = pageView.findViewById(R.id.anchor_priv_item_second);
            AnchorInfoView privView3 = pageView.findViewById(R.id.anchor_priv_item_third);
            // Two or one items hide the unused slots. Any other size is treated as three, which is
            // correct because slicing never makes a page larger than three or empty.
            if (page.size() == 2) {
                privView3.setVisibility(View.GONE);
                privView2.setVisibility(View.VISIBLE);
                privView2.setupView(page.get(1));
                privView1.setVisibility(View.VISIBLE);
                privView1.setupView(page.get(0));
            } else if (page.size() == 1) {
                privView3.setVisibility(View.GONE);
                privView2.setVisibility(View.GONE);
                privView1.setVisibility(View.VISIBLE);
                privView1.setupView(page.get(0));
            } else {
                privView3.setVisibility(View.VISIBLE);
                privView3.setupView(page.get(2));
                privView2.setVisibility(View.VISIBLE);
                privView2.setupView(page.get(1));
                privView1.setVisibility(View.VISIBLE);
                privView1.setupView(page.get(0));
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Runs on the main looper. Message 1 moves to the next page and wraps past the last one. For
     * example, with 3 pages, current item 2 gives next 3, which is at least 3, so the pager goes
     * to 0.
     */
    public Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                int current = pager.getCurrentItem();
                int next = current + 1;
                if (next >= pager.getAdapter().getCount()) {
                    next = 0;
                }
                pager.setCurrentItem(next);
            }
        }
    };
}
