/*
 * Page-load callback for a RecordListActivity. On success it adds the items to mergedItems, passes
 * them to onItemsLoaded and sends what=1, arg1=1 to the activity's handler. On failure it sends
 * what=1, arg1=2.
 */
package app.adapter

import util.strings.StringDecoder
import app.common.callback.ErrorResultListener
import app.dialog.chat.RecordListActivity

class ListLoadCallback(val owner: RecordListActivity) : ErrorResultListener<Any> {

    override fun onSuccess(o: Any) {
        var data = o as List<Any>
        owner.mergedItems.addAll(data)
        StringDecoder.a("", "")
        StringDecoder.a("", "") + data.size
        RecordListActivity.onItemsLoaded(owner, data)

        val msg = owner.handler.obtainMessage()
        msg.what = 1
        msg.arg1 = 1
        owner.handler.sendMessage(msg)
    }

    override fun onError(code: Int, reason: String) {
        StringDecoder.a("", "")
        StringDecoder.a("", "")
        // Only the failure path moves pageIndex, stepping it back by one.
        owner.pageIndex--
        val msg = owner.handler.obtainMessage()
        msg.what = 1
        msg.arg1 = 2
        owner.handler.sendMessage(msg)
    }

}
