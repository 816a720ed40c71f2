/*
 * Adapts a UserList of ChatItems into rows whose view type comes from each item's
 * UserInfo.followCount: a few special counts become entry rows, and everything else is a plain
 * conversation row. All rows share one programmatic layout built by RowViews and are bound the
 * same way. Entry rows get their tap handler once at creation, and plain rows get a new one on
 * each bind. handleItemClick either leaves edit mode, or reports the tap and the jump chosen by
 * jumpFor to the page's MsgActionListener. The option and delete buttons go to an
 * ItemClickListener when one is set.
 */
package com.hl.letter.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.userlist2.ChatItem;
import app.userlist2.UserList;
import com.hl.letter.data.UserInfo;

/**
 * The conversation list of the letter pages (MsgFragment: PAGE_TYPE.MAJOR; the not-followed pages: UN_FOL).
 * Each row shows one ChatItem of the list it is given; a tap is turned into a JUMP_TO by the row's conversation
 * type (UserInfo.followCount) and handed to the page's listener, which opens the chat, group or entry screen.
 */
public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In this class pageType matters only in handleItemClick, where UN_FOL turns TO_FOLLOW into
     * TO_NOT_FOLLOW.
     */
    public enum PAGE_TYPE { MAJOR, UN_FOL }

    public enum JUMP_TO {
        TO_SYS, TO_FOLLOW, TO_NOT_FOLLOW, TO_NOT_FOLLOW_ENTRY, TO_GROUP, TO_MY_FAMILY_ENTRY, TO_MY_LEGION_ENTRY,
        TO_SEARCH, TO_SYS_ENTRY, TO_CHAT_BOX_ENTRY
    }

    /** The page that owns the adapter (MsgAdapter.FragmentRef hands it on to the list views that open chats). */
    public interface Callback {
    }

    /** What a page does with the rows: jumps, taps, the option (mute) button and the dismiss (delete) button. */
    public interface MsgActionListener extends Callback {
        /**
         * The defaults chain together: onJumpTarget calls onJump, which calls onJumpToNotFollow,
         * which is empty. A page that overrides none of the three ignores jumps, and overriding
         * onJump also catches calls made through onJumpTarget.
         */
        default void onJump(JUMP_TO to, int position) {
            onJumpToNotFollow(to, position);
        }

        default void onJumpToNotFollow(JUMP_TO to, int position) {
        }

        default void onJumpTarget(JUMP_TO to, int position) {
            onJump(to, position);
        }

        default void onItemClick(View view, int position) {
        }

        default void onItemOptionClick(ChatItem item, View view, int position) {
        }

        default void onItemDismissed(ChatItem item, View view, int position) {
        }
    }

    /** The main page's answers to a row's option (mute) and delete buttons. */
    public interface ItemClickListener {
        /**
         * Gets the row's item from onOptionClick, which may be null when the position is out of
         * range.
         */
        void onItemClick(ChatItem item, View view, int position);

        /**
         * Always called with a non-null item, because onDeleteClick returns early otherwise.
         */
        void onItemDelete(ChatItem item, View view, int position);
    }

    public interface ItemActionListener {
        void onItemAction(View view, int position);
    }

    /** A reference to the adapter that a list view keeps, to reach the page (owner.fragmentRef). */
    public static class FragmentRef {
        public final MsgAdapter owner;

        public FragmentRef(MsgAdapter owner) {
            this.owner = owner;
        }
    }

    /**
     * getItemViewType returns these numbers, and RecyclerView hands the same number back to
     * onCreateViewHolder.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_NOT_FOLLOW_ENTRY = 1;
    public static final int VIEW_TYPE_SYS_ENTRY = 2;
    public static final int VIEW_TYPE_CHAT_BOX_ENTRY = 3;
    public static final int VIEW_TYPE_MY_FAMILY_ENTRY = 4;
    public static final int VIEW_TYPE_LEGION_ENTRY = 5;

    public final Activity activity;
    public final UserList list;
    public final PAGE_TYPE pageType;
    public MsgActionListener actionListener;
    /**
     * When set, it takes the option and delete buttons over from actionListener.
     */
    public ItemClickListener clickListener;
    /**
     * Starts as the same object as actionListener; the two fields are separate and can differ if
     * either is reassigned.
     */
    public Callback fragmentRef;
    public final FragmentRef ref = new FragmentRef(this);
    /**
     * While true, a plain-row tap in handleItemClick only leaves edit mode.
     */
    public boolean editing;

    public MsgAdapter(Activity activity, UserList list, PAGE_TYPE pageType, MsgActionListener listener) {
        this.activity = activity;
        this.list = list;
        this.pageType = pageType;
        this.actionListener = listener;
        this.fragmentRef = listener;
    }

    public boolean isEditing() {
        return editing;
    }

    public void exitEditing() {
        editing = false;
        // notifyDataSetChanged rebinds all visible rows after the mode change.
        notifyDataSetChanged();
    }

    public ChatItem getItem(int position) {
        // A null list, a negative position or a position past the end gives null instead of
        // throwing, so callers must handle null.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatItem item = getItem(position);
        // A missing item counts as type 0, which falls through to the plain row. Example:
        // followCount 9 gives VIEW_TYPE_NOT_FOLLOW_ENTRY (1), while 1, 2, 4 and -5 all give
        // VIEW_TYPE_ITEM (0), since only jumpFor tells those apart.
        int type = item == null ? 0 : item.user.followCount;
        switch (type) {
            case 9:
                return VIEW_TYPE_NOT_FOLLOW_ENTRY;
            case -11:
                return VIEW_TYPE_SYS_ENTRY;
            case -12:
                return VIEW_TYPE_CHAT_BOX_ENTRY;
            case -6:
                return VIEW_TYPE_MY_FAMILY_ENTRY;
            default:
                return VIEW_TYPE_ITEM;
        }
    }

    /** The jump a row of this conversation type asks for; null when the row opens nothing. */
    public static JUMP_TO jumpFor(ChatItem item) {
        if (item == null) {
            return null;
        }
        // Example: followCount 4 gives TO_GROUP, and 3 or 0 give null. The four entry values here
        // are the same ones getItemViewType sends to entry rows.
        switch (item.user.followCount) {
            case 1:
                return JUMP_TO.TO_FOLLOW;
            case 2:
                return JUMP_TO.TO_NOT_FOLLOW;
            case 4:
                return JUMP_TO.TO_GROUP;
            case -5:
                return JUMP_TO.TO_SYS;
            case 9:
                return JUMP_TO.TO_NOT_FOLLOW_ENTRY;
            case -11:
                return JUMP_TO.TO_SYS_ENTRY;
            case -12:
                return JUMP_TO.TO_CHAT_BOX_ENTRY;
            case -6:
                return JUMP_TO.TO_MY_FAMILY_ENTRY;
            default:
                return null;
        }
    }

    /** A tap on a plain row: leaves edit mode, or tells the page which screen the row opens. */
    public static void handleItemClick(MsgAdapter adapter, View view, int position) {
        // Edit mode swallows the tap: the row is neither reported nor opened.
        if (adapter.isEditing()) {
            adapter.exitEditing();
            return;
        }
        MsgActionListener listener = adapter.actionListener;
        if (listener == null) {
            return;
        }
        // onItemClick is reported before the jump is chosen, even when the row opens nothing.
        listener.onItemClick(view, position);
        ChatItem item = adapter.getItem(position);
        JUMP_TO to = jumpFor(item);
        // On the not-followed page a followed conversation opens as not-followed. Example:
        // followCount 1 on UN_FOL gives TO_FOLLOW, which becomes TO_NOT_FOLLOW; on MAJOR it stays
        // TO_FOLLOW.
        if (to == JUMP_TO.TO_FOLLOW && adapter.pageType == PAGE_TYPE.UN_FOL) {
            to = JUMP_TO.TO_NOT_FOLLOW;
        }
        // A null jump, from an unknown followCount or no item at this position, ends after
        // onItemClick.
        if (to != null) {
            listener.onJumpTarget(to, position);
        }
    }

    /** The row's option button (mute/unmute on the main page). */
    public void onOptionClick(View view, int position) {
        ChatItem item = getItem(position);
        // clickListener wins when both listeners are set; the item is passed on even when null,
        // unlike in onDeleteClick.
        if (clickListener != null) {
            clickListener.onItemClick(item, view, position);
        } else if (actionListener != null) {
            actionListener.onItemOptionClick(item, view, position);
        }
    }

    /** The row's delete button. */
    public void onDeleteClick(View view, int position) {
        ChatItem item = getItem(position);
        // With no item at this position, no delete is reported.
        if (item == null) {
            return;
        }
        if (clickListener != null) {
            clickListener.onItemDelete(item, view, position);
        } else if (actionListener != null) {
            actionListener.onItemDismissed(item, view, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type starts from the same row layout; only the holder class and the click
        // handler differ.
        View row = RowViews.create(parent);
        switch (viewType) {
            case VIEW_TYPE_NOT_FOLLOW_ENTRY: {
                NotFollowEntryHolder holder = new NotFollowEntryHolder(row);
                // Entry rows get their click listener once here, built with the holder rather than
                // a fixed position.
                row.setOnClickListener(new NotFollowEntryClickListener(this, holder));
                return holder;
            }
            case VIEW_TYPE_SYS_ENTRY: {
                SysEntryHolder holder = new SysEntryHolder(row);
                row.setOnClickListener(new SysEntryClickListener(this, holder));
                return holder;
            }
            case VIEW_TYPE_CHAT_BOX_ENTRY: {
                ChatBoxEntryHolder holder = new ChatBoxEntryHolder(row);
                row.setOnClickListener(new ChatBoxEntryClickListener(this, holder));
                return holder;
            }
            case VIEW_TYPE_MY_FAMILY_ENTRY: {
                MyFamilyEntryHolder holder = new MyFamilyEntryHolder(row);
                row.setOnClickListener(new MyFamilyEntryClickListener(this, holder));
                return holder;
            }
            case VIEW_TYPE_LEGION_ENTRY: {
                LegionEntryHolder holder = new LegionEntryHolder(row);
                row.setOnClickListener(new LegionEntryClickListener(this, holder));
                return holder;
            }
            // Plain rows, and any view type not matched above, get no listener here;
            // onBindViewHolder adds it.
            default:
                return new ItemHolder(row);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatItem item = getItem(position);
        // Holders that are not RowHolders, and positions with no item, are left as they were.
        if (!(holder instanceof RowHolder) || item == null) {
            return;
        }
        RowHolder row = (RowHolder) holder;
        UserInfo user = item.user;
        // The name falls back from remark to groupName to account, and TextUtils.isEmpty treats
        // null and empty as missing. Example: remark null and groupName "Team" shows "Team".
        String name = !TextUtils.isEmpty(user.remark) ? user.remark
                : !TextUtils.isEmpty(user.groupName) ? user.groupName : user.account;
        row.nameView.setText(name);
        row.summaryView.setText(user.signature);
        // Example: a count of 150 shows "99+" and 7 shows "7"; a count of 0 or below hides the
        // view.
        row.unreadView.setText(user.unreadCount > 99 ? "99+" : String.valueOf(user.unreadCount));
        row.unreadView.setVisibility(user.unreadCount > 0 ? View.VISIBLE : View.GONE);
        if (holder instanceof ItemHolder) {
            // Plain rows get a new listener on every bind, carrying the position bound at that
            // time.
            holder.itemView.setOnClickListener(new MsgItemClickListener(this, position));
        }
    }

    /** The row views: name, summary line and unread count. */
    public static final class RowViews {
        public static View create(ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp converted to pixels for the screen's density and used on all four sides.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(parent.getContext());
            // RowHolder finds the views by these tags; a tag changed here but not there leaves
            // that holder field null.
            name.setTag("name");
            TextView summary = new TextView(parent.getContext());
            summary.setTag("summary");
            summary.setSingleLine(true);
            texts.addView(name);
            texts.addView(summary);
            // Width 0 with weight 1 lets the text column take all the width the unread view
            // leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView unread = new TextView(parent.getContext());
            unread.setTag("unread");
            row.addView(unread);
            return row;
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView summaryView;
        public final TextView unreadView;

        public RowHolder(View itemView) {
            super(itemView);
            // Looks up the tags set in RowViews.create, so the strings must match exactly.
            nameView = itemView.findViewWithTag("name");
            summaryView = itemView.findViewWithTag("summary");
            unreadView = itemView.findViewWithTag("unread");
        }
    }

    /**
     * The only holder type that onBindViewHolder gives a click listener.
     */
    public static class ItemHolder extends RowHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NotFollowEntryHolder extends RowHolder {
        public NotFollowEntryHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SysEntryHolder extends RowHolder {
        public SysEntryHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChatBoxEntryHolder extends RowHolder {
        public ChatBoxEntryHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MyFamilyEntryHolder extends RowHolder {
        public MyFamilyEntryHolder(View itemView) {
            super(itemView);
        }
    }

    public static class LegionEntryHolder extends RowHolder {
        public LegionEntryHolder(View itemView) {
            super(itemView);
        }
    }
}
