/*
 * Shows a list of tag strings in a RecyclerView, each row inflated from item_person_tag with its
 * string put into tag_text.
 */
package rendabex.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.vcall.ninebeam.VcallUtils

import com.highlive.live.R

class PersonTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers replace or edit this list directly, and nothing here notifies the adapter, so
     * callers must call a notify method themselves.
     */
    var tags = mutableListOf<String>()
    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if(holder is PersonTagViewHolder) {
            val user = tags[position]
            holder.tagText.text = user
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = VcallUtils.inflateLayout(parent, R.layout.item_person_tag, parent, false)

        return PersonTagViewHolder(view)
    }


    inner class PersonTagViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tagText: TextView = view.findViewById<TextView>(R.id.tag_text)!!

    }
}
