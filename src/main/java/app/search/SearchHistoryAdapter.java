/*
 * Shows the search history list in a RecyclerView, with an AsyncListDiffer holding the current
 * list and computing changes on a background thread when a new list is submitted. Rows are
 * inflated through data binding. Each bind sets the item and the click listener, then writes the
 * capitalized text and a relative time straight into the views. getItemCount and onBindViewHolder
 * both read the differ's current list, so counts and positions match what was last committed.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemListSearchHistoryBinding;
import app.ui.util.UiExtensionsKt;

import com.quamenex.ldshymns.R;

import java.util.Locale;

public final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * areItemsTheSame matches rows by id alone and areContentsTheSame by full equality, so an edited
     * entry that keeps its id is only told apart by areContentsTheSame.
     */
    public final DiffUtil.ItemCallback<SearchHistory> diffCallback = new DiffUtil.ItemCallback<SearchHistory>() {

        @Override
        public boolean areContentsTheSame(SearchHistory oldItem, SearchHistory newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(SearchHistory oldItem, SearchHistory newItem) {
            return oldItem.id == newItem.id;
        }
    };
    /**
     * Must be the only source of rows; reading a list kept elsewhere could disagree with the
     * committed diff.
     */
    public final AsyncListDiffer<SearchHistory> differ;
    public final ClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only SearchHistoryViewHolder is bound; any other holder type is left untouched.
        if (holder instanceof SearchHistoryViewHolder) {
            // The animation is loaded and attached on every bind, so recycled rows get it again
            // each time they are shown.
            holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.recycler_anims));
            SearchHistoryViewHolder historyHolder = (SearchHistoryViewHolder) holder;
            var item = differ.getCurrentList().get(position);
            historyHolder.binding.setItem(item);
            historyHolder.binding.setClickListener(clickListener);
            TextView searchText = historyHolder.binding.searchText;
            Locale locale = Locale.getDefault();
            // capitalize upper-cases only the first character in the default locale, so "amazing
            // grace" becomes "Amazing grace".
            searchText.setText(kotlin.text.StringsKt.capitalize(item.searchText, locale));
            TextView searchDate = historyHolder.binding.searchTime;
            searchDate.setText(UiExtensionsKt.formatRelativeTime(item.searchDate));
            // Applies the item and listener now rather than on the next frame, so a recycled row
            // never shows the previous entry.
            historyHolder.binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        ItemListSearchHistoryBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.item_list_search_history, parent, false);
        return new SearchHistoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemListSearchHistoryBinding binding;

        public SearchHistoryViewHolder(ItemListSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ClickListener {
        void onItemClick(SearchHistory item);
    }

    public SearchHistoryAdapter(ClickListener clickListener) {
        super();
        this.clickListener = clickListener;
        // Built after clickListener is set. diffCallback is already assigned because field
        // initializers run before the constructor body.
        differ = new AsyncListDiffer<>(this, diffCallback);
    }
}
