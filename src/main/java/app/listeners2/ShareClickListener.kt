/*
 * Opens TabPagerActivity on tab 0 from the presenter's context.
 */
package app.listeners2

import android.view.View
import app.dialog.fragment.TabPagerActivity

class ShareClickListener(private val fragment: SideMenuPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        TabPagerActivity.start(fragment.context, 0)
    }
}
