/*
 * Click handler for guild room list rows that passes each click to the adapter's listener. An int
 * type, fixed at construction, picks the item, secondary or long-click callback. The handler also
 * carries the row position and channel item, so the callback receives them without a lookup.
 */
package app.guild.broadcast;

import android.view.View;

import app.guild.GuildRoomAdapter;

import app.guild2.GuildChannelInfo;

/**
 * 处理点击事件
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 or 2 go to onItemClick, 3 goes to onItemSecondaryClick, and any other value goes to
     * onItemLongClick.
     */
    public final int type;
    public final GuildRoomAdapter.GuildRoomViewHolder holder;
    public final int position;
    public final GuildChannelInfo item;
    public final GuildRoomAdapter adapter;

    public ItemClickListener(GuildRoomAdapter.GuildRoomViewHolder holder, int position, GuildChannelInfo item, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.adapter = holder.adapter;
    }

    /** The footer row (an empty slot): a click on it (type 2) is an item click. */
    public ItemClickListener(GuildRoomAdapter.FooterViewHolder footer, int position, GuildChannelInfo item, int type) {
        this.type = type;
        // A footer has no row holder, so this form fits only types 0, 2 and 3, because the default
        // branch reads holder.
        this.holder = null;
        this.position = position;
        this.item = item;
        this.adapter = footer.adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
            case 2:
                final int position = this.position;
                final GuildChannelInfo item = this.item;
                // If the adapter has no listener, the click is dropped silently.
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position, item);
                }
                break;
            case 3:
                // the secondary button of a two-seat row
                if (adapter.listener != null) {
                    adapter.listener.onItemSecondaryClick(v, this.position, this.item);
                }
                break;
            default:
                final GuildRoomAdapter.GuildRoomViewHolder holder2 = this.holder;
                final int position2 = this.position;
                final GuildChannelInfo item2 = this.item;
                if (holder2.adapter.listener != null) {
                    holder2.adapter.listener.onItemLongClick(v, position2, item2);
                }
                break;
        }
    }
}
