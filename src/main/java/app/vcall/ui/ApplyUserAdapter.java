/*
 * Binds a list of group-live apply entries to rows, one row per ApplyUserInfo, using a light or a
 * dark row layout picked by the constructor flag. getView inflates a row once, caches its child
 * views in an ApplyViewHolder stored as the view tag, and on every call rebinds the avatar, name,
 * name-tail image, name style and level strip from that position's user. Taps on the avatar and on
 * the action label go to the ApplyActionListener together with the row's user. Callers fill
 * applyUsers and set listener directly through the public fields.
 */
package app.vcall.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge2.FollowConstants;
import app.flash.FlashView;
import app.bridge3.AppBridge;
import app.lifecycle.FlashStyle;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import java.util.List;

public class ApplyUserAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Stays null until a caller assigns it, and getCount then reports 0, so the list never asks
     * getItem or getItemId, which don't check for null.
     */
    public List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsers = null;
    public boolean lightTheme;
    public ApplyActionListener listener;

    public ApplyUserAdapter(Activity a, boolean light) {
        this.activity = a;
        this.lightTheme = light;
    }

    public int getCount() {
        return applyUsers == null ? 0 : applyUsers.size();
    }

    public Object getItem(int position) {
        return applyUsers.get(position);
    }

    public long getItemId(int position) {
        return (long)applyUsers.get(position).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupLiveApplyOrCancelData.ApplyUserInfo user = (GroupLiveApplyOrCancelData.ApplyUserInfo) applyUsers.get(position);
        ApplyViewHolder holder;
        if (convertView == null) {
            holder = new ApplyViewHolder();
            // The layout is chosen only when a row is first inflated; a recycled row keeps
            // whichever layout it was built with.
            if (this.lightTheme) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_apply_user_light, parent, false);
            } else {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_apply_user_dark, parent, false);
            }
            holder.root = convertView.findViewById(R.id.apply_user_root);
            holder.avatar = (LabelImageView) convertView.findViewById(R.id.apply_user_avatar);
            holder.nameView = (FlashView) convertView.findViewById(R.id.apply_user_name);
            holder.badge = (ServerImageView) convertView.findViewById(R.id.apply_user_tail_light);
            holder.lightLayout = (LinearLayout) convertView.findViewById(R.id.apply_user_light_layout);
            holder.lightIcon = (BitmapSafeImageView) convertView.findViewById(R.id.apply_user_light_icon);
            holder.lightText = (LMTextView) convertView.findViewById(R.id.apply_user_light_text);
            holder.actionView = (LMTextView) convertView.findViewById(R.id.apply_user_action);
            // In the dark layout the action label is GONE. In the light one it is VISIBLE and the
            // name is capped at screen width minus 170 dp, e.g. a 1080 px screen at 3x density
            // gives 1080 - 510 = 570 px.
            if (!this.lightTheme) {
                holder.actionView.setVisibility(8);
            } else {
                holder.actionView.setVisibility(0);
                holder.nameView.setTextMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(170.0f));
            }
            convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder) convertView.getTag();
        }
        if (holder != null && user != null) {
            // A new listener is built on each bind so it captures this row's user; a listener kept
            // from a recycled row would report the previous user. Avatar and action label share it
            // and are told apart by view id.
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    if (v.getId() == R.id.apply_user_avatar) {
                        if (ApplyUserAdapter.this.listener != null) {
                            ApplyUserAdapter.this.listener.onAvatarClick(user);
                        }
                    } else if (v.getId() == R.id.apply_user_action && ApplyUserAdapter.this.listener != null) {
                        ApplyUserAdapter.this.listener.onActionClick(user);
                    }
                }
            };
            holder.avatar.setOnClickListener(clickListener);
            holder.actionView.setOnClickListener(clickListener);
            // The default avatar drawable is passed as the placeholder for the URL load, and level
            // sets the avatar's verified label.
            holder.avatar.loadWithCallback(user.userAvatar, R.drawable.default_avatar, null);
            holder.avatar.setVirefiedType(user.level);
            if (user.userName != null) {
                holder.nameView.setText(user.userName);
            } else {
                holder.nameView.setText("");
            }
            // The tail image is shown only when nameTail exists and its lightText is non-empty;
            // that string is then loaded into the badge view. Otherwise the badge is GONE so it
            // takes no space.
            if (!(user.nameTail == null || TextUtils.isEmpty(user.nameTail.lightText))) {
                holder.badge.setVisibility(0);
                holder.badge.loadImage(user.nameTail.lightText, -1);
            } else {
                holder.badge.setVisibility(8);
            }
            // The name's flash style comes from the user's badge, paired with opaque black in the
            // light theme and a dark gray ARGB color in the dark one.
            holder.nameView.applyFlashConfig(FlashStyle.fromFlash(user.badge), FlashStyle.ofColor(this.lightTheme ? -16777216 : -13421773));
            // The level strip appears only when AppBridge.isAnchor() returns true. Its background,
            // icon and text are all looked up in FollowConstants by the user's gender. Otherwise
            // the strip is GONE.
            if (AppBridge.isAnchor()) {
                holder.lightLayout.setBackgroundResource(FollowConstants.getLevelBackground(user.gender));
                holder.lightLayout.setVisibility(0);
                holder.lightIcon.setImageResource(FollowConstants.getLevelIcon(user.gender));
                holder.lightText.setAppText(FollowConstants.getLevelText(user.gender));
            } else {
                holder.lightLayout.setVisibility(8);
            }
        }
        return convertView;
    }

    /**
     * The caller implements this: onAvatarClick fires for the avatar and onActionClick for the
     * action label, each with the user bound to that row.
     */
    public interface ApplyActionListener {
        void onActionClick(GroupLiveApplyOrCancelData.ApplyUserInfo applyUserInfo);

        void onAvatarClick(GroupLiveApplyOrCancelData.ApplyUserInfo applyUserInfo);
    }

    public static class ApplyViewHolder {
        public LabelImageView avatar;
        public TextView actionView;
        public ServerImageView badge;
        public BitmapSafeImageView lightIcon;
        public LinearLayout lightLayout;
        public LMTextView lightText;
        public FlashView nameView;
        public View root;

        public ApplyViewHolder() {
        }
    }
}
