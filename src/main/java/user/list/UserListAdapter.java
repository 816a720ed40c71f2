/*
 * List adapter for GroupAudioUser rows. replaceItems copies the given users, drops the first one
 * and refreshes the list. getView binds each row through a RowHolder cached on the view's tag.
 * Clicks go to RowClickListener, which casts listener to GiftListFragment and adds one to the row
 * position before calling into the fragment.
 */
package user.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import app.AppRuntime;
import app.anim2.GiftListFragment;
import app.anim2.VCallSeatControl;
import app.dialog3.RippleBackground;
import app.net3.UserManager;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.host.VCallUser;

import eldenia.GroupAudioUser;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 麦上用户列表适配器
 */
public class UserListAdapter extends BaseAdapter {
    /**
     * Holds the displayed users. getCount, getItem and getView index into this list directly.
     */
    public ArrayList<GroupAudioUser> items = new ArrayList<>();
    public Context context;
    /**
     * Null until set from outside; row clicks do nothing while it stays null.
     */
    public RowActionListener listener = null;

    public static class RowHolder {
        public LabelImageView avatar;
        public RippleBackground badge;
        public LMTextView nameText;
        public FrameLayout container;
        public LoadingImageView actionButton;
        /**
         * Rewritten on every bind, so a reused row's click handlers read its current position.
         */
        public int position = 0;
    }

    public interface RowActionListener {
    }

    public UserListAdapter(Context context) {
        this.context = context;
    }

    /**
     * newItems must not be empty, because removing index 0 from an empty list throws
     * IndexOutOfBoundsException.
     */
    public void replaceItems(ArrayList<GroupAudioUser> newItems) {
        items.clear();
        items.addAll(newItems);
        String tag = VCallSeatControl.TAG;
        // Example: given users A, B and C, the adapter shows B and C, and row 0 is B.
        items.remove(0);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are just positions, so they do not stay attached to a user when the items are
        // replaced.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // New rows are inflated without a parent and their views are cached in a RowHolder on the
        // tag. Recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.ggtt, null);
            holder = new RowHolder();
            holder.avatar = (LabelImageView) convertView.findViewById(R.id.jjqqww);
            holder.badge = (RippleBackground) convertView.findViewById(R.id.ggmm);
            holder.nameText = (LMTextView) convertView.findViewById(R.id.jjnnqq);
            holder.container = (FrameLayout) convertView.findViewById(R.id.ddppll);
            holder.actionButton = (LoadingImageView) convertView.findViewById(R.id.ccddss);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        GroupAudioUser user = items.get(position);
        holder.position = position;

        if (user.visible) {
            // The URL is stored as the tag first; the image is loaded only when avatarUrl is not
            // null.
            holder.avatar.setTag(user.avatarUrl);
            if (holder.avatar.getTag() != null && holder.avatar.getTag().equals(user.avatarUrl)
                    && user.avatarUrl != null) {
                holder.avatar.loadImageWithListener(user.avatarUrl, R.drawable.aawwnn, null);
            }
            holder.actionButton.setVisibility(
                    user.showLoading ? View.VISIBLE : View.GONE);
            holder.nameText.setAppText(user.label);

            // The ripple runs only for a user with showRipple who is not speaking. A speaking user
            // shows the container instead.
            if (!user.showRipple || user.speaking) {
                holder.badge.reset();
            } else {
                holder.badge.start();
            }

            if (user.speaking) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.container.setVisibility(View.GONE);
            }
        } else {
            // A hidden user gets the placeholder image, an empty name, full alpha and every
            // indicator cleared, so a recycled row keeps none of the previous user's state.
            holder.avatar.setImageResource(R.drawable.ffdd);
            holder.nameText.setAppText("");
            holder.badge.reset();
            holder.container.setVisibility(View.GONE);
            holder.avatar.setAlpha(1.0f);
            holder.actionButton.setVisibility(View.GONE);
        }

        // New listeners are created on every bind. Both share the holder, whose position is read
        // when the click happens.
        holder.avatar.setOnClickListener(new RowClickListener(holder));
        holder.nameText.setOnClickListener(new RowClickListener(holder));
        return convertView;
    }

    public class RowClickListener implements View.OnClickListener {
        public RowHolder holder;

        public RowClickListener(RowHolder h) {
            holder = h;
        }

        @Override
        public void onClick(View v) {
            // Avatar click: notifies UserManager and then calls onItemClicked with position + 1;
            // for example, row 0 maps to index 1.
            if (v.getId() == R.id.jjqqww) {
                RowActionListener rowActionListener = listener;
                if (rowActionListener != null) {
                    // listener must be a GiftListFragment, or this cast throws ClassCastException.
                    GiftListFragment fragment = (GiftListFragment) rowActionListener;
                    Objects.requireNonNull(fragment);
                    UserManager.instance.notifyClick();
                    fragment.onItemClicked(holder.position + 1);
                }
            } else if (v.getId() == R.id.jjnnqq) {
                RowActionListener rowActionListener2 = listener;
                if (rowActionListener2 != null) {
                    GiftListFragment fragment = (GiftListFragment) rowActionListener2;
                    VCallUser user = (GroupAudioUser) fragment.seats.get(holder.position + 1);
                    if (user != null) {
                        fragment.sendGift(user.userId, user.label, user.avatarUrl);
                    }
                }
            }
        }
    }
}
