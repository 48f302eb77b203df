/*
 * Maps the grid RecyclerView and the close button by id and stores one PlaybackState variable
 * through setVariable or setViewModel. Nothing in this class reads that variable for binding, so
 * setting it never marks anything dirty or schedules a rebind. The invalidation and execution
 * overrides are inert.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.player.PlaybackState;

/** Binding of fragment_bottom_hymn_list, the hymn grid sheet. */
public class FragmentBottomHymnListBinding extends ViewDataBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.recyclerView, 1);
        viewIds.put(R.id.closeButton, 2);
    }

    @NonNull public final RecyclerView recyclerView;
    @NonNull public final View closeButton;
    /**
     * Null until setViewModel, or setVariable with BR.viewModel, is called.
     */
    protected PlaybackState mViewModel;

    public FragmentBottomHymnListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots: the root plus recyclerView and closeButton.
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private FragmentBottomHymnListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        closeButton = (View) bindings[2];
        setRootTag(root);
    }

    public void setViewModel(@Nullable PlaybackState viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public PlaybackState getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false. A value that is not a PlaybackState throws
        // ClassCastException on the cast below.
        if (variableId != BR.viewModel) return false;
        setViewModel((PlaybackState) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
