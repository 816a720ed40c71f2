package rendabex.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.banner4.ClickDispatcher
import app.dialog10.DialogCallback
import bounty.BountyData

import com.hl.game.pk.rendabex.data.RendaBexUserData

/**
 * The list of the PK panel's recommend page (RendaBexRecommendView): the random-match row at
 * [RandomViewHolder.DEFAULT_INDEX], whose tap starts a battle through [battleClickListener] (ClickDispatcher
 * case 20), then one row per recommended user ([items], what RendaBexRecommendView.setRecommendList hands in).
 * [bountyData] is the bounty whose command a tap on the bounty sends as a chat message.
 */
class RendaBexRecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var battleClickListener: DialogCallback? = null

    var bountyData: BountyData? = null

    val items: MutableList<RendaBexUserData> = ArrayList()

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == RandomViewHolder.DEFAULT_INDEX) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val holder = RandomViewHolder(View(parent.context))
            holder.itemView.setOnClickListener(ClickDispatcher(this, 20))
            return holder
        }
        return UserViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserViewHolder) {
            holder.nameText.text = items[position - 1].userName
        }
    }

    class RandomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val DEFAULT_INDEX = 0
        }
    }

    class UserViewHolder(val nameText: TextView) : RecyclerView.ViewHolder(nameText)
}
