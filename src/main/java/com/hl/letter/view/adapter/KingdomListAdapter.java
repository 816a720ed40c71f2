/*
 * Renders a list of family groups from MyFamInfo entries. Each row shows the owner's account and
 * avatar, a level subtitle when the group has members, a label for its first tag, and up to three
 * member avatars. groupInfo supplies the owner, the level and the tags, while memberList supplies
 * the avatar strip. The root click of each row goes to a KingdomJoinClickListener built from this
 * adapter and that row's data.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import app.dispatch.TagResolver;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.util2.LocaleHelper;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.hl.letter.view.BO.MyFamInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class KingdomListAdapter extends RecyclerView.Adapter {

    /**
     * Created empty in the constructor, so counting works before any data is set.
     */
    public List<MyFamInfo> families;
    public Context context;

    public KingdomListAdapter(Context context) {
        this.context = context;
        families = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (families != null) {
            return families.size();
        }
        return 0;
    }

    /**
     * The view is made visible before loading, because an earlier bind may have hidden this avatar
     * slot.
     */
    public final void applyTagImage(final LabelImageView imageView, String url) {
        imageView.setVisibility(View.VISIBLE);
        imageView.loadWithCallback(url, R.drawable.avatar_default, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KingdomViewHolder viewHolder = (KingdomViewHolder) holder;
        MyFamInfo myFamInfo = families.get(position);
        if (myFamInfo.groupInfo != null && myFamInfo.groupInfo.userInfo != null) {
            viewHolder.nameView.setAppText(myFamInfo.groupInfo.userInfo.account);
        }
        // The icon view is hidden on every bind.
        viewHolder.iconView.setVisibility(View.GONE);

        if (myFamInfo.groupInfo!=null && myFamInfo.groupInfo.getUserInfo()!=null) {
            LoadingImageView avatarView = viewHolder.avatar;
            // Guards against a layout without the avatar view.
            if (avatarView !=null) {
                avatarView.loadWithCallback(myFamInfo.groupInfo.getUserInfo().avatarUrl, R.drawable.avatar_default, null);
            }
        }

        GroupDetailBo grouDetailBo = myFamInfo.groupInfo;
        if (grouDetailBo != null) {
            if (grouDetailBo.getUserInfo()!=null) {
                viewHolder.nameView.setAppText(grouDetailBo.getUserInfo().account);
            }
            // Stays empty unless a tag is resolved, and an empty tag hides the tag view below.
            String tag = "";
            if (myFamInfo.memberList!=null && myFamInfo.memberList.size() > 0) {
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
                // The level text is set only when the group has at least one member.
                ChatHelper.appendAndSetText(new StringBuilder(), grouDetailBo.groupLevel, "", viewHolder.subtitleView);
            }
            List<GroupTagInfo> tagInfos = grouDetailBo.tagList;
            if (tagInfos != null && !tagInfos.isEmpty()) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                int[] tagIds = TagResolver.tagIds;
                // Only the first tag in the list is shown.
                int tagId = tagInfos.get(0).tagId;
                tag = ((TagResolver.Resolver) null).labels.resolve(tagId);
            }

            // Right-to-left layouts get the mirrored background drawable.
            if (LocaleHelper.isRtlLayout()) {
                viewHolder.tagView.setBackgroundResource(R.drawable.tag_bg_rtl);
            } else {
                viewHolder.tagView.setBackgroundResource(R.drawable.tag_bg_ltr);
            }

            // An empty tag hides the view, even after it was made visible above.
            if (!TextUtils.isEmpty(tag)) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setAppText(tag);
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }
        }

        List<UserInfo> memeberInfoList = myFamInfo.memberList;

        // With no members, all three avatar slots are hidden.
        if (memeberInfoList == null || memeberInfoList.isEmpty()) {
            for (int i = 0; i < viewHolder.tagViews.length; i++) {
                viewHolder.tagViews[i].setVisibility(View.GONE);
            }
        } else {
            List<UserInfo> memeberInfos = myFamInfo.memberList;
            // show the avatars of the first three members that have one
            int i = 0;
            for (int j = 0; j < memeberInfos.size(); j++) {
                UserInfo info = memeberInfos.get(j);
                switch (i) {
                    case 0:
                        if (info != null && !TextUtils.isEmpty(info.avatarUrl)) {
                            applyTagImage(viewHolder.tagViews[0], info.avatarUrl);
                            i++;
                        }
                        break;
                    case 1:
                        if (info != null && !TextUtils.isEmpty(info.avatarUrl)) {
                            applyTagImage(viewHolder.tagViews[1], info.avatarUrl);
                            i++;
                        }
                        break;
                    case 2:
                        if (info != null && !TextUtils.isEmpty(info.avatarUrl)) {
                            applyTagImage(viewHolder.tagViews[2], info.avatarUrl);
                            i++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // A new listener is created on each bind, tied to this row's data.
        viewHolder.rootView.setOnClickListener(new KingdomJoinClickListener(this, myFamInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_kingdom, parent, false);
        return new KingdomViewHolder(itemView, viewType);
    }

    public static class KingdomViewHolder extends RecyclerView.ViewHolder {
        public LMTextView tagView;
        public LMTextView nameView;
        public LMTextView subtitleView;
        /**
         * Fixed at three slots, filled in order by the member loop in onBindViewHolder.
         */
        public LabelImageView[] tagViews = new LabelImageView[3];
        public LabelImageView iconView;
        public LabelImageView avatar;
        public View rootView;

        public KingdomViewHolder(View itemView, int viewType) {
            super(itemView);
            rootView = itemView.findViewById(R.id.kingdom_root);
            avatar = (LabelImageView) itemView.findViewById(R.id.kingdom_avatar);
            nameView = (LMTextView) itemView.findViewById(R.id.kingdom_name);
            tagView = (LMTextView) itemView.findViewById(R.id.kingdom_tag);
            subtitleView = itemView.findViewById(R.id.kingdom_level);
            tagViews[0] = (LabelImageView) itemView.findViewById(R.id.member_avatar_1);
            tagViews[1] = (LabelImageView) itemView.findViewById(R.id.member_avatar_2);
            tagViews[2] = (LabelImageView) itemView.findViewById(R.id.member_avatar_3);
            iconView = (LabelImageView) itemView.findViewById(R.id.kingdom_icon);

        }
    }

}
