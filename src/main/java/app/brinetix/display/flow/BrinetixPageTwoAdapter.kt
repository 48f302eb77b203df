/*
 * Two-column card grid fed through differ like the other pages, but filled by hand: the bind
 * helpers write number, title and sub lyrics into the card's text views instead of setting a
 * binding variable. BrinetixPageTwoLoader submits its lists, and the listener gets the tapped card
 * view with its hymn.
 */
package app.brinetix.display.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HymnCardBindingImpl
import app.ui.dialogs.bindAllHymnTitle
import app.ui.dialogs.bindHymnNumber
import app.ui.dialogs.bindHymnSubBody
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.model.HymnModel

/** "pageTwo": two-column grid of hymn cards (item_list_allhymns_two). */
class BrinetixPageTwoAdapter(private val listener: CardModel) :
    RecyclerView.Adapter<BrinetixPageTwoAdapter.Holder>() {

    interface CardModel {
        fun onHymnSelected(cardView: View, data: HymnModel)
    }

    val differ = AsyncListDiffer(this, HymnDiff)

    /**
     * The holder keeps the concrete HymnCardBindingImpl, so the inflate in onCreateViewHolder must
     * yield that type for item_list_allhymns_two, or the cast fails.
     */
    class Holder(val binding: HymnCardBindingImpl) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_list_allhymns_two, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val hymn = differ.currentList[position]
        // The binding's own pass runs first, so the card keeps the listener set here.
        holder.binding.executePendingBindings()
        holder.binding.countText.bindHymnNumber(hymn.hymnNumber)
        holder.binding.subtitleText.bindAllHymnTitle(hymn.hymnTitle)
        holder.binding.titleText.bindHymnSubBody(hymn.subLyrics)
        // A unique name per row, so the tapped card can be the shared element of the display.
        ViewCompat.setTransitionName(holder.binding.cardView, "allHymnListItem${hymn._id}")
        // The listener receives the tapped card view and the hymn bound at this position.
        holder.binding.cardView.setOnClickListener { listener.onHymnSelected(it, hymn) }
    }

    override fun getItemCount() = differ.currentList.size
}
