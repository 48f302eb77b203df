/*
 * Shows hymn search results through ListAdapter, which diffs each submitted list with
 * SearchResultDiffCallback. Each bind attaches the row animation, sets the hymn and the click
 * listener on the binding and flushes them. It also gives the title a transition name built from
 * the hymn's _id, so a shared-element transition can find that view.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quamenex.ldshymns.brinetix.model.HymnModel;
import app.ui.binding.ItemListSearchResultBinding;

import com.quamenex.ldshymns.R;

import java.util.Objects;

public final class SearchResultAdapter extends ListAdapter<HymnModel, RecyclerView.ViewHolder> {
    public final ClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked because onCreateViewHolder only ever creates
        // SearchResultViewHolder, so every holder reaching here is one.
        SearchResultViewHolder searchHolder = (SearchResultViewHolder) holder;
        searchHolder.itemView.setAnimation(
                AnimationUtils.loadAnimation(searchHolder.itemView.getContext(),
                        R.anim.recycler_anims));
        // getItem reads from the list ListAdapter last committed, so the position matches the
        // diffed data.
        HymnModel searchResult = getItem(position);
        searchHolder.binding.setItem(searchResult);
        searchHolder.binding.setClickListener(this.clickListener);
        // Flushes the bindings before the transition name is set, so the row is complete when it
        // is shown.
        searchHolder.binding.executePendingBindings();
        // Transition names must be unique on screen, and the _id suffix provides this: a hymn with
        // _id 42 gets "searchHymnListItem42".
        ViewCompat.setTransitionName(searchHolder.binding.title, "searchHymnListItem" + searchResult._id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        ItemListSearchResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_list_search_result, parent, false);
        return new SearchResultViewHolder(binding);
    }

    public interface ClickListener {
        void onItemClick(View view, HymnModel entry);
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter.
     */
    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public final ItemListSearchResultBinding binding;

        public SearchResultViewHolder(ItemListSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SearchResultAdapter(ClickListener clickListener) {
        // Rows are matched by hymn number and their contents by equals, unlike the history adapter, which
        // matches by id.
        super(new SearchResultAdapter.SearchResultDiffCallback());

        this.clickListener = clickListener;
    }

    public static final class SearchResultDiffCallback extends DiffUtil.ItemCallback<HymnModel> {
        @Override
        public boolean areContentsTheSame(HymnModel oldItem, HymnModel newItem) {
            // Relies on HymnModel.equals, so only fields it compares count as a content change.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(HymnModel oldItem, HymnModel newItem) {
            // Numbers are compared as objects, not by reference, so equal numbers from separate loads
            // still match.
            return Objects.equals(oldItem.hymnNumber, newItem.hymnNumber);
        }
    }
}
