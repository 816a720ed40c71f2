/*
 * Feeds a RecyclerView with InviteUser rows built from JSON by InviteUser.fromJson. setItems and
 * addItems keep the list free of repeated uids through InviteUser.equals, then copy the invited
 * flag from ShareVideoFragment.invitedUids before redrawing. toggleItemSelected flips the
 * selection of one row. onBindViewHolder turns each entry into an invited, selected or unselected
 * row, and a null entry into a placeholder row.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import org.json.JSONObject;

import app.bridge2.FollowConstants;
import app.format.TextHelper;
import app.bridge3.AppBridge;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

public class VcallInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<InviteUser> items = new ArrayList<>();
    public int mode;
    public Context context;
    public LayoutInflater inflater;
    public ShareVideoFragment.ShareVideoSelectCallback listener;

    public static class InviteUser {
        public String avatarUrl;
        public String nickname;
        public String uid;
        public boolean selected;
        public boolean invited;
        public int resultCode;
        public int role;
        public int status;

        /**
         * Null input gives null. When the key tested by has is present, a read value of 1 maps to
         * 50008 and any other value, including a missing one read as 0, maps to 50003. Without
         * that key, the value read in the else branch is used as is and defaults to 50008.
         * Example: the key present with value 0 gives 50003.
         */
        public static InviteUser fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            InviteUser inviteUser = new InviteUser();
            inviteUser.uid = jsonObject.optString(StringDecoder.decode("", ""));
            inviteUser.nickname = jsonObject.optString(StringDecoder.decode("", ""));
            inviteUser.avatarUrl = jsonObject.optString(StringDecoder.decode("", ""));
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                inviteUser.resultCode = jsonObject.optInt(StringDecoder.decode("", "")) != 1 ? 50003 : 50008;
            } else {
                inviteUser.resultCode = jsonObject.optInt(StringDecoder.decode("", ""), 50008);
            }
            inviteUser.role = jsonObject.optInt(StringDecoder.decode("", ""));
            inviteUser.status = jsonObject.optInt(StringDecoder.decode("", ""));
            return inviteUser;
        }

        /**
         * Matches another InviteUser by uid, which is how contains in addItems and setItems spots
         * a repeated user. A String argument is compared with uid directly.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof InviteUser)) {
                if (obj instanceof String) {
                    return ((String) obj).equals(this.uid);
                }
                return false;
            }
            return ((InviteUser) obj).uid.equals(this.uid);
        }
    }

    public static class VcallInviteHolder extends RecyclerView.ViewHolder {
        public LabelImageView avatarView;


        public LMTextView nameView;
        public LMTextView inviteTextView;
        public View placeholderView;
        public View itemContainer;
        public BitmapSafeImageView statusIconView;
        public BitmapSafeImageView roleBadgeView;
        public BitmapSafeImageView selectIconView;
        public View levelContainer;
        public BitmapSafeImageView levelIconView;
        public LMTextView levelTextView;

        public VcallInviteHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ddaabb);
            nameView = itemView.findViewById(R.id.jjhhcc);
            inviteTextView = itemView.findViewById(R.id.txt_invite);
            roleBadgeView = itemView.findViewById(R.id.ccwwii);
            statusIconView = itemView.findViewById(R.id.ccyytt);
            itemContainer = itemView.findViewById(R.id.ddxxyy);
            placeholderView = itemView.findViewById(R.id.eeffpp);
            selectIconView = itemView.findViewById(R.id.ccxxpp);
            levelContainer = itemView.findViewById(R.id.ddwwoo);
            levelTextView = itemView.findViewById(R.id.jjccxx);
            levelIconView = itemView.findViewById(R.id.ccuutt);
            // Caps the name width at the screen width minus 200dp; with 200dp as 600px, a 1080px
            // screen allows 480px.
            this.nameView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(200.0f));
        }
    }

    public VcallInviteAdapter(Context context2, int mode2, ShareVideoFragment.ShareVideoSelectCallback shareVideoSelectCallback) {
        this.context = context2;
        this.mode = mode2;
        this.inflater = LayoutInflater.from(context2);
        this.listener = shareVideoSelectCallback;
    }

    /**
     * Appends only users whose uid is not already listed, checking against the growing list so
     * repeats within the input are skipped too. It then refreshes the invited flags and redraws
     * all rows.
     */
    public void addItems(List<InviteUser> items2) {
        for (int i = 0; i < items2.size(); i++) {
            if (!this.items.contains(items2.get(i))) {
                this.items.add(items2.get(i));
            }
        }
        updateSelectionState();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents, applying the same uid deduplication as addItems.
     */
    public void setItems(List<InviteUser> items2) {
        this.items.clear();
        for (int i = 0; i < items2.size(); i++) {
            if (!this.items.contains(items2.get(i))) {
                this.items.add(items2.get(i));
            }
        }
        // a null entry is shown as the placeholder row
        if (this.mode == 1 && this.items.size() > 0 && TextHelper.getFromEnd(this.items, 1) != null) {
            this.items.add(null);
        }
        updateSelectionState();
        notifyDataSetChanged();
    }

    /**
     * Copies invitation state from ShareVideoFragment.invitedUids into each non-null entry and
     * leaves the selection untouched.
     */
    public final void updateSelectionState() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null) {
                this.items.get(i).invited = ShareVideoFragment.invitedUids.contains(this.items.get(i).uid);
            }
        }
    }

    /**
     * Flips only the first entry with this uid and redraws that single row; an unknown uid changes
     * nothing.
     */
    public void toggleItemSelected(String uid) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && this.items.get(i).uid.equals(uid)) {
                this.items.get(i).selected = !this.items.get(i).selected;
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VcallInviteHolder viewHolder = (VcallInviteHolder) holder;
        InviteUser inviteUser = this.items.get(position);
        // A null entry hides the user container and shows the placeholder. Both visibilities are
        // set on every bind because holders are recycled.
        if (inviteUser == null) {
            viewHolder.itemContainer.setVisibility(View.GONE);
            viewHolder.placeholderView.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.placeholderView.setVisibility(View.GONE);
        viewHolder.itemContainer.setVisibility(View.VISIBLE);
        // The level views show only when AppBridge.isAnchor() is true, and all three are driven by
        // the user's status.
        if (AppBridge.isAnchor()) {
            viewHolder.levelContainer.setBackgroundResource(FollowConstants.getLevelBackground(inviteUser.status));
            viewHolder.levelIconView.setImageResource(FollowConstants.getLevelIcon(inviteUser.status));
            viewHolder.levelTextView.setAppText(FollowConstants.getLevelText(inviteUser.status));
            viewHolder.levelContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.levelContainer.setVisibility(View.GONE);
        }
        FollowConstants.bindRoleIcon(viewHolder.selectIconView, inviteUser.role);
        viewHolder.avatarView.loadWithCallback(inviteUser.nickname, R.drawable.aawwnn, null);
        viewHolder.nameView.setAppText(inviteUser.avatarUrl);
        // Invited rows are not clickable and show the invite text. Otherwise the row stays
        // clickable, and the icon reflects the selected flag.
        if (inviteUser.invited) {
            viewHolder.statusIconView.setImageResource(R.drawable.ccppgg);
            viewHolder.itemContainer.setClickable(false);
            viewHolder.inviteTextView.setVisibility(View.VISIBLE);
            TextHelper.setTextColorRes(R.color.yytt, viewHolder.nameView);
        } else {
            if (inviteUser.selected) {
                viewHolder.statusIconView.setImageResource(R.drawable.bbqqqq);
                TextHelper.setTextColorRes(R.color.nnhh, viewHolder.nameView);
                viewHolder.inviteTextView.setVisibility(View.GONE);
                viewHolder.itemContainer.setClickable(true);
            } else {
                viewHolder.statusIconView.setImageResource(R.drawable.ddiiee);
                TextHelper.setTextColorRes(R.color.nnhh, viewHolder.nameView);
                viewHolder.inviteTextView.setVisibility(View.GONE);
                viewHolder.itemContainer.setClickable(true);
            }
        }
        // A new listener on each bind ties the row to the user currently bound, since the holder
        // may have shown another user before.
        viewHolder.itemContainer.setOnClickListener(new InviteItemClickListener(this, inviteUser));
        // The badge needs mode 2 and a resultCode accepted by RoomInfo.isSpecialId50008. fromJson
        // sets resultCode to 50003, 50008 or the raw value read.
        if (this.mode == 2 && RoomInfo.isSpecialId50008(inviteUser.resultCode)) {
            viewHolder.roleBadgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.roleBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.aattoo, null);
        return new VcallInviteHolder(itemView);
    }
}
