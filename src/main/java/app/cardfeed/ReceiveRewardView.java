/*
 * Shows one reward tier as a progress line item, a claim button and a row of reward icons. Callers
 * set castValue and the activity id before setData, because setData compares castValue with the
 * tier's position to pick one of three states: already claimed, claimable or locked. Each state
 * sets the button text and enabled look and the line highlight, and reports its own status code to
 * Analytics. Clicking the enabled button sends a ProfileUpdateRequest through the listener, which
 * must be a DailyConsumerFragment; the fragment's loading dialog is shown and a
 * DailyConsumerCallback receives the result. A click event is reported to Analytics afterwards.
 */
package app.cardfeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.market.fragment.DailyConsumerFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.common.callback.StatusResultCallback;

import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;

import app.follow.entity.RankInfo;
import app.follow.entity.CategoryInfo;

import app.anchor.DailyConsumerCallback;

import analytics.events.Analytics;

import api.listing.ProfileUpdateRequest;

import app.format.TextHelper;
import app.lang.KeyCombiner;

import java.util.List;

/**
 * 奖励领取 View
 */
public class ReceiveRewardView extends RelativeLayout implements View.OnClickListener {
    public SelectableLineItem lineView;
    public LMTextView receiveButton;
    public LinearLayout rewardContainer;
    public CategoryInfo data;
    public LayoutInflater inflater;
    public boolean bottomLineSelected;
    /**
     * Set at the end of the constructor. setData renders only after this is true, and before that
     * it just stores the data.
     */
    public boolean initialized;
    /**
     * Compared with data.position in setData. setCastValue does not re-render, so it must be set
     * before setData.
     */
    public long castValue;
    public boolean limitOver;
    public ReceiveListener receiveListener;
    public String activityId;

    public CategoryInfo getData() {
        return data;
    }

    @Override
    public void onClick(View v) {
        // This id is the receive button found in the constructor.
        if (v.getId() == R.id.aauumm) {
            CategoryInfo d = data;
            if (d == null) return;
            if (receiveListener != null) {
                // The cast means any listener other than a DailyConsumerFragment throws
                // ClassCastException here.
                DailyConsumerFragment fragment = (DailyConsumerFragment) receiveListener;
                if (d != null) {
                    ProgressDialog progressDialog = fragment.loadingDialog;
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    String fragmentActivityId = fragment.activityId;
                    String title = d.title;
                    DailyConsumerCallback callback = new DailyConsumerCallback(fragment, d, this);
                    // The request carries the fragment's activityId, not this view's activityId
                    // field, together with the tier title.
                    ProfileUpdateRequest request = new ProfileUpdateRequest(new StatusResultCallback(callback), fragmentActivityId, title);
                    HttpManager.getInstance().send(request);
                }
            }
            // The click event is reported even when no listener is set. Analytics failures are
            // swallowed so they cannot break the click handling.
            try {
                Analytics.instance.reportClick(castValue,data.position,activityId,data.title,1);
            } catch (Exception ex) {
            }
        }
    }

    public interface ReceiveListener {
    }

    public void setOnReceiveClickListerner(ReceiveListener l) {
        receiveListener = l;
    }

    /**
     * The last row hides its bottom connecting line.
     */
    public void setIsEnd(boolean isEnd) {
        if (isEnd) {
            lineView.setBottomLineVisibility(View.GONE);
        } else {
            lineView.setBottomLineVisibility(View.VISIBLE);
        }
    }

    public ReceiveRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's views as children of this
        // RelativeLayout.
        inflater.inflate(R.layout.aawwkk,this);

