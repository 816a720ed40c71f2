/*
 * Wrap-content popup that lists up to three check-in rewards and appears above an anchor view.
 * bindRewards fills one icon and one text per reward in order and hides the unused trailing slots.
 * showAt first measures the content so it can lift the popup by its own height plus an offset,
 * with the horizontal shift and the gravity chosen by an arrow position code.
 */
package checkin2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;
import app.format.TextHelper;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;
import checkin.reward.data.CheckinRewardGroup;

public class RewardPopup {
    public Context context;
    public View contentView;
    public SafePopupWindow popupWindow;
    public LoadingImageView rewardIcons[] = new LoadingImageView[3];
    public LinearLayout rewardLayout;
    public TextView rewardTexts[] = new TextView[3];

    public RewardPopup(Context cxt) {
        context = cxt;
        contentView = View.inflate(cxt, R.layout.aammii, null);
        // WRAP_CONTENT (-2) in both directions; showAt relies on this to measure the content
        // without constraints.
        popupWindow = new SafePopupWindow(-2, -2);
        popupWindow.setContentView(contentView);
        // A background drawable together with the focusable and outside-touchable flags lets a tap
        // outside close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        LMTextView title = (LMTextView) contentView.findViewById(R.id.aagghh);
        rewardIcons[0] = (LoadingImageView) contentView.findViewById(R.id.aaggdd);
        rewardTexts[0] = (LMTextView) contentView.findViewById(R.id.aaggaa);
        rewardIcons[1] = (LoadingImageView) contentView.findViewById(R.id.aaggff);
        rewardTexts[1] = (LMTextView) contentView.findViewById(R.id.aaggcc);
        rewardIcons[2] = (LoadingImageView) contentView.findViewById(R.id.aaggee);
        rewardTexts[2] = (LMTextView) contentView.findViewById(R.id.aaggbb);
        rewardLayout = (LinearLayout) contentView.findViewById(R.id.aagggg);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void bindRewards(CheckinRewardGroup rewards) {
        // A null group, a null list or an empty list leaves every slot as it is.
        if (rewards != null) {
            ArrayList<RewardItem> rewardItems = rewards.rewards;
            if (!(rewardItems == null || rewardItems.isEmpty())) {
                int i = 0;
                int len = rewardItems.size();
                // The loop stops at the end of the list or when the index reaches 3, since only
                // three slots exist; e.g. five rewards fill slots 0 to 2 and ignore the rest.
                while (true) {
                    int rewardLen = len;
                    int i2 = i;
                    if (i2 < rewardLen && i2 != 3) {
                        RewardItem item = rewardItems.get(i2);
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode("", ""));
                        // Each text is a prefix string from StringDecoder followed by the item's
                        // count, applied to the slot through TextHelper.
                        TextHelper.setTextFromBuilder(sb, item.count, rewardTexts[i2]);
                        // The item's title is passed as the first argument to loadWithCallback,
                        // with 0 and no callback.
                        rewardIcons[i2].loadWithCallback(rewardItems.get(i2).title, 0, null);
                        i = i2 + 1;
                    } else {
                        break;
                    }
                }
                // Unused slots are hidden from the end: one reward gives hideCount 2 and hides
                // indices 2 and 1; two rewards hide index 2; three or more give 0 or less and hide
                // nothing.
                int hideCount = 3 - rewardItems.size();
                if (hideCount > 0 && hideCount < 3) {
                    int iconLen = rewardIcons.length - 1;
                    for (int i3 = 0; i3 < hideCount; i3++) {
                        int index = iconLen - i3;
                        if (index >= 0) {
                            rewardIcons[index].setVisibility(View.GONE);
                            rewardTexts[index].setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * arrowPos chooses the horizontal offset and the gravity, arrowOffset adds a gap above the
     * anchor, and rightPos must hold at least one element, because rightPos[0] is always read.
     */
    public void showAt(View view, int arrowPos, int rightPos[], int arrowOffset) {
        if (popupWindow != null) {
            int widthMode;
            int heightMode;
            View content = contentView;
            int width = popupWindow.getWidth();
            // WRAP_CONTENT becomes an UNSPECIFIED spec (mode 0) and any other size becomes EXACTLY
            // (1073741824), so a wrap-content popup is measured at its content's natural size.
            if (width == -2) {
                widthMode = 0;
            } else {
                widthMode = 1073741824;
            }
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), widthMode);
            int height = popupWindow.getHeight();
            if (height == -2) {
                heightMode = 0;
            } else {
                heightMode = 1073741824;
            }
            content.measure(childWidthSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), heightMode));
            // Measuring above is needed because the popup has not been laid out yet; this height
            // sets the vertical offset.
            int popupHeight = contentView.getMeasuredHeight();
            int popupWidth = contentView.getMeasuredWidth() - rightPos[0];
            if (arrowPos == 0 || arrowPos == 4) {
                // 8388611 is Gravity.START; positions 0 and 4 left-align the rewards with no x
                // shift.
                rewardLayout.setGravity(8388611);
                // showAsDropDown places the popup below the anchor, so a negative y lifts it; e.g.
                // height 120 and offset 10 give y = -130, putting its bottom 10 px above the
                // anchor's bottom edge.
                popupWindow.showAsDropDown(view, 0, 0 - (popupHeight + arrowOffset));
            } else if (arrowPos == 3) {
                // 8388613 is Gravity.END; x is the content width minus rightPos[0] minus
                // dpToPx(10), e.g. width 300, rightPos[0] 100 and a 20 px shift give x = 180.
                rewardLayout.setGravity(8388613);
                popupWindow.showAsDropDown(view, popupWidth - DisplayUtils.dpToPx(10.0f), 0 - (popupHeight + arrowOffset));
            } else if (arrowPos == 6) {
                rewardLayout.setGravity(8388613);
                // Position 6 right-aligns the rewards and shifts the popup left by dpToPx(44).
                popupWindow.showAsDropDown(view, 0 - DisplayUtils.dpToPx(44.0f), 0 - (popupHeight + arrowOffset));
            } else {
                // Every other code centers the content (17 is CENTER) and shifts the popup left by
                // dpToPx(56).
                rewardLayout.setGravity(17);
                popupWindow.showAsDropDown(view, 0 - DisplayUtils.dpToPx(56.0f), 0 - (popupHeight + arrowOffset));
            }
        }
    }
}
