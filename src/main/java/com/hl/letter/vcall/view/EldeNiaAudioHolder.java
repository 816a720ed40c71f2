/*
 * Binds one GroupAudioUser to a full-size voice-call seat with avatar, name, status label,
 * speaking ripple and offline overlay. An empty uid is drawn as a numbered empty seat. Otherwise
 * the avatar, name, level label, ripple state and offline dimming come from the user. Every visual
 * property is set in both branches because recycled holders keep whatever the previous item left.
 */
package com.hl.letter.vcall.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog3.RippleBackground;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerViewHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import eldenia.GroupAudioUser;

public class EldeNiaAudioHolder extends BaseRecyclerViewHolder<GroupAudioUser> {
    public LabelImageView avatar;
    public RippleBackground speakingIndicator;
    public LMTextView nameText;
    public TextView statusText;
    public LoadingImageView overlay;

    public EldeNiaAudioHolder(View itemView, Context context) {
        super(itemView, context);

        avatar = itemView.findViewById(R.id.avatar_image);
        speakingIndicator = itemView.findViewById(R.id.speaking_indicator);
        nameText = itemView.findViewById(R.id.name_text);
        statusText = itemView.findViewById(R.id.status_text);
        overlay = itemView.findViewById(R.id.offline_overlay);
    }

    /**
     * Stops the ripple when the row is recycled so its animation does not continue onto the next
     * bound item.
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
        if (TextUtils.isEmpty(item.uid)) {
            // Empty seat: show its 1-based number
            nameText.setAppText("" + (position + 1));
            avatar.setResourceId(R.drawable.group_vcall_empty_seat);
            statusText.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            avatar.setAlpha(1.0f);
            statusText.setAlpha(1.0f);
            speakingIndicator.reset();
        } else {
            // Level 0 shows the level-0 text, level 1 the level-1 text, and 2 or more hides the
            // label; parsing defaults a missing level to 2.
            if (item.level < 2) {
                statusText.setText(item.level == 0 ? R.string.group_vcall_status_level_0 : R.string.group_vcall_status_level_1);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
            avatar.loadWithCallback(item.avatarUrl, R.drawable.default_avatar, null);
            nameText.setAppText(item.nickname);

            // The ripple runs only when muted is set and the user is online; every other case
            // resets it.
            if (item.muted && !item.offline) {
                speakingIndicator.start();
            } else {
                speakingIndicator.reset();
            }

            // Offline users get the overlay and 0.6 alpha on the avatar and status text; online
            // users are restored to full alpha so reused rows are not left dimmed.
            if (item.offline) {
                overlay.setVisibility(View.VISIBLE);
                avatar.setAlpha(0.6f);
                statusText.setAlpha(0.6f);
            } else {
                overlay.setVisibility(View.GONE);
                avatar.setAlpha(1.0f);
                statusText.setAlpha(1.0f);
            }
        }
    }
}
