package app.adapter

import app.dialog.chat.RecordListActivity

// Tag:0  hides the loading state
// other  shows loading and refreshes unless the page is destroyed
class RunnableDispatcher(val Activity2: RecordListActivity, Tag: Int) : Runnable {
    val mTag = Tag
    override fun run() {
        when(mTag) {
            0 -> {
                Activity2.dismissLoading()
            }
            else ->  {
                if (!Activity2.destroyed) {
                    Activity2.showLoadingSafely()
                    Activity2.refresh()
                }
            }
        }
    }
}
