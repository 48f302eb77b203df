/*
 * Connects the favourites fragment layout to its views and to its FavoritesViewModel variable. The
 * public constructor has mapBindings walk the root view once and fill a five-slot array from the
 * id table. The private constructor then hands those views to FragmentFavoriteBinding. The layout
 * binds no expressions, so setting the view model only stores it and notifies listeners, and
 * nothing is ever pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.ui.util.favorites.FavoritesViewModel;

public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; the slots run from 1 to 4, so
     * the constructor asks for 5 entries.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.insetView, 1);
        viewIds.put(R.id.tabLayout, 2);
        viewIds.put(R.id.viewPager, 3);
        viewIds.put(R.id.contentInsetView, 4);
    }

    public FragmentFavoriteBindingImpl(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private FragmentFavoriteBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[3], (View) bindings[4]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable FavoritesViewModel viewModel) {
        // No rebind is requested, because there are no expressions to re-evaluate.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted; any other id returns false so the caller knows it was not
        // set here, and a value of the wrong type fails the cast below.
        if (variableId != BR.viewModel) return false;
        setViewModel((FavoritesViewModel) variable);
        return true;
    }

    // The layout binds no expressions, so there is nothing to execute or observe.
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, which together with the empty invalidateAll means executePendingBindings
        // finds nothing to run.
        return false;
    }
}
