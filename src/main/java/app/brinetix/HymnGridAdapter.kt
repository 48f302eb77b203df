/*
 * Shows hymns as a grid of cards fed through an AsyncListDiffer. Callers submit lists to differ,
 * which compares them with HymnDiff off the main thread, and every bind and count reads
 * differ.currentList. A tap on a card reports the hymn and its position to the listener.
 */
package app.brinetix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.brinetix.display.flow.HymnDiff
import app.ui.binding.HymnListItemBinding
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.model.HymnModel

/** Grid of hymn numbers in the hymn sheet (hymn_list_item). */
class HymnGridAdapter(private val listener: OnHymnSelectedListener) :
    RecyclerView.Adapter<HymnGridAdapter.Holder>() {

    interface OnHymnSelectedListener {
        fun onHymnSelected(position: Int, item: HymnModel)
    }

    val differ = AsyncListDiffer(this, HymnDiff)

    class Holder(val binding: HymnListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.hymn_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val hymn = differ.currentList[position]
        holder.binding.setItem(hymn)
        // The position is read at tap time, not captured at bind, so it follows later list
        // changes; it is RecyclerView.NO_POSITION (-1) once the row is gone, while hymn stays the
        // one bound here.
        holder.binding.hymnCard.setOnClickListener { listener.onHymnSelected(holder.bindingAdapterPosition, hymn) }
    }

    override fun getItemCount() = differ.currentList.size
}
