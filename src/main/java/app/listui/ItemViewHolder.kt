/*
 * Plain RecyclerView holder for a row view that caches no child views.
 */
package app.listui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
