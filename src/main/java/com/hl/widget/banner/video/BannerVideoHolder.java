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

        coverView = itemView.findViewById(R.id.ddaaxx);
        priceView = itemView.findViewById(R.id.ffwwdd);
        iconView = itemView.findViewById(R.id.jjrrll);
        titleView = itemView.findViewById(R.id.jjnnss);
        titleView.setTextSize(16);
        descText = itemView.findViewById(R.id.jjrryy);
        badgeView = itemView.findViewById(R.id.ccyycc);
        contentView = itemView.findViewById(R.id.ttww);

        labelGroup = itemView.findViewById(R.id.eeggyy);
        leftLabelImage = itemView.findViewById(R.id.left_label_img);
        leftLabelText = itemView.findViewById(R.id.left_label_txt);
        tagView = itemView.findViewById(R.id.ddppdd);
        topLabelView = itemView.findViewById(R.id.ggiitt);
        topLeftLabelBg = itemView.findViewById(R.id.top_left_label_layout_bg);

        Group bottomGroup = itemView.findViewById(R.id.dduuzz);
        bottomGroup.setReferencedIds(new int[]{R.id.label_layout_bg,R.id.label_txt});

        labelGroup.setReferencedIds(new int[]{R.id.top_left_label_layout_bg,R.id.left_label_img,R.id.left_label_txt});

        bottomBar = itemView.findViewById(R.id.dduuzz);
        labelLayout = itemView.findViewById(R.id.label_layout_bg);
        sideIconView = itemView.findViewById(R.id.dduuxx);
        labelView = itemView.findViewById(R.id.label_txt);
        extraIconView = itemView.findViewById(R.id.dduuyy);
        playView = itemView.findViewById(R.id.hhmmgg);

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
