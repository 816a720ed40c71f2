package app.guild.broadcast;

import android.view.View;

import app.guild.GuildRoomAdapter;

import app.guild2.GuildChannelInfo;

/**
 * 处理点击事件
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final GuildRoomAdapter.GuildRoomViewHolder holder;
    public final int position;
    public final GuildChannelInfo item;

    public ItemClickListener(GuildRoomAdapter.GuildRoomViewHolder holder, int position, GuildChannelInfo item, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final GuildRoomAdapter.GuildRoomViewHolder holder = this.holder;
                final int position = this.position;
                final GuildChannelInfo item = this.item;
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onItemClick(v, position, item);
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
