/*
 * A guild channel dialog with two panels that swap in place: a room list (GuildRoomView) and a
 * guild page (GuildPage). switchPanel shows one panel, hides the other and changes the title and
 * close button to match. onRestoreState binds the views, registers this fragment as their listener
 * and loads rooms using guildId and roomId. Those fields, and userId, must be set before it runs.
 * Tapping a room item opens the page panel through onModify, which asks the page's presenter for
 * page 1. A button tap on an item opens a confirm dialog. Tapping an avatar on the page panel
 * returns to the room list.
 */
package com.valnelor.video.chat.guild

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.guild2.ConfirmDialog
import app.guild2.DismissClickListener
import app.guild2.GuildChannelClickListener
import app.guild2.GuildChannelInfo
import util.strings.StringDecoder
import com.highlive.live.R
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy
import app.guild.GuildBroadcasterAdapter
import app.guild.GuildPage
import app.guild.GuildRoomAdapter
import app.guild.GuildRoomView
import app.ui7.UserProfileLauncher
import app.util8.DisplayUtils

/**
 * 公会频道管理对话框
 */
open class GuildChannelManagerDialogFragment : LMDialogFragmentProxy(), GuildRoomAdapter.OnGuildRoomClickListener, GuildPage.OnModifyListener, GuildBroadcasterAdapter.ItemClickListener {

    @JvmField
    var guildRoomView: GuildRoomView? = null
    @JvmField
    var guildAvatarView: GuildPage? = null
    @JvmField
    var titleText: TextView? = null
    @JvmField
    var closeButton: ImageButton? = null

    @JvmField
    var guildId: String? = null
    @JvmField
    var roomId: String? = null
    @JvmField
    var userId: String? = null
    @JvmField
    var guildName: String? = null

    @JvmField
    var avatarUrl: String? = null

    /**
     * The dialog fills the width, is 412dp tall and has no dim behind it.
     */
    override fun createDialog(context: Context?): BaseDialog {
        val builder = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context)
        builder.title = StringDecoder.decode("", "")
        builder.setLayout(R.layout.qqii, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(412f))
        val params = BaseDialog.DialogParams(builder, 2)
        params.dimAmount = 0.0f
        return params.build()
    }

    override fun onRestoreState(bundle: Bundle?) {
        // The force-unwraps after each lookup mean the layout must contain every one of these ids,
        // or restore throws.
        guildRoomView = findViewById4<View>(R.id.ccmmvv) as GuildRoomView?
        guildRoomView!!.setOnGuildRoomClickListener(this)

        guildAvatarView = findViewById4<View>(R.id.ccmmxx) as GuildPage?
        guildAvatarView!!.setOnModifyListener(this)
        // Any avatar tap on the page panel ignores its position and data and switches back to the
        // room list.
        guildAvatarView!!.setOnGuildAvatarClickListener(object : GuildBroadcasterAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int, data: String) {
                switchPanel(R.id.ccmmvv)
            }
        })

        titleText = findViewById4<View>(R.id.ccmmzz) as TextView?
        titleText!!.setText(R.string.ccrrnn)

        closeButton = findViewById4<View>(R.id.ccmmpp) as ImageButton?
        closeButton!!.setVisibility(View.GONE)
        closeButton!!.setOnClickListener { v: View? -> dismiss() }

        // The room list loads with the guildId and roomId that are current at restore time.
        loadGuildInfo()
        if (guildAvatarView != null) {
            // roomId is passed as the page's report source, and the presenter gets the guild and
            // user ids for its requests.
            guildAvatarView!!.reportSource = roomId
            val adapter = guildAvatarView!!.presenter
            if (adapter != null) {
                adapter.guildId = guildId
                adapter.userId = userId
            }
        }
    }

    /**
     * Does nothing if the views are not bound yet. Any id other than the two panel ids is ignored.
     */
    fun switchPanel(viewId: Int) {
        if (guildRoomView == null || guildAvatarView == null) {
            return
        }

        if (viewId == R.id.ccmmvv) {
            guildAvatarView!!.setVisibility(View.GONE)
            guildRoomView!!.setVisibility(View.VISIBLE)

            titleText!!.setText(R.string.ccrrnn)
            closeButton!!.setVisibility(View.GONE)
        } else if (viewId == R.id.ccmmxx) {
            guildAvatarView!!.setVisibility(View.VISIBLE)
            guildRoomView!!.setVisibility(View.GONE)

            titleText!!.setText(R.string.ccrrqq)
            closeButton!!.setVisibility(View.VISIBLE)
        }
    }

    fun loadGuildInfo() {
        if (guildRoomView != null) {
            guildRoomView!!.loadGuildInfo(guildId, roomId)
        }
    }

    /**
     * reportType is 1 from a plain item click and 2 from a secondary click. Requesting page 1
     * reloads the page for the newly selected room.
     */
    fun onModify(selectedRoom: GuildChannelInfo?, reportType: Int) {
        if (guildAvatarView != null) {
            guildAvatarView!!.selectedRoom = selectedRoom
            guildAvatarView!!.origin = avatarUrl
            guildAvatarView!!.reportType = reportType
            guildAvatarView!!.presenter?.requestPage(1)
        }
    }

    /**
     * A null item is ignored. Otherwise the page panel opens with report type 1.
     */
    override fun onItemClick(parent: View?, position: Int, data: GuildChannelInfo?) {
        if (data == null) {
            return
        }

        switchPanel(R.id.ccmmxx)
        onModify(data, 1)
    }

    override fun onItemClick(parent: View, position: Int, data: String) {
        // The string from the adapter is handed to the profile launcher along with the fixed
        // arguments.
        UserProfileLauncher.launch(context, data, null, 26, true)
    }

    override fun onItemLongClick(parent: View?, position: Int, data: GuildChannelInfo) {
        UserProfileLauncher.launch(context, data.channelName, null, 26, true)
    }

    /**
     * A null item is ignored. Confirm goes to a GuildChannelClickListener built from this fragment
     * and the item, and cancel uses the shared dismiss listener.
     */
    override fun onItemButtonClick(parent: View, position: Int, data: GuildChannelInfo?) {
        if (data == null) {
            return
        }

        val context = parent.context
        val confirmListener = GuildChannelClickListener(this, data)
        val cancelListener = DismissClickListener.dismissListener
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.confirmListener = confirmListener
        confirmDialog.cancelListener = cancelListener
        confirmDialog.show()
    }

    /**
     * Same as a plain item click, but with report type 2.
     */
    override fun onItemSecondaryClick(parent: View?, position: Int, data: GuildChannelInfo?) {
        if (data == null) {
            return
        }

        switchPanel(R.id.ccmmxx)
        onModify(data, 2)
    }
}
