/*
 * Fetches basic info for one group id over HttpManager and turns it into GroupDetailBo rows for a
 * load listener. load creates an empty list and a GroupMembersCallback, wrapped in SwitchingTask
 * with kind 7, and sends a BasicInfoRequest. Each result is reposted through MainHandler.post2 as
 * an AddMemberTask. That task adds one row only when the result is a LegionBasicInfo, then
 * delivers the list either way, so a failed or unexpected result yields the list unchanged, empty
 * on the first call.
 */
package app.fetch

import account.SessionInfo
import com.hl.letter.view.BO.GroupDetailBo
import com.hl.common.http.HttpManager
import com.hl.legionmodel.LegionBasicInfo
import android.os.Handler
import app.listener2.Callback
import app.task5.MainHandler
import app.legion.request.BasicInfoRequest
import lambdas.SwitchingTask
import app.gift3.GiftListCache
import loader.DataSource
import loader.LoadResultHandler

open class GroupListLoader @JvmOverloads constructor(
    @JvmField var groupId: String,
    boe: SessionInfo? = null
) : DataSource<List<GroupDetailBo>> {

    override fun load(
        z: Boolean, s: String?, handler: Handler?,
        f1: GiftListCache.LoadListener<List<GroupDetailBo>>?
    ) {
        // A new list for each load call keeps rows from separate loads apart, but every result on
        // one callback adds to this same list.
        val list = mutableListOf<GroupDetailBo>()
        val callback = GroupMembersCallback(list, f1, z)
        HttpManager.getInstance().send(BasicInfoRequest(groupId, SwitchingTask(callback, 7)))
    }

    class GroupMembersCallback(
        val list: MutableList<GroupDetailBo>,
        val listener: GiftListCache.LoadListener<List<GroupDetailBo>>?,
        val flag: Boolean
    ) : Callback {

        override fun onResult(i: Int, o: Any?) {
            MainHandler.post2(AddMemberTask(o))
        }

        inner class AddMemberTask(val o: Any?) : Runnable {

            override fun run() {
                // Any other result type, including null, skips row creation and falls through to
                // delivery.
                if (o is LegionBasicInfo) {
                    val groupDetailBo = GroupDetailBo()
                    groupDetailBo.setStatus(1)
                    val member = o.name
                    groupDetailBo.userInfo.account = member
                    groupDetailBo.userInfo.avatarUrl = o.avatar
                    groupDetailBo.memberType = o.role
                    // legionId fills both remark and userId of the row's user info, and
                    // followCount is a fixed value rather than one taken from the response.
                    groupDetailBo.ensureUserInfo().remark = o.legionId
                    groupDetailBo.ensureUserInfo().userId = o.legionId
                    groupDetailBo.ensureUserInfo().followCount = 4
                    groupDetailBo.viewType = 1

                    list.add(groupDetailBo)
                }
                // Delivers the list instance created in load, so a second result on the same
                // callback would be added to what was delivered before.
                listener?.let {
                    (it as LoadResultHandler<*>).deliver(flag, list, 6, false)
                }
            }
        }
    }
}
