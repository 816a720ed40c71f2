package rendabex.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dialog10.DialogCallback

/**
 * The list of a PK panel page, by where its rows come from ([getSource]); the page hands its battle
 * listener on to it. The rows are what the panel's data feed puts into [items].
 */
abstract class RendaBexSourceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var battleClickListener: DialogCallback? = null

    val items: MutableList<Any> = ArrayList()

    abstract fun getSource(): SOURCE

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    enum class SOURCE {
        Friends
    }
}
