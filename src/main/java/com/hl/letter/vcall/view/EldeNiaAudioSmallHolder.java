/*
 * Compact variant of the seat holder that shows only the avatar, speaking ripple and offline
 * overlay, with no name or status text. An empty uid shows the empty-seat drawable. Otherwise the
 * ripple and offline state follow the same rules as the full-size holder.
 */
package com.hl.letter.vcall.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog3.RippleBackground;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerViewHolder;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import eldenia.GroupAudioUser;

public class EldeNiaAudioSmallHolder extends BaseRecyclerViewHolder<GroupAudioUser> {
    public LabelImageView avatar;
    public RippleBackground speakingIndicator;
    public LoadingImageView overlay;

    public EldeNiaAudioSmallHolder(View itemView, Context context) {
        super(itemView, context);

        avatar = itemView.findViewById(R.id.avatar_image);
        speakingIndicator = itemView.findViewById(R.id.speaking_indicator);
        overlay = itemView.findViewById(R.id.offline_overlay);
    }

    /**
     * Resets the ripple on recycle so an animation does not carry over to another user.
     */
    @Override
    public void recycle() {
        if (this.speakingIndicator != null) {
            this.speakingIndicator.reset();
        }
    }

    @Override
    public void bind(int position) {
        avatar.setVisibility(View.VISIBLE);
        speakingIndicator.setVisibility(View.VISIBLE);
        // Resets the overlay, alpha and ripple for empty seats, because a reused row may still
        // show a previous user's state.
        if (TextUtils.isEmpty(item.uid)) {
            avatar.setResourceId(R.drawable.group_vcall_empty_seat);
            overlay.setVisibility(View.GONE);
            avatar.setAlpha(1.0f);
            speakingIndicator.reset();
        } else {
            avatar.loadWithCallback(item.avatarUrl, R.drawable.default_avatar, null);

            // Starts the ripple only for a muted, online user, otherwise resets it.
            if (item.muted && !item.offline) {
                speakingIndicator.start();
            } else {
                speakingIndicator.reset();
            }

            // Dims an offline avatar to 0.6 and restores full alpha otherwise.
            if (item.offline) {
                overlay.setVisibility(View.VISIBLE);
                avatar.setAlpha(0.6f);
            } else {
                overlay.setVisibility(View.GONE);
                avatar.setAlpha(1.0f);
            }
        }
    }
}
