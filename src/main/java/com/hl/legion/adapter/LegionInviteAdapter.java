/*
 * Lists invite candidates. Each row shows a level icon, an avatar, a nickname and a check icon
 * whose image and text color depend on the candidate's state. Rows are built from layout aapppp
 * through InviteViewHolder, and onBindViewHolder maps one entry of the invites list onto each row.
 * The list is a final field owned by the adapter, so callers change its contents in place and then
 * notify the adapter.
 */
package com.hl.legion.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickDispatcher;
import app.bridge2.FollowConstants;
import app.format.TextHelper;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.legion.fragment.LegionShareFragment;
import com.hl.legionmodel.LegionInviteModel;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class LegionInviteAdapter extends RecyclerView.Adapter {

    public static class InviteViewHolder extends RecyclerView.ViewHolder {

        public LabelImageView avatarView;
        public LMTextView nameText;
        public BitmapSafeImageView checkIcon;
        public BitmapSafeImageView statusIcon;

        public View container;

        public InviteViewHolder(@NonNull View view) {
            super(view);
            avatarView = view.findViewById(R.id.ddaabb);
            nameText = view.findViewById(R.id.jjhhcc);
            checkIcon = view.findViewById(R.id.ccyytt);
            statusIcon = view.findViewById(R.id.ccxxpp);

            container = view.findViewById(R.id.ddxxyy);
            // This caps the nickname at the screen width minus dpToPx(200), so a long name cannot
            // crowd out the rest of the row.
            nameText.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(200.0F));
        }
    }

    public final ArrayList<LegionInviteModel> invites = new ArrayList<>();

    public final LayoutInflater inflater;

    public final LegionShareFragment.InviteListener shareListener;

    public LegionInviteAdapter(Context context, LegionShareFragment.InviteListener listener) {
        inflater = LayoutInflater.from(context);
        shareListener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the root's layout params from the XML are
        // not applied and the RecyclerView's layout manager supplies its own.
        return new InviteViewHolder(inflater.inflate(R.layout.aapppp, null));
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InviteViewHolder inviteCardHolder = (InviteViewHolder) holder;
        // Positions at or past the list size bind nothing and leave the holder as it was.
        if (invites.size() > position) {
            LegionInviteModel info = invites.get(position);
            // A null entry hides the whole row rather than showing stale data from a recycled
            // holder.
            if (info == null) {
                inviteCardHolder.container.setVisibility(View.GONE);
            } else {
                inviteCardHolder.container.setVisibility(View.VISIBLE);
                FollowConstants.setLevelIcon(inviteCardHolder.statusIcon, info.level);
                inviteCardHolder.avatarView.loadImage(info.avatarUrl, R.drawable.aawwnn, null);
                inviteCardHolder.nameText.setAppText(info.nickName);
                // Invited takes precedence over selected: an entry with both flags shows ccppgg
                // and the yytt color, and its container is set non-clickable. The other two
                // branches set clickable back to true, because a recycled holder may still carry
                // the invited state.
                if (info.invited) {
                    inviteCardHolder.checkIcon.setImageResource(R.drawable.ccppgg);
                    inviteCardHolder.container.setClickable(false);
                    TextHelper.setTextColorRes(R.color.yytt, inviteCardHolder.nameText);
                } else if (info.selected) {
                    inviteCardHolder.checkIcon.setImageResource(R.drawable.bbqqqq);
                    TextHelper.setTextColorRes(R.color.nnhh, inviteCardHolder.nameText);
                    inviteCardHolder.container.setClickable(true);
                } else {
                    inviteCardHolder.checkIcon.setImageResource(R.drawable.ddiiee);
                    TextHelper.setTextColorRes(R.color.nnhh, inviteCardHolder.nameText);
                    inviteCardHolder.container.setClickable(true);
                }
                // A new ClickDispatcher tied to this entry is set on every bind, replacing the one
                // from any earlier entry the holder showed.
                inviteCardHolder.container.setOnClickListener(new ClickDispatcher(this, info, 2));
            }
        }
    }
}
