/*
 * Holds a saved search row's two text views and wires its tap. setItem and setClickListener each
 * set a dirty bit (0x1 and 0x2) and ask for a rebind. executeBindings clears every bit and
 * attaches a click handler to the whole row that passes the current SearchHistory to the listener.
 * The binding pass never touches the text views.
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
import app.search.SearchHistory;
import app.search.SearchHistoryAdapter;

/**
 * Binds one saved query of item_list_search_history; SearchHistoryAdapter writes its text and time,
 * and a tap on the row goes to the click listener with the query.
 */
public class ItemListSearchHistoryBinding extends ViewDataBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.searchText, 1);
        viewIds.put(R.id.searchTime, 2);
    }

    public final TextView searchText;
    public final TextView searchTime;
    public SearchHistory item;
    public SearchHistoryAdapter.ClickListener clickListener;
    /**
     * Pending-change bits; the starting -1 is overwritten with 0x4 by invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1;

    public ItemListSearchHistoryBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is not kept as a field, and slots 1 and 2 come from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ItemListSearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        searchText = (TextView) bindings[1];
        searchTime = (TextView) bindings[2];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setItem(@Nullable SearchHistory item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setClickListener(@Nullable SearchHistoryAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the two layout variables to their setters. An unknown id returns false, and a
        // value of the wrong type fails the cast.
        if (variableId == BR.item) {
            setItem((SearchHistory) variable);
        } else if (variableId == BR.clickListener) {
            setClickListener((SearchHistoryAdapter.ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the reads lets a setter that runs mid-pass mark the binding dirty
            // again and get another pass.
            dirtyFlags = 0;
        }
        SearchHistory row = item;
        SearchHistoryAdapter.ClickListener listener = clickListener;
        // The handler is removed when either the row or the listener is null. Otherwise the lambda
        // captures this pass's row, so a tap reports the item set before the last rebind, not one
        // set afterwards.
        getRoot().setOnClickListener(listener == null || row == null ? null : v -> listener.onItemClick(row));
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
