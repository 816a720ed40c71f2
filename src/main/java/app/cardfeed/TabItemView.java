/*
 * Shows one tab entry as an icon, a title, a badge and a selection indicator, bound to an
 * ItemListRequest.Item. setData loads the icon, recomputes the badge and sets the title.
 * setSelectedByData compares the index stored by setIndex with the selected index to colour the
 * title and toggle the indicator. The badge rule depends on the item type: type 3 follows
 * DailyStateUtils.isDateChanged, type -10 compares today's formatted date with the last-check day
 * saved in PrefsStore, and any other type shows the badge only when badgeState is 1.
 */
package app.cardfeed;

import app.settings3.PrefsStore;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import app.common.callback.DailyStateUtils;

import java.util.Calendar;

import app.widget5.ServerImageView;

import app.AppRuntime;

import api.listing.ItemListRequest;

import app.format.TextHelper;

public class TabItemView extends FrameLayout {
    public int itemIndex;
    public ItemListRequest.Item itemData;
    public ServerImageView coverImage;
    public LMTextView titleText;
    public View badgeView;
    public View indicatorView;
    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.aauuyy,this);
        coverImage = (ServerImageView) findViewById(R.id.ddmm);
        titleText = (LMTextView)findViewById(R.id.ddpp);
		badgeView = findViewById(R.id.ddnn);
		indicatorView = findViewById(R.id.ddoo);
    }

    public ItemListRequest.Item getData() {
        return itemData;
    }

    public int getIndex() {
        return itemIndex;
    }

    public void setData(ItemListRequest.Item data) {
        // A null item is ignored and the previous binding is kept.
        if (data == null) return;
        itemData = data;
        // An empty icon URL skips loading, so the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(itemData.iconUrl)) {
            coverImage.loadUri(Uri.parse(itemData.iconUrl),null);
        }
        updateVisibility();
        titleText.setAppText(itemData.title);
    }

    public void setIndicatorColor(int color) {
        indicatorView.setBackgroundColor(color);
    }

    /**
     * Can be called again on its own to refresh the badge after date or state changes. It does
     * nothing before data is set.
     */
    public void updateVisibility() {
        ItemListRequest.Item d = itemData;
        if (d != null && badgeView != null) {
            if (d.type == 3) {
                if(DailyStateUtils.isDateChanged()) {
					badgeView.setVisibility(View.VISIBLE);
				} else {
					badgeView.setVisibility(View.GONE);
				}
            } else if (d.type == -10) {
				// 当天日期与已保存的日期不同时显示
				if (!VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6).equals(PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_LAST_CHECK_DAY,""))) {
					badgeView.setVisibility(View.VISIBLE);
				} else {
					badgeView.setVisibility(View.GONE);
				}
			} else {
				badgeView.setVisibility(d.badgeState == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }
    /**
     * Must be called before setSelectedByData. The default index is 0, so a tab without an index
     * matches a selection of 0.
     */
    public void setIndex(int i) {
        itemIndex = i;
    }

    public void setSelectedByData(final int data) {
        if (itemIndex == data) {
            // The selected tab gets a fixed colour. Other tabs get the colour resource and hide
            // the indicator.
            titleText.setTextColor(0xff00fdff);
			indicatorView.setVisibility(View.VISIBLE);
        } else {
        	TextHelper.setTextColorRes(R.color.aaaatt,titleText);
			indicatorView.setVisibility(View.GONE);
        }
    }
}
