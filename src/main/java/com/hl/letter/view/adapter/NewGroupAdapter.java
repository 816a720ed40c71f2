/*
 * Binds a list of MyFamInfo rows into a RecyclerView of groups and picks the layout by famType.
 * Types 1 and 3 are group cards with the owner's avatar, name, level, first tag and up to four
 * member avatars. Type 4 is a heading with a formatted Metrics total, and types 2 and 5 get their
 * own layouts with nothing bound. Types 1 and 3 attach different click listener objects to the
 * card root, and only type 1 can show a join button, gated partly by canJoin. GroupViewHolder
 * looks up only the views its type uses.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import app.dispatch.TagResolver;
import app.userlist2.Metrics;
import app.util2.RtlUtils;
import app.widget5.LabelImageView;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.hl.letter.view.BO.MyFamInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import util.strings.StringDecoder;

public class NewGroupAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference; changes need a notify call before they show.
     */
    public List<MyFamInfo> items;

    public Context context;

    public GroupActionListener listener;

    /**
     * Set from outside and defaults to false; it is one of the four conditions for the type 1 join
     * button, so false hides that button.
     */
    public boolean canJoin;

    public NewGroupAdapter(Context context, List<MyFamInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if(items != null){
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        MyFamInfo info = items.get(position);
        return info.famType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = null;
        if (type == 4) {
            // Inflated against the RecyclerView without attaching, so the layout root keeps the
            // parameters it declares for that parent; types 1 and 3 share one layout.
            view = LayoutInflater.from(context).inflate(R.layout.bbnnvv, viewGroup, false);
        } else if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.aaoogg, viewGroup, false);
        } else if (type == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.aaookk, viewGroup, false);
        } else if (type == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.aaoogg, viewGroup, false);
        } else if(type == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.aannxx, viewGroup, false);
        }

        GroupViewHolder holder = new GroupViewHolder(view, type);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        MyFamInfo info = items.get(position);
        // A null row is skipped, and the holder keeps its previous contents.
        if (info == null) {
            return;
        }

        if(info.famType == 1){
            // Type 1 rows require a non-null groupInfo, because the join condition below reads it
            // directly, unlike bindAvatar and bindInfo.
            groupHolder.rootView.setOnClickListener(new NewGroupJoinClickListener(this, info));
            // The join button needs all four conditions: status 0, canJoin, a joinCount of 0 and a
            // visible row. With canJoin false it stays hidden. Its click listener is attached
            // either way.
            boolean showJoin =  info.groupInfo.getStatus() == 0 && canJoin && info.groupInfo.joinCount == 0 && info.visible;
            groupHolder.joinView.setVisibility(showJoin ? View.VISIBLE : View.GONE);
            groupHolder.joinView.setOnClickListener(new NewGroupActionClickListener(this, info));

            bindAvatar(groupHolder,info);
            bindInfo(groupHolder,info);

            List<UserInfo> list = info.memberList;
            // A null or empty member list hides all four slots and ends the bind here.
            if (list == null || list.isEmpty()) {
                for (int i = 0; i < groupHolder.memberViews.length; i++) {
                    groupHolder.memberViews[i].setVisibility(View.GONE);
                }
                return;
            }
            // members without an avatar are skipped and do not take a slot
            int lastIndex = 0;
            // lastIndex is the next free slot in memberViews while i walks the list. For [A, B
            // without avatar, C, D, E], slots 0 to 3 get A, C, D and E. Once lastIndex reaches 4,
            // no case matches and any later members are ignored.
            for (int i = 0; i < list.size(); i++) {
                UserInfo userInfo = list.get(i);
                switch (lastIndex) {
                    case 0:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            // continue skips the lastIndex++ at the loop's end, which keeps the
                            // slot free for the next member.
                            continue;
                        }
                        bindMember(groupHolder.memberViews[0], userInfo, info.groupInfo.creatorUserId);
                        break;
                    case 1:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[1], userInfo, info.groupInfo.creatorUserId);
                        break;
                    case 2:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[2], userInfo, info.groupInfo.creatorUserId);
                        break;
                    case 3:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[3], userInfo, info.groupInfo.creatorUserId);
                        break;
                }
                lastIndex++;
            }
        }
        else if(info.famType == 3){
            // Type 3 cards bind like type 1 but have no join button and use a different root
            // listener; the member-slot logic below is the same.
            groupHolder.rootView.setOnClickListener(new NewGroupDetailClickListener(this,info));
            bindAvatar(groupHolder,info);
            bindInfo(groupHolder,info);

            List<UserInfo> list = info.memberList;
            if (list == null || list.isEmpty()) {
                for (int i = 0; i < groupHolder.memberViews.length; i++) {
                    groupHolder.memberViews[i].setVisibility(View.GONE);
                }
                return;
            }
            int lastIndex = 0;
            for (int i = 0; i < list.size(); i++) {
                UserInfo userInfo = list.get(i);
                switch (lastIndex) {
                    case 0:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[0], userInfo, info.groupInfo.creatorUserId);
                        break;
                    case 1:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[1], userInfo, info.groupInfo.creatorUserId);
                        break;
                    case 2:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[2], userInfo, info.groupInfo.creatorUserId);
                        break;
                    case 3:
                        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
                            continue;
                        }
                        bindMember(groupHolder.memberViews[3], userInfo, info.groupInfo.creatorUserId);
                        break;
                }
                lastIndex++;
            }
        }
        else if(info.famType == 4){
            // The heading is set only when extra holds a Metrics, whose total is formatted into
            // the string.
            if(info.extra != null && info.extra instanceof Metrics){
                Metrics metrics = (Metrics) info.extra;
                String text = ResourceHelper.getInstance().getFormattedString(R.string.eeyyss, metrics.total);
                groupHolder.titleText.setText(text);
            }
        }
    }

    /**
     * Loads the owner's avatar with a placeholder. If the row, its groupInfo or the owner's user
     * info is null, it returns without touching the view, which keeps its previous image.
     */
    public final void bindAvatar(GroupViewHolder holder, MyFamInfo info) {
        if (null == info) {
            return;
        }

        GroupDetailBo family = info.groupInfo;
        if (null == family) {
            return;
        }

        if (null == family.getUserInfo()) {
            return;
        }

        if (holder.avatarView != null) {
            holder.avatarView.loadWithCallback(info.groupInfo.getUserInfo().avatarUrl, R.drawable.aawwll, null);
        }

    }

    /**
     * Returns early if groupInfo is null. Otherwise it sets the name only when owner info exists,
     * then always sets the level text, picks the tag background for right-to-left or left-to-right
     * layout and shows the first tag.
     */
    public final void bindInfo(GroupViewHolder holder, MyFamInfo info) {

        GroupDetailBo family = info.groupInfo;
        if (null == family) {
            return;
        }

        if (null != family.getUserInfo()) {
            holder.nameView.setAppText(family.getUserInfo().account);
        }
        
        holder.infoView.setVisibility(View.VISIBLE);
        ChatHelper.appendAndSetText(new StringBuilder(), family.groupLevel, "", holder.infoView);

        // Only the first tag is used; if it resolves to empty text, the tag view is hidden again
        // below even though it was just made visible.
        String tag = "";
        List<GroupTagInfo> tagList = family.tagList;
        if (tagList != null && !tagList.isEmpty()) {
            holder.tagView.setVisibility(View.VISIBLE);
            tag = TagResolver.Holder.INSTANCE.resolve(tagList.get(0).tagId);
        }

        if(RtlUtils.isRtlLayout()){
            holder.tagView.setBackgroundResource(R.drawable.rrww);
        } else{
            holder.tagView.setBackgroundResource(R.drawable.rrvv);
        }

        if (!TextUtils.isEmpty(tag)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setAppText(tag);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the slot. When the member's user id equals creatorUserId (TextUtils.equals accepts
     * nulls), it sets a label with 1 and a parsed colour; otherwise it resets the label to 0 and
     * 0, so a recycled slot loses an earlier mark.
     */
    public final void bindMember(LabelImageView view, UserInfo userInfo, String creatorUserId){
        view.setVisibility(View.VISIBLE);
        if (TextUtils.equals(creatorUserId, userInfo.userId)) {
            view.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("","")));
        } else {
            view.setLabelOffsets(0, 0);
        }
        view.loadWithCallback(userInfo.avatarUrl, R.drawable.aawwnn, null);
    }

    /**
     * Looks up views by type: types 1 and 3 share the card ids, and type 4 has only the heading.
     * memberViews always has four entries, which are null unless the type is 1 or 3.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public LabelImageView avatarView;
        public LabelImageView[] memberViews = new LabelImageView[4];
        public LMTextView nameView, tagView,infoView;
        public LMTextView joinView;
        public TextView titleText;

        public GroupViewHolder(View itemView, int itemType) {
            super(itemView);

            if (itemType == 1 || itemType == 3) {
                rootView = itemView.findViewById(R.id.jjxxaa);
                avatarView = itemView.findViewById(R.id.cchhkk);
                nameView = itemView.findViewById(R.id.cciidd);
                tagView = itemView.findViewById(R.id.cciipp);
                infoView = itemView.findViewById(R.id.ccjjcc);

                memberViews[0] = itemView.findViewById(R.id.cciiyy);
                memberViews[1] = itemView.findViewById(R.id.cciizz);
                memberViews[2] = itemView.findViewById(R.id.ccjjaa);
                memberViews[3] = itemView.findViewById(R.id.ccjjbb);

                joinView = itemView.findViewById(R.id.jjeevv);
            }
            else if(itemType == 4){
                titleText = itemView.findViewById(R.id.ffmmzz);
            } else if (itemType == 2) {
                LMTextView addTV = itemView.findViewById(R.id.cciihh);
            }
        }
    }

    /**
     * Callbacks for a group's click, long click and invite action.
     */
    public interface GroupActionListener {

        void onGroupClick(GroupDetailBo groupDetailBo);

        void onGroupLongClick(GroupDetailBo groupDetailBo);

        void onInviteClick(MyFamInfo info);

    }

}
