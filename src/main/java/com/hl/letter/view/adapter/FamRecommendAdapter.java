/*
 * RecyclerView adapter for recommended groups. Position 0 always uses the viewType 0 layout and is
 * never bound, so the group at index 0 fills that slot and is not displayed. Every other position
 * shows the group's name and cover, the resolved name of its first tag, and up to three member
 * avatars. Its root gets a FamRecommendClickListener built from this adapter and the group. groups
 * starts empty; getItemCount still returns 0 if it is set to null.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dispatch.TagResolver;
import app.util2.LocaleHelper;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import java.util.ArrayList;
import java.util.List;

public class FamRecommendAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<GroupDetailBo> groups;

    public FamRecommendAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (groups != null) return groups.size();
        return 0;
    }

    /**
     * Makes the slot visible before loading, because the empty-member branch of onBindViewHolder
     * hides slots and holders are recycled.
     */
    public final void loadAvatar(LabelImageView iv, String avatar) {
        iv.setVisibility(View.VISIBLE);
        iv.loadImage(avatar, R.drawable.aawwnn, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        // Only viewType 1 is bound; the header layout keeps its inflated content.
        if (viewHolder.viewType == 1) {
            GroupDetailBo groupDetailBo = this.groups.get(position);
            // userInfo must be non-null here, because it is dereferenced before the null checks
            // below.
            viewHolder.nameView.setAppText(groupDetailBo.userInfo.account);
            if (groupDetailBo.getUserInfo() != null && viewHolder.coverView != null) {
                ((LoadingImageView)viewHolder.coverView).loadImage(groupDetailBo.getUserInfo().avatarUrl, R.drawable.aawwnn, null);
            }

            if (groupDetailBo.getUserInfo() != null) {
                viewHolder.nameView.setAppText(groupDetailBo.getUserInfo().account);
            }
            List<GroupTagInfo> tagInfos = groupDetailBo.tagList;
            String tags = "";
            // Only the first tag's id is resolved to a display name; any other tags are ignored.
            if (tagInfos != null && !tagInfos.isEmpty()) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                int[] tagIds = TagResolver.ids;
                tags = TagResolver.Lookup.names.resolve(tagInfos.get(0).tagId);
            }

            // RTL layouts use a separate background drawable for the tag.
            if (LocaleHelper.isRtlLayout()) {
                viewHolder.tagView.setBackgroundResource(R.drawable.rrww);
            } else {
                viewHolder.tagView.setBackgroundResource(R.drawable.rrvv);
            }

            // The tag shows only when a name was resolved, so a missing tag list or an id that
            // resolves to an empty name both hide it.
            if (!TextUtils.isEmpty(tags)) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setAppText(tags);
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }

            List<UserInfo> members = groupDetailBo.memberList;
            // With no members, all three avatar slots are hidden.
            if (members == null || members.isEmpty()) {
                for (int i = 0; i < viewHolder.avatars.length; i++) {
                    viewHolder.avatars[i].setVisibility(View.GONE);
                }
            } else {
                members = groupDetailBo.memberList;
                // idx counts the slots already filled. A member with a null entry or an empty
                // avatarUrl is skipped without using a slot, and once idx reaches 3 no case
                // matches, so later members are ignored. For members A, B (no URL), C, D, E, the
                // slots get A, C and D. Slots left unfilled keep the state from the holder's
                // previous bind.
                int idx = 0;
                for (int i = 0; i < members.size(); i++) {
                    UserInfo userInfo = members.get(i);
                    switch (idx) {
                        case 0:
                            if (userInfo != null &&
                                !TextUtils.isEmpty(userInfo.avatarUrl)) {
                                loadAvatar(viewHolder.avatars[0], userInfo.avatarUrl);
                                idx++;
                            }
                            break;
                        case 1:
                            if (userInfo != null &&
                                    !TextUtils.isEmpty(userInfo.avatarUrl)) {
                                loadAvatar(viewHolder.avatars[1], userInfo.avatarUrl);
                                idx++;
                            }
                            break;
                        case 2:
                            if (userInfo != null &&
                                    !TextUtils.isEmpty(userInfo.avatarUrl)) {
                                loadAvatar(viewHolder.avatars[2], userInfo.avatarUrl);
                                idx++;
                            }
                            break;
                    }

                }
            }
            viewHolder.root.setOnClickListener(new FamRecommendClickListener(this, groupDetailBo));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = null;
        // Only 0 and 1 come from getItemViewType, so layout is always set in practice.
        if (viewType == 0) {
            layout = LayoutInflater.from(context).inflate(R.layout.aannbb, parent, false);
        } else if (viewType == 1) {
            layout = LayoutInflater.from(context).inflate(R.layout.aanncc, parent, false);
        }
        return new GroupViewHolder(layout, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is always the header type, whatever groups holds.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public LabelImageView coverView;
        /**
         * The number of avatar slots is fixed at three, matching the cases in onBindViewHolder.
         */
        public LabelImageView[] avatars = new LabelImageView[3];
        public LMTextView nameView, tagView;
        public int viewType;

        public GroupViewHolder(View itemView, int viewType) {
            super(itemView);
            this.root = itemView.findViewById(R.id.jjxxaa);
            this.coverView = (LabelImageView) itemView.findViewById(R.id.cchhkk);
            this.nameView = (LMTextView) itemView.findViewById(R.id.cciidd);
            this.tagView = (LMTextView) itemView.findViewById(R.id.cciipp);
            this.avatars[0] = (LabelImageView) itemView.findViewById(R.id.cciiyy);
            this.avatars[1] = (LabelImageView) itemView.findViewById(R.id.cciizz);
            this.avatars[2] = (LabelImageView) itemView.findViewById(R.id.ccjjaa);
            this.viewType = viewType;
        }
    }
}
