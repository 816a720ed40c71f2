/*
 * Backs the invite list with VCallUser rows and keeps its own copy of the users it is given. Each
 * row is inflated once, and its child views are cached in a ViewHolder2 stored as the row's tag,
 * so recycled rows skip the lookups. The row's action button carries its position as a tag. A tap
 * on it looks the user up by that position and hands the user to the UserClickListener, which
 * HostVCallInvitePanel implements.
 */
package com.valnelor.video.chat.vcall.host;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.ChatUtils;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import app.bridge2.FollowConstants;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;

import java.util.ArrayList;
import java.util.List;

public class VCallUserAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    /**
     * The adapter owns this list; setUsers replaces its contents, never the list object.
     */
    public List<VCallUser> users = new ArrayList<>();
    public UserClickListener listener;

    public static class ViewHolder2 {
        public LabelImageView avatarView;
        public LMTextView nameText;
        public ServerImageView badgeView;
        public BitmapSafeImageView levelView;
        public TextView actionButton;
        public LMTextView subtitleText;
        public View divider;
        public TextView remarkText;
        public LoadingImageView leftIcon;
        public LoadingImageView rightIcon;
    }

    public interface UserClickListener {
        void onUserClick(VCallUser user);
    }

    public VCallUserAdapter(Context context, UserClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A null argument is ignored and the old rows stay. Otherwise the contents are copied, so
     * later changes to the caller's list do not show until setUsers is called again.
     */
    public void setUsers(List<VCallUser> users) {
        if (users != null && this.users != null) {
            this.users.clear();
            this.users.addAll(users);
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.users == null ? 0 : this.users.size();
    }

    public Object getItem(int position) {
        return this.users == null ? null : this.users.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Returns null for a null entry. A recycled view is reused only when its tag is a ViewHolder2;
     * any other view gets a freshly inflated row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        VCallUser user = (VCallUser)(this.users == null ? null : this.users.get(position));
        if (user != null && this.users != null) {
            VCallUserAdapter.ViewHolder2 viewHolder;
            if (convertView == null || !(convertView.getTag() instanceof VCallUserAdapter.ViewHolder2)) {
                viewHolder = new VCallUserAdapter.ViewHolder2();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.aattnn, null);
                viewHolder.avatarView = (LabelImageView)convertView.findViewById(R.id.ffuumm);
                viewHolder.nameText = (LMTextView)convertView.findViewById(R.id.jjnnqq);
                viewHolder.badgeView = (ServerImageView)convertView.findViewById(R.id.ffoovv);
                // Caps the name width at the screen width minus 170dp. On a 1080px screen at
                // density 3, that is 1080 - 510 = 570px.
                viewHolder.nameText.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(170.0F));
                viewHolder.levelView = (BitmapSafeImageView)convertView.findViewById(R.id.jjnnmm);
                viewHolder.subtitleText = (LMTextView)convertView.findViewById(R.id.jjnnnn);
                viewHolder.divider = convertView.findViewById(R.id.jjppdd);
                viewHolder.remarkText = (LMTextView)convertView.findViewById(R.id.hhwwyy);
                viewHolder.rightIcon = (LoadingImageView)convertView.findViewById(R.id.hhllrr);
                viewHolder.leftIcon = (LoadingImageView)convertView.findViewById(R.id.jjnnff);
                viewHolder.actionButton = (LMTextView)convertView.findViewById(R.id.ggjjpp);
                viewHolder.actionButton.setOnClickListener(this);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VCallUserAdapter.ViewHolder2)convertView.getTag();
            }

            if (viewHolder != null) {
                String userId = user.uid;
                viewHolder.avatarView.setTag(userId);
                viewHolder.subtitleText.setAppText("");
                // level must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException for null or for any other text.
                FollowConstants.setLevelIcon(viewHolder.levelView, Integer.parseInt(user.level));

                if (userId.equalsIgnoreCase((String)viewHolder.avatarView.getTag())) {
                    if (!ChatUtils.isEmpty((String)viewHolder.avatarView.getTag())) {
                        viewHolder.avatarView.loadImage((String)viewHolder.avatarView.getTag(), R.drawable.aawwnn, null);
                    } else {
                        viewHolder.avatarView.setImageResource(R.drawable.aawwnn);
                    }
                } else {
                    viewHolder.avatarView.setImageResource(R.drawable.aawwnn);
                }

                // verifiedType is parsed only when it is non-empty, and then it must be a decimal
                // integer.
                if (!ChatUtils.isEmpty(user.verifiedType)) {
                    viewHolder.avatarView.setVirefiedType(Integer.parseInt(user.verifiedType));
                }

                // Rows tagged listType 1 by the search show the highlighted name. Other rows show
                // the plain name, and a null name is shown as "null".
                if (user.listType == 1 && user.highlightName != null) {
                    viewHolder.nameText.setText(user.highlightName);
                } else {
                    viewHolder.nameText.setText("" + user.name);
                }

                // Shows the badge loaded from nameTail.lightText whenever that text is set.
                if (user.nameTail != null && !TextUtils.isEmpty(user.nameTail.lightText)) {
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                    viewHolder.badgeView.loadImage(user.nameTail.lightText, -1);
                }

                // Position tag that onClick reads back to find this row's user.
                viewHolder.actionButton.setTag(position);
                // Invited users get the aakkkk label, both side icons and the aaggff background.
                // Other users get the iissaa label with the icons hidden.
                if (user.invited) {
                    viewHolder.actionButton.setText(R.string.aakkkk);
                    viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    viewHolder.leftIcon.setVisibility(View.VISIBLE);
                    viewHolder.actionButton.setBackgroundResource(R.drawable.aaggff);
                } else {
                    viewHolder.actionButton.setText(R.string.iissaa);
                    viewHolder.rightIcon.setVisibility(View.GONE);
                    viewHolder.leftIcon.setVisibility(View.GONE);
                }

                String remark = "";
                if (TextUtils.isEmpty(remark)) {
                    viewHolder.remarkText.setVisibility(View.GONE);
                } else {
                    viewHolder.remarkText.setVisibility(View.VISIBLE);
                    viewHolder.remarkText.setText(remark);
                }
            }

            return convertView;
        } else {
            return null;
        }
    }

    /**
     * Checks the tagged position against the current list size, so a tap on a row bound before the
     * list shrank is dropped instead of throwing.
     */
    public void onClick(View v) {
        int position = (Integer)v.getTag();
        if (position >= 0 && position < this.users.size()) {
            this.listener.onUserClick(this.users.get(position));
        }
    }
}
