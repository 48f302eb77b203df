/*
 * Shows a list of strings in a RecyclerView, one string per data-bound item_list_about row. The
 * AsyncListDiffer owns the current list, and both getItemCount and onBindViewHolder read
 * differ.getCurrentList(). Lists submitted to the differ are compared with AboutItemCallback off
 * the main thread before the adapter is notified. onCreateViewHolder inflates a binding and wraps
 * it in AboutViewHolder, and onBindViewHolder pushes one string into that binding.
 */
package app.ui;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ItemListAboutBinding;

import com.quamenex.ldshymns.R;

import kotlin.jvm.internal.Intrinsics;

public final class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This must be initialised before differ on the next line, which reads it. Swapping the two
     * fields would hand the differ a null callback.
     */
    public final DiffUtil.ItemCallback<String> diffCallback = new AboutItemCallback();
    public final AsyncListDiffer<String> differ = new AsyncListDiffer<>(this, this.diffCallback);

    public static final class AboutViewHolder extends RecyclerView.ViewHolder {
        public final ItemListAboutBinding binding;

        public AboutViewHolder(ItemListAboutBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound. onCreateViewHolder only ever returns
        // AboutViewHolder, so the check passes for every holder this adapter creates.
        if (holder instanceof AboutViewHolder) {
            AboutViewHolder aboutViewHolder = (AboutViewHolder) holder;
            String item = this.differ.getCurrentList().get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            ItemListAboutBinding itemListAboutBinding = aboutViewHolder.binding;
            itemListAboutBinding.setText(item);
            // Applies the new text immediately instead of on the next frame, so a recycled row
            // does not briefly show its previous string.
            itemListAboutBinding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself. The parent is
        // still passed so that layout params are generated from it.
        ItemListAboutBinding itemListAboutBinding = DataBindingUtil.inflate(inflater, R.layout.item_list_about, parent, false);
        return new AboutViewHolder(itemListAboutBinding);
    }
}
