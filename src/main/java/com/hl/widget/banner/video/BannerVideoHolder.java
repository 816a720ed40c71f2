/*
 * Holds the views of one banner video item in a RecyclerView. The constructor finds each child
 * once by id, sets which views two ConstraintLayout Groups show and hide together, and fixes the
 * item's height. Callers then fill the public view fields directly and use setLabelMargin to move
 * a label's start edge.
 */
package com.hl.widget.banner.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.flash.FlashView;

import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.VideoLabelView;

public class BannerVideoHolder extends RecyclerView.ViewHolder {

    public final FrescoImageView coverView;
    public VideoLabelView liveIconView;
    public final SafeImageView countdownImageView;
    public final FlashView flashTextView;
    public final LMTextView nameTextView;
    public final SafeImageView tagImageView;

    public final Group labelLayout;
    public final SafeImageView labelIconView;
    public final TextView labelTextView;
    public final LabelImageView cornerLabelView;
    public final View maskView;
    public final View labelBackgroundView;

    public View smallLabelLayout;
    public View smallLabelBackgroundView;
    public SafeImageView smallLabelIconView;
    public LMTextView smallLabelTextView;
    public SafeImageView labelImageView;
    public LoadingImageView titleImageView;

    public View infoLayout;

    public static final int DEFAULT_VALUE = 0;

    public BannerVideoHolder(View itemView) {
        super(itemView);

        coverView = itemView.findViewById(R.id.ddaaxx);
        liveIconView = itemView.findViewById(R.id.ffwwdd);
        countdownImageView = itemView.findViewById(R.id.jjrrll);
        flashTextView = itemView.findViewById(R.id.jjnnss);
        // The text size is set once here when the holder is created, so every later bind reuses
        // it.
        flashTextView.setTextSize(16);
        nameTextView = itemView.findViewById(R.id.jjrryy);
        tagImageView = itemView.findViewById(R.id.ccyycc);
        infoLayout = itemView.findViewById(R.id.ttww);

        labelLayout = itemView.findViewById(R.id.eeggyy);
        labelIconView = itemView.findViewById(R.id.left_label_img);
        labelTextView = itemView.findViewById(R.id.left_label_txt);
        cornerLabelView = itemView.findViewById(R.id.ddppdd);
        maskView = itemView.findViewById(R.id.ggiitt);
        labelBackgroundView = itemView.findViewById(R.id.top_left_label_layout_bg);

        // The group's referenced ids are set in code and replace any the layout declared, so its
        // visibility now moves the small label background and text together.
        Group bottomGroup = itemView.findViewById(R.id.dduuzz);
        bottomGroup.setReferencedIds(new int[]{R.id.label_layout_bg,R.id.label_txt});

        // Likewise, hiding labelLayout hides the top-left background, icon and text as one unit.
        labelLayout.setReferencedIds(new int[]{R.id.top_left_label_layout_bg,R.id.left_label_img,R.id.left_label_txt});

        // This uses the same id as bottomGroup, so smallLabelLayout is that Group seen as a plain
        // View, and setting its visibility affects the views it references.
        smallLabelLayout = itemView.findViewById(R.id.dduuzz);
        smallLabelBackgroundView = itemView.findViewById(R.id.label_layout_bg);
        smallLabelIconView = itemView.findViewById(R.id.dduuxx);
        smallLabelTextView = itemView.findViewById(R.id.label_txt);
        labelImageView = itemView.findViewById(R.id.dduuyy);
        titleImageView = itemView.findViewById(R.id.hhmmgg);

        // The height from BaseCard.q1 overrides whatever height the inflated layout gave the item.
        int defaultHeight = BaseCard.q1;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // A view inflated without a parent may have no params yet, so new ones with full width are
        // made just to carry the height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = defaultHeight;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Only ConstraintLayout params are changed; for any other params type this does nothing.
     */
    public final void setLabelMargin(View view, int value) {
        if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // If the margin already matches, setLayoutParams is skipped, so rebinding with an
            // unchanged value does not ask for another layout pass.
            if (layoutParams.getMarginStart() != value) {
                layoutParams.setMarginStart(value);
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
