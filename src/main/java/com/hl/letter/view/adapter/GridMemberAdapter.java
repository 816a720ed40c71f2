/*
 * Grid adapter of group member avatars. setMembers replaces the list and refreshes the grid. Each
 * cell loads the member's avatarUrl, passes alias to setVirefiedImg, sets the label config's
 * textPadding to dpToPx(16f), and shows a badge only when credit is 0.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;

public class GridMemberAdapter extends RecyclerView.Adapter {

    public List<UserInfo> members = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public GridMemberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /** Shows the given members (GroupDetailAdapter hands it the group's member list). */
    public void setMembers(List<UserInfo> members) {
        // The list is kept as given, not copied, so later edits by the caller appear after the
        // next notify. A null argument becomes an empty list, so getItemCount never sees null.
        this.members = members == null ? new ArrayList<UserInfo>() : members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vcallInviteHolder = (ViewHolder) holder;
        UserInfo user = members.get(position);
        vcallInviteHolder.avatar.loadImage(user.avatarUrl, R.drawable.aawwnn, null);
        vcallInviteHolder.avatar.setVirefiedImg(user.alias);
        LabelImageView avatar = vcallInviteHolder.avatar;
        int size = DisplayUtils.dpToPx(16f);
        DisplayUtils.dpToPx(16f);
        // labelConfig may be null; in that case the padding is not set.
        RoundedImageView badgeConfig = avatar.labelConfig;
        if (badgeConfig != null) {
            badgeConfig.textPadding = size;
        }
        // Only a credit of exactly 0 shows the badge; any other value, negative included, hides
        // it.
        if(user.credit == 0) {
            vcallInviteHolder.badge.setVisibility(View.VISIBLE);
        } else {
            vcallInviteHolder.badge.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes on the cell layout's root
        // element.
        View convertView = inflater.inflate(R.layout.aaoozz, null);
        return new ViewHolder(convertView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LabelImageView avatar;
        public BitmapSafeImageView badge;
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (LabelImageView) itemView.findViewById(R.id.cchhss);
            badge = (BitmapSafeImageView) itemView.findViewById(R.id.cchhrr);
        }
    }
}
