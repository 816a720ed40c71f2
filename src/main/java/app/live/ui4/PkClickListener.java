package app.live.ui4;

import android.view.View;

import app.activedialog.view.ActiveLayoutView;
import app.guild.GuildRoomAdapter;
import app.guild2.GuildChannelInfo;
import app.marquee.PendingActionRunnable;

/**
 * Click listener of a button that stands for an item:
 * kind 3: a node of app.activedialog.view.ActiveLayoutView (target) - runs the node's jump
 * (app.marquee.PendingActionRunnable kind 4);
 * kind 0: the primary button of a two-seat guild room row (GuildRoomAdapter.GuildRoomViewHolder) - hands the
 * row to the adapter's listener as a button click.
 */
public final class PkClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int position;
    public final int kind;

    public PkClickListener(Object target, Object item, int position, int kind) {
        this.target = target;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    public PkClickListener(GuildRoomAdapter.GuildRoomViewHolder holder, int position, GuildChannelInfo item) {
        this(holder, item, position, 0);
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                new PendingActionRunnable((ActiveLayoutView) target, item, 4).run();
                break;
            default:
                GuildRoomAdapter.GuildRoomViewHolder holder = (GuildRoomAdapter.GuildRoomViewHolder) target;
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onItemButtonClick(v, position, (GuildChannelInfo) item);
                }
                break;
        }
    }
}
