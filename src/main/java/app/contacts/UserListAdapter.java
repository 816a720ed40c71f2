/*
 * Backs a list of UserInfo rows that always ends with a footer item once users have been added.
 * addUsers removes the old footer, appends new users that aren't already present and adds a fresh
 * footer. getView and getItemViewType recognise the footer by its userId and give it its own
 * layout. Normal rows show avatar, name, gender badge and level icon, and the action button's icon
 * shows whether the host activity's list holds that user. Taps open a profile or pass the user to
 * the registered OnUserRemoveListener.
 */
package app.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bridge2.FollowConstants;
import app.invite.FriendInviteActivity;
import app.invite.GroupInviteActivity;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.ui7.UserProfileLauncher;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter implements View.OnClickListener {
    // userId of the placeholder item appended at the end of the list
    public static final String FOOTER_MARKER = StringDecoder.a("", "");
    /**
     * Holds the holder of the most recently bound normal row; getView overwrites it on every call,
     * so it is only meaningful during that call.
     */
    public UserViewHolder viewHolderCache;
    public OnUserRemoveListener removeListener;
    public int roleType = 1;
    public List<UserInfo> users = new ArrayList<>();
    public Context context;

    public interface OnUserRemoveListener {
        void onRemove(UserInfo userInfo);
    }

    public UserListAdapter(Context context2) {
        this.context = context2;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Null or empty input changes nothing and leaves any existing footer in place. For users [A,
     * footer] and input [A, B], the footer is removed, A is skipped because contains finds it, B
     * is appended and a new footer follows, giving [A, B, footer].
     */
    public void addUsers(List<UserInfo> list) {
        if (list != null && list.size() > 0) {
            if (this.users.size() > 0) {
                List<UserInfo> list2 = this.users;
                UserInfo userInfo = list2.get(list2.size() - 1);
                // Only the last item is checked, which is where addUsers puts the footer.
                if (TextUtils.equals(userInfo.userId, FOOTER_MARKER)) {
                    this.users.remove(userInfo);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                // Duplicates are found with List.contains, so this relies on UserInfo.equals;
                // repeats within the input are dropped too, because an accepted item is already in
                // users.
                if (!this.users.contains(list.get(i))) {
                    this.users.add(list.get(i));
                }
            }
            UserInfo userInfo2 = new UserInfo();
            userInfo2.userId = FOOTER_MARKER;
            this.users.add(userInfo2);
            notifyDataSetChanged();
        }
    }

    public void clearUsers() {
        this.users.clear();
        notifyDataSetChanged();
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setOnRemoveListener(OnUserRemoveListener listener) {
        this.removeListener = listener;
    }

    /** Empties the list (the invite page's search results, when the search opens again). */
    public void reset() {
        clearUsers();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer row is inflated fresh on every call and never recycled; convertView is
        // ignored for it.
        UserInfo userInfo = this.users.get(position);
        if (TextUtils.equals(userInfo.userId, FOOTER_MARKER)) {
            return LayoutInflater.from(this.context).inflate(R.layout.aaiipp, (ViewGroup) null);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.aaiioo, (ViewGroup) null);
            this.viewHolderCache = new UserViewHolder();
            this.viewHolderCache.avatar = (LabelImageView) convertView.findViewById(R.id.cchhuu);
            this.viewHolderCache.badge = (BitmapSafeImageView) convertView.findViewById(R.id.cchhww);
            this.viewHolderCache.actionButton = (BitmapSafeImageView) convertView.findViewById(R.id.ffggff);
            this.viewHolderCache.nameView = (LMTextView) convertView.findViewById(R.id.cchhyy);
            this.viewHolderCache.levelIcon = (BitmapSafeImageView) convertView.findViewById(R.id.cchhxx);
            convertView.setTag(this.viewHolderCache);
        } else {
            this.viewHolderCache = (UserViewHolder) convertView.getTag();
        }
        this.viewHolderCache.avatar.loadImage(userInfo.avatarUrl, R.drawable.aawwnn, null);
        this.viewHolderCache.avatar.setVirefiedImg(userInfo.alias);
        // Caps the name's width at the screen width minus 174 dp in pixels. For example, a 1080 px
        // wide screen on which 174 dp converts to 522 px leaves 558 px.
        this.viewHolderCache.nameView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(174.0f));
        this.viewHolderCache.nameView.setText(userInfo.account);
        this.viewHolderCache.avatar.setTag(userInfo.userId);
        this.viewHolderCache.nameView.setTag(userInfo.userId);
        FollowConstants.setLevelIcon(this.viewHolderCache.levelIcon, userInfo.status);
        int gender = userInfo.gender;
        // The gender is compared with ChatKeys.retryCount and ChatKeys.pageSize to pick one of two
        // badge drawables. Any other value hides the badge with GONE (8), and both matching
        // branches make it visible again on recycled rows.
        if (gender == ChatKeys.retryCount) {
            this.viewHolderCache.badge.setVisibility(0);
            this.viewHolderCache.badge.setImageResource(R.drawable.bbvvww);
        } else if (gender == ChatKeys.pageSize) {
            this.viewHolderCache.badge.setVisibility(0);
            this.viewHolderCache.badge.setImageResource(R.drawable.bbvvvv);
        } else {
            this.viewHolderCache.badge.setVisibility(8);
        }
        this.viewHolderCache.avatar.setOnClickListener(this);
        this.viewHolderCache.nameView.setOnClickListener(this);
        // The action button carries the whole UserInfo, so onClick can hand it to the remove
        // listener.
        this.viewHolderCache.actionButton.setTag(userInfo);
        // The list comes from the hosting activity: GroupInviteActivity's selectedUsers or
        // FriendInviteActivity's userList. Any other context gets an empty list, so every row gets
        // the icon for users not in the list.
        List<UserInfo> arrayList = this.context instanceof GroupInviteActivity ? ((GroupInviteActivity) this.context).selectedUsers : this.context instanceof FriendInviteActivity ? ((FriendInviteActivity) this.context).userList : new ArrayList<>();
        if (arrayList.contains(userInfo)) {
            this.viewHolderCache.actionButton.setImageResource(R.drawable.bbqqqq);
        } else {
            this.viewHolderCache.actionButton.setImageResource(R.drawable.bbqqww);
        }
        this.viewHolderCache.actionButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return !TextUtils.equals(this.users.get(position).userId, FOOTER_MARKER) ? 0 : 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cchhuu || id == R.id.cchhyy) {
            // The tag is the userId set in getView; tapping the signed-in user's own avatar or
            // name opens nothing.
            String str = (String) v.getTag();
            if (!str.equals(UserManager.instance.getUserId())) {
                UserProfileLauncher.launch(this.context, str, null, 0, true);
            }
        } else if (id == R.id.ffggff) {
            // Without a remove listener the tap changes nothing visible. With one, the listener
            // runs and the list is redrawn so the selection icons match the change.
            UserInfo userInfo = (UserInfo) v.getTag();
            OnUserRemoveListener onUserRemoveListener = this.removeListener;
            if (onUserRemoveListener != null) {
                onUserRemoveListener.onRemove(userInfo);
                notifyDataSetChanged();
            }
            StringDecoder.a("", "");
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.a("", ""), (Integer) 2);
            contentValues.put(StringDecoder.a("", ""), Integer.valueOf(this.roleType));
        }
    }

    public static class UserViewHolder {
        public LabelImageView avatar;
        public BitmapSafeImageView badge;
        public BitmapSafeImageView actionButton;
        public TextView nameView;
        public BitmapSafeImageView levelIcon;
    }
}
