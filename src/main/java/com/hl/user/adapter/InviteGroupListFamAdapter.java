/*
 * Binds a list of MyFamInfo entries into a RecyclerView, and each entry's famType picks both the
 * layout and the holder wiring. Type 1 rows show a group's owner avatar, name, level, first tag
 * and up to four member avatars. Any other type gets a second layout, and its holder only looks up
 * one text view. onCreateViewHolder passes the view type into the holder constructor so the holder
 * looks for the views that match the inflated layout, and onBindViewHolder fills only type 1
 * holders. Clicks on a type 1 row go to an InviteGroupClickListener built from this adapter and
 * the row's entry.
 */
package com.hl.user.adapter;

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

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.hl.letter.view.BO.MyFamInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import app.util2.LocaleHelper;

import java.util.List;

import app.widget5.LabelImageView;

public class InviteGroupListFamAdapter extends RecyclerView.Adapter {

    /**
     * Backing data read by position. A null list counts as empty in getItemCount, but
     * getItemViewType and onBindViewHolder call items.get directly, so the list must hold an
     * element for every position it reports.
     */
    public List<MyFamInfo> items;
    public Context context;
    public ItemListener listener;

    /**
     * itemClicked has a no-op default, so an implementer overrides it only when it needs group
     * clicks.
     */
    public interface ItemListener {
        default void itemClicked(GroupDetailBo group) {
        }
    }

    public InviteGroupListFamAdapter(Context context, List<MyFamInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's famType, so only famType 1 gets the group layout in
        // onCreateViewHolder and gets filled in onBindViewHolder; every other value gets the
        // second layout.
        return items.get(position).famType;
    }

    public static class InviteGroupFamViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public LabelImageView avatar;
        public LMTextView nameText;
        public LMTextView tagText;
        public LMTextView infoText;
        /**
         * Four member avatar slots that onBindViewHolder fills in order. For holders built with a
         * type other than 1, every slot and view field stays null.
         */
        public LabelImageView[] userAvatars = new LabelImageView[4];

        public InviteGroupFamViewHolder(View itemView, int type) {
            super(itemView);
            // The ids looked up here must belong to the layout onCreateViewHolder inflated for the
            // same view type.
            if (type == 1) {
                container = itemView.findViewById(R.id.jjxxaa);
                avatar = itemView.findViewById(R.id.cchhkk);
                nameText = itemView.findViewById(R.id.cciidd);
                tagText = itemView.findViewById(R.id.cciipp);
                infoText = itemView.findViewById(R.id.ccjjcc);

                userAvatars[0] = itemView.findViewById(R.id.cciiyy);
                userAvatars[1] = itemView.findViewById(R.id.cciizz);
                userAvatars[2] = itemView.findViewById(R.id.ccjjaa);
                userAvatars[3] = itemView.findViewById(R.id.ccjjbb);
            } else {
                TextView footerText = (TextView) itemView.findViewById(R.id.bbmmff);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(context).inflate(R.layout.aappcc, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.aannaa, parent, false);
        }
        return new InviteGroupFamViewHolder(v, viewType);
    }

