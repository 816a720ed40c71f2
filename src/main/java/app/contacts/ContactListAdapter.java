/*
 * Backs a list of RoomInfo rows and routes taps on them. getView binds each row through a
 * ContactViewHolder kept in the row's tag. It stores the room's uid in the tags of the tappable
 * views and puts a FollowItem in the follow button's tag. onClick reads those tags back: a uid tag
 * opens a profile, and the FollowItem drives a follow toggle whose request result goes to
 * FavoriteCallback. FavoriteCallback also reads and writes the public items list.
 */
package app.contacts;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.bridge2.NotifyBridge;
import app.dialog10.NetRequest;
import app.dialog3.AvatarView;
import app.flash.FlashView;
import app.lifecycle.FlashStyle;
import app.login7.LoginActivity2;
import app.util2.DialogLauncher;
import app.net.json.SessionHolder;
import app.net3.RoomInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.ui7.UserProfileLauncher;
import app.user.list.FollowItem;
import app.net.json.DialogFactoryProvider;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Rows shown by the adapter; callers fill it directly, and FavoriteCallback writes
     * hasRecharged on its entries after a failed follow request.
     */
    public List<RoomInfo> items = new ArrayList<>();
    public Activity activity;

    public ContactListAdapter(Activity activity2) {
        this.activity = activity2;
    }

    public static class ContactViewHolder {
        public AvatarView avatar;
        public FlashView nameView;
        public TextView levelView;
        public BitmapSafeImageView favoriteButton;
        public LinearLayout extraLayout;
        public TextView divider;
        public View clickArea;
        public BitmapSafeImageView statusIconA;
        public BitmapSafeImageView statusIconB;

        public ContactViewHolder() {
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the room's hashCode, so it depends on RoomInfo's hashCode rather than on the
        // row's position.
        return (long) this.items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        View view;
        RoomInfo room = this.items.get(position);
        // A new row is inflated against parent without attaching, and its views are looked up
        // once. The adapter becomes the click listener of each tappable view; recycled rows keep
        // those listeners and only have their data rebound.
        if (convertView == null) {
            holder = new ContactViewHolder();
            view = LayoutInflater.from(this.activity).inflate(R.layout.bbmmll, parent, false);
            holder.clickArea = view.findViewById(R.id.bbvvii);
            holder.avatar = (AvatarView) view.findViewById(R.id.bbwwee);
            holder.clickArea.setOnClickListener(this);
            holder.avatar.setOnClickListener(this);
            holder.nameView = (FlashView) view.findViewById(R.id.bbwwhh);
            holder.levelView = (LMTextView) view.findViewById(R.id.iijjll);
            holder.statusIconA = (BitmapSafeImageView) view.findViewById(R.id.bbwwgg);
            holder.statusIconB = (BitmapSafeImageView) view.findViewById(R.id.ddrrxx);
            holder.favoriteButton = (BitmapSafeImageView) view.findViewById(R.id.bbwwcc);
            holder.divider = (LMTextView) view.findViewById(R.id.bbvvbb);
            holder.extraLayout = (LinearLayout) view.findViewById(R.id.bbwwff);
            view.findViewById(R.id.bbwwdd).setOnClickListener(this);
            holder.extraLayout.setOnClickListener(this);
            holder.favoriteButton.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
            view = convertView;
        }
        // A null holder or a null room skips all binding, so the row keeps whatever it last
        // showed.
        if (!(holder == null || room == null)) {
            // Only the last row hides its divider, using INVISIBLE (4) so the row keeps its
            // height; 0 makes the divider visible again on recycled rows.
            if (position == this.items.size() - 1) {
                holder.divider.setVisibility(4);
            } else {
                holder.divider.setVisibility(0);
            }
            holder.avatar.loadAvatar(room.note, R.drawable.aawwnn, room.isAdminUser() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            holder.avatar.setTag(room.getUid());
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            int accountType = room.accountType;
            Objects.requireNonNull((NotifyBridge) tracker);
            int enumInt = RoomInfo.getBadgeIcon(accountType);
            // getBadgeIcon returns -1 when the account type has no badge, and setBadge is then not
            // called.
            if (enumInt != -1) {
                holder.avatar.setBadge(enumInt);
            }
            // The gender is compared with two decoded strings to choose one of two drawables; any
            // other value hides the icon with GONE (8).
            if (StringDecoder.a("", "").equals(room.gender)) {
                holder.statusIconB.setBackgroundResource(R.drawable.bbvvww);
            } else if (StringDecoder.a("", "").equals(room.gender)) {
                holder.statusIconB.setBackgroundResource(R.drawable.bbvvvv);
            } else {
                holder.statusIconB.setVisibility(8);
            }
            TextView textView = holder.levelView;
            VcallUtils.setTextWithCount(new StringBuilder(), room.winCount, "", textView);
            // On the signed-in user's own row the follow button is INVISIBLE, so that user cannot
            // follow themselves; every other row shows it.
            if (TextUtils.equals(UserManager.instance.getUserId(), room.getUid())) {
                holder.favoriteButton.setVisibility(4);
            } else {
                holder.favoriteButton.setVisibility(0);
            }
            holder.clickArea.setTag(room.getUid());
            holder.extraLayout.setTag(room.getUid());
            // Names longer than 13 characters are cut to their first 13 plus a decoded suffix. A
            // 20-character name shows characters 0 to 12 and then the suffix, while a 13-character
            // name is shown whole.
            if (room.nickname.length() > 13) {
                holder.nameView.setText(room.nickname.substring(0, 13) + StringDecoder.a("", ""));
            } else {
                holder.nameView.setText(room.nickname);
            }
            holder.nameView.applyFlashConfig(FlashStyle.fromFlash(room.badgeInfo != null ? room.badgeInfo.meta : null), FlashStyle.ofColor(-13421773));
            FollowConstants.setLevelIcon(holder.statusIconA, (int) room.onlineCount);
            // The follow state is copied from hasRecharged into a new FollowItem on every bind,
            // and taps toggle that item. This adapter never writes the room's flag;
            // FavoriteCallback does so after a failure.
            FollowItem item = new FollowItem();
            item.followed = room.hasRecharged;
            item.userId = room.getUid();
            holder.favoriteButton.setTag(item);
            setFavoriteIcon(holder.favoriteButton, item.followed);
        }
        return view;
    }

    /**
     * Opens the profile of the uid stored in the view's tag; a view with no tag is ignored.
     */
    public final void openProfile(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            UserProfileLauncher.launch(this.activity, tag.toString(), null, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bbwwcc) {
            // A signed-out user who taps follow is sent to the login screen, and no toggle
            // happens.
            if (!UserManager.instance.isLoggedIn()) {
                DialogFactoryProvider dialogLauncher = SessionHolder.getInstance().session;
                Application application = AppRuntime.application;
                Objects.requireNonNull((DialogFactoryProvider) dialogLauncher);
                LoginActivity2.launchLogin(application, 2, 4);
                return;
            }
            Object tag = v.getTag();
            if (tag != null && (tag instanceof FollowItem)) {
                FollowItem item = (FollowItem) tag;
                if (!TextUtils.equals(UserManager.instance.getUserId(), item.userId)) {
                    // The toggle is optimistic: the flag and icon flip before the request is sent,
                    // and FavoriteCallback reacts when the request completes. Taps on the user's
                    // own id do nothing.
                    boolean z = !item.followed;
                    item.followed = z;
                    setFavoriteIcon((BitmapSafeImageView) v, z);
                    NetRequest.sendRequestWithModel(item.userId, item.followed, item, new FavoriteCallback(this, item, v));
                }
            }
        } else if (id == R.id.bbwwee) {
            // Taps on the avatar, the extra layout and the row area all open the profile from the
            // uid tag set in getView.
            openProfile(v);
        } else if (id == R.id.bbwwff) {
            openProfile(v);
        } else if (id == R.id.bbvvii) {
            openProfile(v);
        }
    }

    public static void setFavoriteIcon(BitmapSafeImageView iconView, boolean isFollowed) {
        if (iconView != null) {
            if (isFollowed) {
                iconView.setImageResource(R.drawable.ccjjff);
            } else {
                iconView.setImageResource(R.drawable.bbkkcc);
            }
        }
    }
}
