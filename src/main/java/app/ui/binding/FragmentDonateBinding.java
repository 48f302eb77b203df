/*
 * Finds the product list and the empty-list text by id in the inflated layout and exposes them as
 * fields. Since nothing is bound, every binding override is inert.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamenex.ldshymns.R;

/**
 * Binding of fragment_donate (DFragmentDonate): the product list and the empty-list text. The
 * layout has no variables.
 */
public class FragmentDonateBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.skuRecycler, 1);
        sViewsWithIds.put(R.id.noData, 2);
    }

    @NonNull
    public final RecyclerView skuRecycler;
    @NonNull
    public final TextView noData;

    public FragmentDonateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDonateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.skuRecycler = (RecyclerView) bindings[1];
        // noData must be a TextView in the layout, or this cast throws.
        this.noData = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Slot 0 holds the root, whose layout tag is cleared just above. setRootTag then stores
        // this binding on it.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
