/*
 * A RecyclerView adapter for an invite list, whose invites list the caller fills. Each row shows
 * an image, two text fields, a 1-based rank and an invited or not-invited icon. Taps go to a
 * ClickDispatcher built with the bean and the holder.
 */
package com.valnelor.video.chat.privatepaylive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;
import util.strings.StringDecoder;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;

import java.util.ArrayList;
import java.util.List;

public class GuideInviteUserAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<GuideInviteBean> invites = new ArrayList<>();

    public GuideInviteUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GuideInviteUserViewHolder userViewHolder = (GuideInviteUserViewHolder) holder;
        // There is no bounds check here, so position must be below invites.size().
        GuideInviteBean invite = invites.get(position);
        userViewHolder.avatar.loadImage(invite.userName, R.drawable.default_avatar, null);
        userViewHolder.nameText.setAppText(invite.avatarUrl);
        userViewHolder.subtitleText.setAppText(invite.hint);
        // Positions 0 to 8 (ranks 1 to 9) get a decoded prefix before the number. From position 9
        // onward the rank is printed alone, so position 9 shows 10.
        if (position < 9) {
            userViewHolder.rankText.setAppText(StringDecoder.decode("", "") + (position + 1));
        } else {
            userViewHolder.rankText.setAppText(String.valueOf(position + 1));
        }
        // The icon is set on every bind, so a recycled row never keeps the previous entry's invite
        // state.
        userViewHolder.statusIcon.setImageResource(invite.invited ? R.drawable.ic_invited : R.drawable.ic_not_invited);
        // The dispatcher receives the holder rather than a position.
        userViewHolder.root.setOnClickListener(new ClickDispatcher(invite, userViewHolder, 11));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideInviteUserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_invite_user, parent, false));
    }

    public static class GuideInviteUserViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final LabelImageView statusIcon;
        public final LabelImageView avatar;
        public final LMTextView nameText;
        public final LMTextView subtitleText;
        public final LMTextView rankText;

        /**
         * Views are looked up once per holder; an id missing from item_guide_invite_user leaves
         * its field null.
         */
        public GuideInviteUserViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            statusIcon = itemView.findViewById(R.id.invite_status_icon);
            avatar = itemView.findViewById(R.id.iv_user_avatar);
            nameText = itemView.findViewById(R.id.user_name);
            subtitleText = itemView.findViewById(R.id.user_subtitle);
            rankText =  itemView.findViewById(R.id.rank_text);
        }
    }
}
