package com.hl.widget.banner.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R.ViewIds;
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
    public VideoLabelView priceView;
    public final SafeImageView iconView;
    public final FlashView titleView;
    public final LMTextView descText;
    public final SafeImageView badgeView;

    public final Group labelGroup;
    public final SafeImageView leftLabelImage;
    public final TextView leftLabelText;
    public final LabelImageView tagView;
    public final View topLabelView;
    public final View topLeftLabelBg;

    public View bottomBar;
    public View labelLayout;
    public SafeImageView sideIconView;
    public LMTextView labelView;
    public SafeImageView extraIconView;
    public LoadingImageView playView;

    public View contentView;

    public static final int DEFAULT_VALUE = 0;

    public BannerVideoHolder(View itemView) {
        super(itemView);

        coverView = itemView.findViewById(ViewIds.ddaaxx);
        priceView = itemView.findViewById(ViewIds.ffwwdd);
        iconView = itemView.findViewById(ViewIds.jjrrll);
        titleView = itemView.findViewById(ViewIds.jjnnss);
        titleView.setTextSize(16);
        descText = itemView.findViewById(ViewIds.jjrryy);
        badgeView = itemView.findViewById(ViewIds.ccyycc);
        contentView = itemView.findViewById(ViewIds.ttww);

        labelGroup = itemView.findViewById(ViewIds.eeggyy);
        leftLabelImage = itemView.findViewById(ViewIds.left_label_img);
        leftLabelText = itemView.findViewById(ViewIds.left_label_txt);
        tagView = itemView.findViewById(ViewIds.ddppdd);
        topLabelView = itemView.findViewById(ViewIds.ggiitt);
        topLeftLabelBg = itemView.findViewById(ViewIds.top_left_label_layout_bg);

        Group bottomGroup = itemView.findViewById(ViewIds.dduuzz);
        bottomGroup.setReferencedIds(new int[]{ViewIds.label_layout_bg,ViewIds.label_txt});

        labelGroup.setReferencedIds(new int[]{ViewIds.top_left_label_layout_bg,ViewIds.left_label_img,ViewIds.left_label_txt});

        bottomBar = itemView.findViewById(ViewIds.dduuzz);
        labelLayout = itemView.findViewById(ViewIds.label_layout_bg);
        sideIconView = itemView.findViewById(ViewIds.dduuxx);
        labelView = itemView.findViewById(ViewIds.label_txt);
        extraIconView = itemView.findViewById(ViewIds.dduuyy);
        playView = itemView.findViewById(ViewIds.hhmmgg);

        int defaultHeight = BaseCard.q1;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = defaultHeight;
        itemView.setLayoutParams(layoutParams);
    }

    public final void setViewMarginStart(View view, int value) {
        if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams.getMarginStart() != value) {
                layoutParams.setMarginStart(value);
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
