/*
 * Relays check-state changes on one broadcaster row's toggle to the view holder's select call,
 * passing the channel and position fixed when the listener was created.
 */
package app.guild.broadcast

import android.widget.CompoundButton
import app.guild.GuildBroadcasterAdapter
import app.guild2.GuildChannel

class GuildBroadcasterCheckListener: CompoundButton.OnCheckedChangeListener{

    val viewHolder:GuildBroadcasterAdapter.GuildBroadcasterViewHolder
    val broadcaster:GuildChannel
    val position:Int
    constructor(viewHolder:GuildBroadcasterAdapter.GuildBroadcasterViewHolder, broadcaster:GuildChannel, position:Int):super(){
        this.viewHolder = viewHolder
        this.broadcaster = broadcaster
        this.position = position
    }

    /**
     * buttonView is ignored; the stored fields alone identify the row.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewHolder.select(isChecked, broadcaster, position)
    }
}
