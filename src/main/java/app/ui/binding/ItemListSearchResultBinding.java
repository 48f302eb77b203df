/*
 * Shows a hymn's number and title in a search result row and wires its tap. setItem and
 * setClickListener set dirty bits 0x1 and 0x2 and ask for a rebind. executeBindings clears all
 * bits, writes both texts from the current HymnModel, and puts a click handler on the row that
 * passes the tapped view and the hymn to the listener. invalidateAll sets 0x4, so the first pass
 * runs after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.brinetix.model.HymnModel;

import app.search.SearchResultAdapter;

/**
 * Binds one search result of item_list_search_result (number and title); a tap on the row (view
 * title) goes to the click listener with the row view.
 */
public class ItemListSearchResultBinding extends ViewDataBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.number, 1);
        viewIds.put(R.id.hymnTitle, 2);
    }

    public final TextView number;
    public final TextView hymnTitle;
    /** The row itself: it carries the shared-element transition name and takes the tap. */
    public final View title;
    public HymnModel item;
    public SearchResultAdapter.ClickListener clickListener;
    /**
     * Pending-change bits; the constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    public long dirtyFlags = -1;

    public ItemListSearchResultBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ItemListSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        number = (TextView) bindings[1];
        hymnTitle = (TextView) bindings[2];
        // Slot 0 of the three mapBindings slots is the row root; slots 1 and 2 come from viewIds.
        title = (View) bindings[0];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setItem(@Nullable HymnModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setClickListener(@Nullable SearchResultAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((HymnModel) variable);
        } else if (variableId == BR.clickListener) {
            setClickListener((SearchResultAdapter.ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before item and clickListener are read, so a setter racing with the pass
            // schedules another one.
            dirtyFlags = 0;
        }
        HymnModel row = item;
        SearchResultAdapter.ClickListener listener = clickListener;
        // With a null hymn, both texts stay as last bound, though the tap handler below is still
        // removed.
        if (row != null) {
            number.setText(row.hymnNumber);
            hymnTitle.setText(row.hymnTitle);
        }
        // The listener gets the row view and the hymn read at the start of this pass; the handler
        // is removed if either is null.
        title.setOnClickListener(listener == null || row == null ? null : v -> listener.onItemClick(v, row));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
