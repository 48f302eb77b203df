package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.brinetix.display.flow.entity.HistoryEntry;
import app.ui.binding.ItemListSearchResultBinding;

import com.quamenex.ldshymns.R;

import x.w.b.v;

public final class SearchResultAdapter extends v {
    public final ClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked. It holds because onCreateViewHolder only ever makes
        // SearchResultViewHolder.
        SearchResultViewHolder searchHolder = (SearchResultViewHolder) holder;
        searchHolder.itemView.setAnimation(
                AnimationUtils.loadAnimation(searchHolder.itemView.getContext(),
                        R.anim.recycler_anims));
        HistoryEntry searchResult = (HistoryEntry) this.c.f.get(position);
        var _binding = searchHolder.binding;
        _binding.setItem(searchResult);
        _binding.setClickListener(this.clickListener);
        _binding.f();
        // The value is "searchHymnListItem" plus the id, for example "searchHymnListItem42" for id
        // 42. It depends only on id, so entries sharing an id get the same string.
        x.i.j.n.I(_binding.title, "searchHymnListItem" + searchResult.id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        var binding = (ItemListSearchResultBinding) ViewDataBinding.i(inflater, R.layout.item_list_search_result, parent, false, null);
        return new SearchResultViewHolder(binding);
    }

    public interface ClickListener {
        void onItemClick(View view, HistoryEntry entry);
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public final ItemListSearchResultBinding binding;

        public SearchResultViewHolder(ItemListSearchResultBinding binding) {
            super(binding.f);
            this.binding = binding;
        }
    }

    public SearchResultAdapter(ClickListener clickListener) {
        // Rows are matched by key and their contents by equals, unlike the history adapter, which
        // matches by id.
        super(new SearchResultAdapter.SearchResultDiffCallback());

        this.clickListener = clickListener;
    }

    public static final class SearchResultDiffCallback extends x.w.b.q.d {
        @Override
        public boolean a(Object oldObject, Object newObject) {
            HistoryEntry oldItem = (HistoryEntry) oldObject;
            HistoryEntry newItem = (HistoryEntry) newObject;
            return oldItem.equals(newItem);
        }

        @Override
        public boolean b(Object oldObject, Object newObject) {
            HistoryEntry oldItem = (HistoryEntry) oldObject;
            HistoryEntry newItem = (HistoryEntry) newObject;
            // Keys are compared as objects, not by reference, so equal keys from separate loads
            // still match.
            return a0.r.c.j.a(oldItem.key, newItem.key);
        }
    }
}
