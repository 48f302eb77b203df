/*
 * Shows the favourite hymns held by differ as data-bound rows; a list given to differ is diffed
 * off the main thread before the rows update, and every row gets the same listener.
 */
package app.ui.util.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.ItemListener
import app.ui.binding.HymnItemBinding
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.favorites.FavModel

/** Rows of the favourite hymns list (item_list_favorite); a tap goes to the listener. */
class FavouriteAdapter(private val listener: ItemListener) : RecyclerView.Adapter<FavouriteAdapter.Holder>() {

    class Holder(val binding: HymnItemBinding) : RecyclerView.ViewHolder(binding.root)

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<FavModel>() {
        /**
         * A row is the same favourite when the ids match; its contents count as unchanged only
         * when all fields, note included, are equal.
         */
        override fun areItemsTheSame(oldItem: FavModel, newItem: FavModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: FavModel, newItem: FavModel) = oldItem == newItem
    })

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_list_favorite, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.setViewModel(item)
        holder.binding.setListener(listener)
        holder.binding.hymnTitleView.text = item.title
        holder.binding.subtitleView.text = item.subLyrics
        // Applies the bindings now rather than at the next frame, so a recycled row never shows
        // its old hymn.
        holder.binding.executePendingBindings()
    }
}
