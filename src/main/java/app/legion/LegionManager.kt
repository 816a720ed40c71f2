/*
 * Keeps the selected legion as process-wide state and converts legion records into GroupDetailBo
 * objects for the chat group code. setLegion is the entry point: it stores the record, marks
 * member state in ChatMessageSender, asks GroupService to fetch group user info, and copies
 * avatar, id and account into AppConfig. isLeader and getGroupDetail read currentLegion, falling
 * back to legionRole or an empty GroupDetailBo when nothing is set. Dismiss and refresh signals go
 * out through two SingleLiveEvents, which legionChanged and legionInfoChanged refer to under other
 * names.
 */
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
import com.hl.legionmodel.LegionHomeDetailModel
import com.hl.letter.data.UserInfo
import com.hl.letter.view.BO.GroupDetailBo
import util.strings.StringDecoder

object LegionManager {

    /**
     * Null until setLegion runs. isLeader, getGroupDetail and setLegionState all read this field.
     */
    @JvmField
    var currentLegion: LegionBasicInfo? = null
    @JvmField
    val dismissEvent = SingleLiveEvent<Boolean?>()
    @JvmField
    val refreshEvent = SingleLiveEvent<Boolean?>()
    @JvmField
    var legionListener: LegionCallback? = null
    // the two events under the names ObserverDispatcher posts them by when a legion is created or edited
    @JvmField
    val legionChanged = dismissEvent
    /**
     * This is the same instance as refreshEvent, just as legionChanged is dismissEvent, so
     * postRefresh reaches observers registered under either name.
     */
    @JvmField
    val legionInfoChanged = refreshEvent
    /**
     * setLegion points this at the same object as currentLegion.
     */
    @JvmField
    var basicInfo: LegionBasicInfo? = null
    @JvmField
    var legionInfo: LegionBasicInfo? = null
    @JvmField
    var currentDetail: LegionHomeDetailModel? = null
    @JvmField
    val MAIN_KEY: String = StringDecoder.decode("", "")
    /**
     * isLeader uses this only while currentLegion is null. The initial -1 never equals 1, so
     * isLeader is false until this is assigned.
     */
    var legionRole = -1

    /**
     * Builds a new GroupDetailBo on every call, so callers never get null and never share an
     * instance.
     */
    @JvmStatic
    fun getGroupDetail(): GroupDetailBo {
        if (currentLegion != null) {
            val groupDetailBo = currentLegion!!.toGroupDetail()
            return groupDetailBo
        } else {
            val groupDetailBo = GroupDetailBo()
            return groupDetailBo
        }
    }

    /**
     * Role 1 counts as leader. For example, a legion role of 2 returns false even if legionRole is
     * 1, because the legion's own role wins whenever a legion is set.
     */
    @JvmStatic
    fun isLeader(): Boolean {
        if (currentLegion == null) {
            return legionRole == 1
        }
        return currentLegion!!.role == 1
    }

    /**
     * Observers of dismissEvent and legionChanged both see this value, because they are the same
     * object.
     */
    @JvmStatic
    fun postDismiss() {
        dismissEvent.value = true
    }

    /**
     * Returns as soon as the request is handed to HttpManager. The caller gets the response only
     * through the wrapped callback, which may be null.
     */
    @JvmStatic
    fun fetchLegion(callback: Callback?) {
        val request = DetailedInfoRequest(StringDecoder.decode("", ""), h_2(callback,
            5))
        HttpManager.getInstance().execute(request)
    }

    @JvmStatic
    fun postRefresh() {
        refreshEvent.value = true
    }

    /**
     * The steps run in order: store the record, set member state 2 for its id, fetch group user
     * info for the converted detail, and mirror avatar, id and account into AppConfig.
     */
    @JvmStatic
    fun setLegion(currentLegion: LegionBasicInfo) {
        // The parameter shadows the property, so this is needed to assign the field.
        this.currentLegion = currentLegion
        basicInfo = currentLegion
        synchronized(ChatMessageSender.getInstance()) {}
        ChatMessageSender.getInstance().setMemberState(
            currentLegion.id,
            2
        )
        val groupDetail = currentLegion.toGroupDetail()
        GroupService.Holder.instance.fetchGroupUserInfo(groupDetail)

        AppConfig.getInstance().legionIcon = currentLegion.avatar
        AppConfig.getInstance().legionId = currentLegion.id
        AppConfig.getInstance().legionAccount = currentLegion.account
    }

    /**
     * Does nothing when no legion is set. The change also shows through basicInfo as long as it
     * still holds the object that setLegion gave it.
     */
    @JvmStatic
    fun setLegionState(state: Int) {
        currentLegion?.state = state
    }

    /**
     * Several fields are written twice, both on the local userInfo and through
     * groupDetailBo.userInfo. Each field ends up with its last assignment, and region carries the
     * notice.
     */
    @JvmStatic
    fun LegionBasicInfo.toGroupDetail(): GroupDetailBo {
        val groupDetailBo = GroupDetailBo()
        // Maps legion type 1, 4 and 7 to 0, 1 and 2, and anything else to -1. For example, type 4
        // with kind 20 gives type, groupType and legionType 1, and category 1.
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

        val icon = this.avatar
        userInfo.avatarUrl = icon
        userInfo.badge = this.badge

        groupDetailBo.userInfo = userInfo
        groupDetailBo.category =
            if (this.kind == 20) 1 else 0

        groupDetailBo.userInfo.account = this.account

        groupDetailBo.groupNotice = this.notice

        groupDetailBo.userInfo.avatarUrl = icon
        groupDetailBo.status = 2
        groupDetailBo.groupName = this.name

        groupDetailBo.memberType = this.memberType

        groupDetailBo.userInfo.followCount = 4

        groupDetailBo.userInfo.userId = this.id

        groupDetailBo.userInfo.remark = this.id

        groupDetailBo.userInfo.avatarUrl = this.avatar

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

    /**
     * Unlike the extension above, this sets groupLevel, groupCount and rank from the home model,
     * and leaves type, category and memberType at their defaults.
     */
    @JvmStatic
    fun toGroupDetail(model: LegionHomeDetailModel): GroupDetailBo {
        val groupDetailBo = GroupDetailBo()
        val userInfo = UserInfo()
        userInfo.userId = model.legionId
        userInfo.remark = model.legionId
        userInfo.avatarUrl = model.avatar
        userInfo.badge = model.badge
        userInfo.followCount = 4
        userInfo.region = model.notice
        groupDetailBo.userInfo = userInfo
        groupDetailBo.groupNotice = model.notice
        groupDetailBo.groupName = model.name
        groupDetailBo.groupLevel = model.level
        groupDetailBo.groupCount = model.memberCount
        groupDetailBo.rank = model.rank
        groupDetailBo.status = 2
        groupDetailBo.joinCount = 1
        return groupDetailBo
    }

    /**
     * Has no members and serves only as the type of legionListener.
     */
    interface LegionCallback {

    }

}
