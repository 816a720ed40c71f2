/*
 * Holds the views of one MyFamAdapter row and looks up only those present in the layout for its
 * view type. Type 1 keeps a title, and type 2 keeps an action label. Types 3 and 5 share the card
 * views: content area, avatar, badge, name, tag and level. Type 3 adds the timer, four member
 * slots and the join button, while type 5 adds a description and a more button. Fields that a type
 * does not look up stay null, so code reading a field must match the type the holder was built
 * for.
 */
package com.hl.letter.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LabelImageView;

public class MyFamViewHolder extends RecyclerView.ViewHolder{
    public LMTextView typeView;
    public LMTextView actionView;

    public View contentView;
    public LabelImageView avatarView;
    public View badgeView;
    public LMTextView nameView;
    public LMTextView tagView;
    public LMTextView subtitleView;
    public LMTextView countdownView;
    public ViewGroup membersContainer;
    public LabelImageView member1View, member2View, member3View, member4View;
    public LMTextView descView;
    public LMTextView moreView;
    public LMTextView joinView;

    public MyFamViewHolder(View itemView, int viewType) {
        super(itemView);

        if(viewType == 1){
            typeView = itemView.findViewById(R.id.ffmmzz);
        }else if(viewType == 2){
            actionView = itemView.findViewById(R.id.ffmmrr);
        }else if(viewType == 3){
            contentView = itemView.findViewById(R.id.ffmmxx);
            avatarView = itemView.findViewById(R.id.ffmmuu);
            badgeView = itemView.findViewById(R.id.ffmmvv);

            initTextViews(itemView);

            countdownView = itemView.findViewById(R.id.ccggzz);
            membersContainer = itemView.findViewById(R.id.cchhll);
            member1View = itemView.findViewById(R.id.ccjjdd);
            member2View = itemView.findViewById(R.id.ccjjee);
            member3View = itemView.findViewById(R.id.ccjjff);
            member4View = itemView.findViewById(R.id.ccjjgg);

            joinView = itemView.findViewById(R.id.cchhhh);
        }else if(viewType == 5){
            contentView = itemView.findViewById(R.id.ffmmxx);
            avatarView = itemView.findViewById(R.id.ffmmuu);
            badgeView = itemView.findViewById(R.id.ffmmvv);

            initTextViews(itemView);

            descView = itemView.findViewById(R.id.cciihh);
            moreView = itemView.findViewById(R.id.cciiaa);
        }
    }

    /**
     * Shared by types 3 and 5, whose layouts use the same ids for name, tag and level.
     */
    public final void initTextViews(View itemView) {
        nameView = itemView.findViewById(R.id.cciidd);
        tagView = itemView.findViewById(R.id.cciipp);
        subtitleView = itemView.findViewById(R.id.cciigg);
    }
}
