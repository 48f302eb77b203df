/*
 * List adapter for history rows: submitted lists go through AsyncListDiffer, which matches rows by
 * _id and compares them with equals. Each bind hands the row's model and the click listener to the
 * row's data binding.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ResultItemBinding
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.history.HistoryModel

/**
 * Rows of FragmentHistory (item_list_history); a tap on a row's card goes to [listener].
 */
class HistoryAdapter(private val listener: OnHymnClickListener) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    interface OnHymnClickListener {
        fun onHymnClicked(cardView: View, data: HistoryModel)
    }

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<HistoryModel>() {
        override fun areItemsTheSame(oldItem: HistoryModel, newItem: HistoryModel) = oldItem._id == newItem._id
        override fun areContentsTheSame(oldItem: HistoryModel, newItem: HistoryModel) = oldItem == newItem
    })

    class HistoryViewHolder(val binding: ResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates item_list_history into a ResultItemBinding; the layout's generated binding must be
     * that type or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_list_history, parent, false)
    )

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.binding.setViewModel(differ.currentList[position])
        holder.binding.setListener(listener)
        // Runs the binding now rather than on the next frame, so a recycled row is measured and
        // drawn with this item instead of the previous one.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = differ.currentList.size
}