    /**
     * Shows one member avatar slot and loads the member's image with a placeholder. When the
     * member's userId equals groupOwnerId, setLabelOffsets gets 1 and a color parsed from a
     * decoded string. Otherwise it gets 0 and 0, which also resets a recycled slot.
     */
    public final void bindAvatarItem(LabelImageView imageView, UserInfo info, String groupOwnerId) {
        imageView.setVisibility(View.VISIBLE);
        if (TextUtils.equals(groupOwnerId, info.userId)) {
            imageView.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
        } else {
            imageView.setLabelOffsets(0, 0);
        }
        imageView.loadWithCallback(info.avatarUrl, R.drawable.aawwnn, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates InviteGroupFamViewHolder.
        InviteGroupFamViewHolder viewHolder1 = (InviteGroupFamViewHolder) holder;
        MyFamInfo info = items.get(position);
        // Only type 1 rows are bound; rows of any other type keep the layout as inflated.
        switch (viewHolder1.getItemViewType()) {
            case 1:
                if(info != null){
                    // The click listener is replaced on every bind so a recycled row reports the
                    // entry now at this position.
                    viewHolder1.container.setOnClickListener(new InviteGroupClickListener(this, info));
                    if(info.groupInfo != null ){
                        if(info.groupInfo.getUserInfo() != null && viewHolder1.avatar != null){
                            viewHolder1.avatar.loadWithCallback(info.groupInfo.getUserInfo().avatarUrl, R.drawable.aawwll,null);
                        }
                    }
                    if(info.groupInfo != null){
                        GroupDetailBo aa = info.groupInfo;
                        if( aa.getUserInfo() != null){
                            viewHolder1.nameText.setAppText(aa.getUserInfo().account);
                        }
                        viewHolder1.infoText.setVisibility(View.VISIBLE);
                        // Writes the group level into the info line through a fresh StringBuilder
                        // on each bind.
                        ChatHelper.appendAndSetText(new StringBuilder(), aa.groupLevel, "", viewHolder1.infoText);
                        List<GroupTagInfo> list = aa.tagList;
                        // Only the first entry of tagList is used, and its tagId is resolved to a
                        // display name. If the tag stays empty, the tag view is hidden below.
                        String tag = "";
                        if (list != null && !list.isEmpty()) {
                            viewHolder1.tagText.setVisibility(View.VISIBLE);
                            tag = TagResolver.ItemAdapter.instance.getTagName(list.get(0).tagId);
                        }
                        // The tag background differs between right-to-left and left-to-right
                        // layouts.
                        if (LocaleHelper.isRtlLayout()) {
                            viewHolder1.tagText.setBackgroundResource(R.drawable.rrww);
                        } else {
                            viewHolder1.tagText.setBackgroundResource(R.drawable.rrvv);
                        }
                        if(!TextUtils.isEmpty(tag)){
                            viewHolder1.tagText.setVisibility(View.VISIBLE);
                            viewHolder1.tagText.setAppText(tag);
                        }else{
                            viewHolder1.tagText.setVisibility(View.GONE);
                        }
                    }
                    List<UserInfo> infoList = info.memberList;
                    int count = 0;
                    // With no members, every avatar slot is hidden and binding stops here.
                    if(infoList == null || infoList.isEmpty()){
                        for (int i = 0; i < viewHolder1.userAvatars.length; i++) {
                            viewHolder1.userAvatars[i].setVisibility(View.GONE);
                        }
                        return;
                    }
                    // Fill at most four avatar slots, skipping members without an avatar
                    for (int i = 0; i < infoList.size(); i++) {
                        UserInfo item = infoList.get(i);
                        // count is the next free slot and rises only when a member has an avatar.
                        // For example, members [A, null, B without url, C] put A in slot 0 and C
                        // in slot 1.
                        switch (count) {
                            case 0:
                                if (item != null && !TextUtils.isEmpty(item.avatarUrl)) {
                                    bindAvatarItem(viewHolder1.userAvatars[0], item, info.groupInfo.groupNotice);
                                    count++;
                                }
                                break;
                            case 1:
                                if (item != null && !TextUtils.isEmpty(item.avatarUrl)) {
                                    bindAvatarItem(viewHolder1.userAvatars[1], item, info.groupInfo.groupNotice);
                                    count++;
                                }
                                break;
                            case 2:
                                if (item != null && !TextUtils.isEmpty(item.avatarUrl)) {
                                    bindAvatarItem(viewHolder1.userAvatars[2], item, info.groupInfo.groupNotice);
                                    count++;
                                }
                                break;
                            case 3:
                                if (item != null && !TextUtils.isEmpty(item.avatarUrl)) {
                                    bindAvatarItem(viewHolder1.userAvatars[3], item, info.groupInfo.groupNotice);
                                    count++;
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }
}