        lineView = findViewById(R.id.hhyyff);
        receiveButton = findViewById(R.id.aauumm);
        rewardContainer = findViewById(R.id.aauull);
        initialized = true;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setData(CategoryInfo info) {
        data = info;
        if (initialized && data != null) {
            // The disabled branch of setReceiveButtonEnabled never removes the listener. Clearing
            // it here keeps a rebound view in a disabled state from firing an old click handler.
            receiveButton.setOnClickListener(null);
            // Position 0 gets a fixed label. Otherwise the label is position divided by 1000 using
            // integer division, so 5500 shows as 5, followed by a suffix. The line is highlighted
            // when castValue has reached the position.
            lineView.bindText(data.position == 0 ? KeyCombiner.combine("","") : String.valueOf(data.position/1000) + KeyCombiner.combine("",""),castValue >= data.position);
            // The claimed check comes first, so a claimed tier shows as claimed even when
            // castValue exceeds its position. Status codes are 2 for claimed, 1 for claimable and
            // 3 for locked.
            if (data.expanded) {
                receiveButton.setAppText(R.string.iiaazz);
                setReceiveButtonEnabled(false);
                setLimitOver(true);
                try {
                Analytics.instance.reportStatus(2,castValue,data.position,activityId,data.title);
                } catch (Exception ex) {
                }
            } else if (castValue >= data.position) {
                receiveButton.setAppText(R.string.iiaayy);
                setReceiveButtonEnabled(true);
                setLimitOver(true);
                try {
                Analytics.instance.reportStatus(1,castValue,data.position,activityId,data.title);
                } catch (Exception ex) {
                }
            } else {
                receiveButton.setAppText(R.string.iiaayy);
                setReceiveButtonEnabled(false);
                setLimitOver(false);
                try {
                Analytics.instance.reportStatus(3,castValue,data.position,activityId,data.title);
                } catch (Exception ex) {
                }
            }
            // Old icons are removed first so that rebinding the view does not pile up duplicates.
            rewardContainer.removeAllViews();
            List<RankInfo> children = data.children;
            if (children != null) {
                for (RankInfo rankInfo : children) {
                    // Inflated without a parent, so the item layout's root layout_* attributes are
                    // not applied.
                    View imageView = inflater.inflate(R.layout.aauuxx,null);
                    ServerImageView target = (ServerImageView) imageView.findViewById(R.id.ccccoo);
                    LMTextView textView = (LMTextView)imageView.findViewById(R.id.ccbbyy);
                    LMTextView tagView = (LMTextView)imageView.findViewById(R.id.ccccbb);
                    // Each RankInfo title is parsed and loaded as the icon image URI.
                    target.loadUri(Uri.parse(rankInfo.title),null);
                    textView.setText(KeyCombiner.combine("","") + String.valueOf(rankInfo.start));
                    LoadingImageView loadingImageView = (LoadingImageView)imageView.findViewById(R.id.ccccaa);
                    // When end is 0 or 5, the icon shows the extra image with the count in a
                    // highlight colour. Any other end value hides that image and shows the tag in
                    // grey.
                    if (rankInfo.end == 0 || rankInfo.end == 5) {
                        loadingImageView.setVisibility(View.VISIBLE);
                        loadingImageView.setBackgroundResource(R.drawable.aassbb);
                        tagView.setTextColor(0xffffc714);
                        tagView.setAppText(String.valueOf(rankInfo.count));
                    } else {
                        loadingImageView.setVisibility(View.GONE);
                        tagView.setTextColor(0xff999999);
                        tagView.setAppText(rankInfo.tag);
                    }
                    rewardContainer.addView(imageView);
                }
            }
        }
    }

    public void setCastValue(long value) {
        this.castValue = value;
    }

    public void setBottomLineSelected(boolean selected) {
        bottomLineSelected = selected;
        lineView.setBottomLineSelected(selected);
    }

    /**
     * Sets the top line, bottom line and text highlight together. The call to
     * setBottomLineSelected at the end then restores the stored bottom-line choice, so that choice
     * wins over the value set here.
     */
    public void setLimitOver(boolean selected) {
        limitOver = selected;
        if (selected) {
            lineView.setTopLineSelected(true);
            lineView.setBottomLineSelected(true);
            lineView.bindText(null,true);
        } else {
            lineView.setTopLineSelected(false);
            lineView.setBottomLineSelected(false);
            lineView.bindText(null,false);
        }
        setBottomLineSelected(bottomLineSelected);
    }

    /**
     * The enabled state attaches this view as the click listener. The disabled state only makes
     * the button unclickable and leaves any existing listener in place.
     */
    public void setReceiveButtonEnabled(boolean enabled) {
        if (enabled) {
            TextHelper.setTextColorRes(R.color.aaaatt,receiveButton);
            receiveButton.setBackgroundResource(R.drawable.eeccff);
            receiveButton.setClickable(true);
            receiveButton.setOnClickListener(this);
        } else {
            TextHelper.setTextColorRes(R.color.yyhh,receiveButton);
            receiveButton.setBackgroundResource(R.drawable.bbqqcc);
            receiveButton.setClickable(false);
        }
    }

}
