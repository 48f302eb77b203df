/*
 * Three-column grid adapter with the same flow as page one: lists submitted to differ are compared
 * with HymnDiff and read back from currentList on each bind. The transition name uses the same
 * allHymnListItem prefix as the other pages, so a hymn's card name, for example allHymnListItem42
 * for _id 42, does not depend on the layout.
 */
package app.brinetix.display.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListBrinetixThreeBinding
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.model.HymnModel

/** "pageThree": three-column grid of small cards (item_list_brinetix_three). */
class BrinetixPageThreeAdapter(private val listener: OnHymnSelectedListener) :
    RecyclerView.Adapter<BrinetixPageThreeAdapter.Holder>() {

    interface OnHymnSelectedListener {
        fun onHymnSelected(cardView: View, data: HymnModel)
    }

    val differ = AsyncListDiffer(this, HymnDiff)

    class Holder(val binding: ItemListBrinetixThreeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_list_brinetix_three, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val hymn = differ.currentList[position]
        holder.binding.setItem(hymn)
        // A unique name per row, so the tapped card can be the shared element of the display.
        ViewCompat.setTransitionName(holder.binding.hymnCard, "allHymnListItem${hymn._id}")
        // Passes the tapped card view and the hymn bound at this bind.
        holder.binding.hymnCard.setOnClickListener { listener.onHymnSelected(it, hymn) }
    }

    override fun getItemCount() = differ.currentList.size
}
