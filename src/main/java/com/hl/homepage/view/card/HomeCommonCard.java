/*
 * Abstract base that gives card subclasses two helpers for decorating a GameItem in a
 * HomeCommonCardHolder. One helper shows a single label icon, gated by CommonsSDK.r(). The other
 * lays out a label bar according to labelInfo.labelLevel, with separate handling for levels 1, 2
 * and 5 and all labels hidden for any other level. The holder looks up label views that a layout
 * may leave out, and both helpers return early when the views they check are absent.
 */
package com.hl.homepage.view.card;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util8.DisplayUtils;
import app.format.TextHelper;
import live.room.GameItem;
import eventbus.StringTable;
import app.util2.CornerDrawables;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

public abstract class HomeCommonCard extends BaseCard {

    /**
     * Returns without change when the layout has no label icon; otherwise the icon is shown only
     * when titleText is non-empty and CommonsSDK.r() is true, and is GONE in every other case.
     */
    public void bindIconLabel(GameItem gameItem, HomeCommonCardHolder commonHolder) {
        if (commonHolder.labelIcon == null) {
            return;
        }
        if (!TextUtils.isEmpty(gameItem.titleText) && CommonsSDK.r()) {
            commonHolder.labelIcon.setVisibility(View.VISIBLE);
            commonHolder.labelIcon.loadWithCallback(gameItem.titleText, 0, null);
        } else {
            commonHolder.labelIcon.setVisibility(View.GONE);
        }
    }

    public void bindLabels(GameItem card, HomeCommonCardHolder ccHolder) {
        // labelLayoutBg is not part of this check, although levels 1 and 5 write to it.
        if (card == null
                || ccHolder == null
                || ccHolder.labelContainer == null
                || ccHolder.labelLeft == null
                || ccHolder.labelText == null
                || ccHolder.labelRight == null) {
            return;
        }
        GameItem.LabelInfo labelInfo = card.getLabelInfo();
        // A null or invalid label hides the container and both images; the text view is left as it
        // was.
        if (labelInfo == null || !labelInfo.isValidLevel()) {
            ccHolder.labelContainer.setVisibility(View.GONE);
            ccHolder.labelLeft.setVisibility(View.GONE);
            ccHolder.labelRight.setVisibility(View.GONE);
            return;
        }
        // 显示标签
        if (labelInfo.labelLevel == 1) {
            // 显示默认
            ccHolder.labelContainer.setVisibility(View.VISIBLE);
            // Level 1 uses a solid rounded background; the left image's visibility is decided
            // again below from labelText.
            ccHolder.labelLeft.setVisibility(View.VISIBLE);
            ccHolder.labelRight.setVisibility(View.GONE);
            int color;
            // An unparseable labelColor falls back to a colour string from StringTable.
            try {
                color = Color.parseColor(labelInfo.labelColor);
            } catch (Exception e) {
                e.printStackTrace();
                color = Color.parseColor(StringTable.get("", ""));
            }
            // 8 dp is converted to pixels and used for all four corners.
            int rounded = 8;
            float roundedPx = DisplayUtils.dpToPx(rounded);
            Drawable background = CornerDrawables.createRoundedDrawable(roundedPx, roundedPx, roundedPx, roundedPx, color);
            ccHolder.labelLayoutBg.setBackground(background);
            // The labelText string is loaded as an image into labelLeft, while labelIcon supplies
            // the text for the labelText view.
            if (TextUtils.isEmpty(labelInfo.labelText)) {
                ccHolder.labelLeft.setVisibility(View.GONE);
            } else {
                ccHolder.labelLeft.setVisibility(View.VISIBLE);
                ccHolder.labelLeft.loadImage(labelInfo.labelText, 0);
            }
            if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                ccHolder.labelText.setVisibility(View.GONE);
            } else {
                ccHolder.labelText.setVisibility(View.VISIBLE);
                TextHelper.setAppTextFromBuilder(new StringBuilder(), labelInfo.labelIcon, " ", ccHolder.labelText);
            }
        } else if (labelInfo.labelLevel == 2) {
            // 显示右上角
            ccHolder.labelContainer.setVisibility(View.GONE);
            // Level 2 shows only the corner image labelRight, taken from labelText, and hides the
            // container and the left image.
            ccHolder.labelLeft.setVisibility(View.GONE);
            if (TextUtils.isEmpty(labelInfo.labelText)) {
                ccHolder.labelRight.setVisibility(View.GONE);
            } else {
                ccHolder.labelRight.setVisibility(View.VISIBLE);
                ccHolder.labelRight.loadImage(labelInfo.labelText, 0);
            }
        } else if (labelInfo.labelLevel == 5) {
            // Level 5 needs a non-empty labelIcon; without it every label view is hidden.
            if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                ccHolder.labelContainer.setVisibility(View.GONE);
                ccHolder.labelLeft.setVisibility(View.GONE);
                ccHolder.labelRight.setVisibility(View.GONE);
            } else {
                ccHolder.labelContainer.setVisibility(View.VISIBLE);
                ccHolder.labelLeft.setVisibility(View.VISIBLE);
                // The gradient colour string is used as given only when it is non-empty and
                // contains a StringTable substring; otherwise a StringTable default is used, and
                // the string goes to createGradientDrawable without being parsed here.
                ccHolder.labelRight.setVisibility(View.GONE);
                // 设置背景
                String color = !TextUtils.isEmpty(labelInfo.labelColor) && labelInfo.labelColor.contains(StringTable.get("", ""))
                        ? labelInfo.labelColor : StringTable.get("", "");

                int rounded = 8;
                float roundedPx = DisplayUtils.dpToPx(rounded);
                Drawable background = CornerDrawables.createGradientDrawable(roundedPx, roundedPx, roundedPx, roundedPx, color);
                ccHolder.labelLayoutBg.setBackground(background);
                if (TextUtils.isEmpty(labelInfo.labelText)) {
                    ccHolder.labelLeft.setVisibility(View.GONE);
                } else {
                    ccHolder.labelLeft.setVisibility(View.VISIBLE);
                    ccHolder.labelLeft.loadImage(labelInfo.labelText, 0);
                }
                if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                    ccHolder.labelText.setVisibility(View.GONE);
                } else {
                    ccHolder.labelText.setVisibility(View.VISIBLE);
                    TextHelper.setAppTextFromBuilder(new StringBuilder(), labelInfo.labelIcon, " ", ccHolder.labelText);
                }
            }
        } else {
            // Any other valid level hides the container and both images.
            ccHolder.labelContainer.setVisibility(View.GONE);
            ccHolder.labelLeft.setVisibility(View.GONE);
            ccHolder.labelRight.setVisibility(View.GONE);
        }
    }

    /**
     * Each field is null when the card's layout lacks its id, which is why both helpers check
     * before use.
     */
    public static class HomeCommonCardHolder extends RecyclerView.ViewHolder {
        public View labelContainer;
        public View labelLayoutBg;
        public SafeImageView labelLeft;
        public LMTextView labelText;
        public SafeImageView labelRight;
        public LoadingImageView labelIcon;

        public HomeCommonCardHolder(View itemView) {
            super(itemView);
            labelContainer = itemView.findViewById(R.id.dduuzz);
            labelLayoutBg = itemView.findViewById(R.id.label_layout_bg);
            labelLeft = itemView.findViewById(R.id.dduuxx);
            labelText = itemView.findViewById(R.id.label_txt);
            labelRight = itemView.findViewById(R.id.dduuyy);
            labelIcon = itemView.findViewById(R.id.hhmmgg);
        }
    }
}
