/*
 * Defines HymnDiff, the item callback the hymn list adapters share, and the one-hymn-a-row list
 * adapter. Lists go in through differ.submitList; AsyncListDiffer compares them with HymnDiff off
 * the main thread and updates the rows, while bind and count read differ.currentList. Each bound
 * card gets a per-hymn transition name and hands the tapped view to the listener.
 */
package app.brinetix.display.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListAllhymnBinding
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.model.HymnModel

/** Compares hymn rows by id, then by content; shared by the hymn list adapters. */
object HymnDiff : DiffUtil.ItemCallback<HymnModel>() {
    /**
     * Rows with the same _id count as one hymn, so a changed hymn is updated in place;
     * areContentsTheSame then uses equals to decide whether that row rebinds.
     */
    override fun areItemsTheSame(oldItem: HymnModel, newItem: HymnModel) = oldItem._id == newItem._id
    override fun areContentsTheSame(oldItem: HymnModel, newItem: HymnModel) = oldItem == newItem
}

/** "pageOne": one hymn a row (item_list_allhymn). */
class BrinetixPageOneAdapter(private val listener: OnHymnSelectedListener) :
    RecyclerView.Adapter<BrinetixPageOneAdapter.Holder>() {

    interface OnHymnSelectedListener {
        fun onHymnSelected(cardView: View, data: HymnModel)
    }

    val differ = AsyncListDiffer(this, HymnDiff)

    class Holder(val binding: ItemListAllhymnBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_list_allhymn, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val hymn = differ.currentList[position]
        holder.binding.setItem(hymn)
        // A unique name per row, so the tapped card can be the shared element of the display.
        ViewCompat.setTransitionName(holder.binding.hymnCard, "allHymnListItem${hymn._id}")
        // The lambda's view is the tapped card, so the listener can use it as the shared element.
        holder.binding.hymnCard.setOnClickListener { listener.onHymnSelected(it, hymn) }
    }

    override fun getItemCount() = differ.currentList.size
}
