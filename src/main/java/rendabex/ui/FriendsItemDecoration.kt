/*
 * Adds 15 dp of empty space below every item of the RecyclerView it decorates. The dp value is
 * converted to pixels using the item's own context.
 */
package rendabex.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.report4.AppUtils

class FriendsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

            val offset = AppUtils.dpToPx(view.context,15F)
            outRect.bottom = offset

    }
}
