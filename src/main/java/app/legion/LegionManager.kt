package app.legion

import androidx.constraintlayout.core.state.h_2
import app.chat.sync.GroupService
import app.chat6.ChatMessageSender
import app.listener2.Callback
import app.legion.request.DetailedInfoRequest
import app.net3.AppConfig
import com.hl.chat.SingleLiveEvent
import com.hl.common.http.HttpManager
import com.hl.legionmodel.LegionBasicInfo
import com.hl.letter.data.UserInfo
import com.hl.letter.view.BO.GroupDetailBo
import util.strings.StringDecoder

object LegionManager {

    var currentLegion: LegionBasicInfo? = null
    val dismissEvent = SingleLiveEvent<Boolean?>()
    val refreshEvent = SingleLiveEvent<Boolean?>()
    var legionListener: LegionCallback? = null
    var legionRole = -1

    fun getGroupDetail(): GroupDetailBo {
        if (currentLegion != null) {
            val groupDetailBo = currentLegion!!.toGroupDetail()
            return groupDetailBo
        } else {
            val groupDetailBo = GroupDetailBo()
            return groupDetailBo
        }
    }

    fun isLeader(): Boolean {
        if (currentLegion == null) {
            return legionRole == 1
        }
        return currentLegion!!.role == 1
    }

    fun postDismiss() {
        dismissEvent.value = true
    }

    fun fetchLegion(callback: Callback) {
        val request = DetailedInfoRequest(StringDecoder.decode("", ""), h_2(callback,
            5))
        HttpManager.getInstance().execute(request)
    }

    fun postRefresh() {
        refreshEvent.value = true
    }

    fun setLegion(currentLegion: LegionBasicInfo) {
        this.currentLegion = currentLegion
        synchronized(ChatMessageSender.getInstance()) {}
        ChatMessageSender.getInstance().setMemberState(
            currentLegion.id,
            2
        )
        val groupDetail = currentLegion.toGroupDetail()
        GroupService.Holder.instance.fetchGroupUserInfo(groupDetail)

        AppConfig.getInstance().legionIcon = currentLegion.icon
        AppConfig.getInstance().legionId = currentLegion.id
        AppConfig.getInstance().legionAccount = currentLegion.account
    }

    fun setLegionState(state: Int) {
        currentLegion?.state = state
    }

    fun LegionBasicInfo.toGroupDetail(): GroupDetailBo {
        val groupDetailBo = GroupDetailBo()
        var type = -1
        when (this.type) {
            1 -> type = 0
            4 -> type = 1
            7 -> type = 2
        }
        val userInfo = UserInfo()
        userInfo.remark = this.id
        userInfo.userId = this.id

        userInfo.followCount = 4

        val icon = this.icon
        userInfo.avatarUrl = icon
        userInfo.badge = this.badge

        groupDetailBo.userInfo = userInfo
        groupDetailBo.category =
            if (this.kind == 20) 1 else 0

        groupDetailBo.userInfo.account = this.account

        groupDetailBo.groupNotice = this.notice

        groupDetailBo.userInfo.avatarUrl = icon
        groupDetailBo.status = 2
        groupDetailBo.groupName = this.groupName

        groupDetailBo.memberType = this.memberType

        groupDetailBo.userInfo.followCount = 4

        groupDetailBo.userInfo.userId = this.id

        groupDetailBo.userInfo.remark = this.id

        groupDetailBo.userInfo.avatarUrl = this.icon

        groupDetailBo.userInfo.region = this.notice

        groupDetailBo.userInfo.groupType = type

        groupDetailBo.type = type
        groupDetailBo.joinCount = 1
        groupDetailBo.legionType = type

        groupDetailBo.userInfo.fansCount = this.fansCount

        groupDetailBo.minLevel = this.minLevel
        groupDetailBo.maxLevel = this.state
        return groupDetailBo
    }

    interface LegionCallback {

    }

}
