/*
 * Holds one PlaybackViewModel variable and the ten views of the screen that are found by id. The
 * abstract constructor takes an already mapped bindings array, so the subclass builds that array
 * but must follow the slot order in viewIds. Setting the view model only stores it: there are no
 * expressions to rebind, so invalidateAll and executeBindings do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.player.PlaybackViewModel;

/** Binding of fragment_brinetix (the all-hymns list); FragmentBrinetixBindingImpl is the one the mapper builds. */
public abstract class FragmentBrinetixBinding extends ViewDataBinding {
    /**
     * Protected, so the subclass can pass it to mapBindings. Slots run from 1 to 10 and slot 0 is
     * the root, so the array must hold 11 entries.
     */
    protected static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.searchFab, 2);
        viewIds.put(R.id.hymnRecyclerView, 3);
        viewIds.put(R.id.menuButton, 4);
        viewIds.put(R.id.searchButton, 5);
        viewIds.put(R.id.sortButton, 6);
        viewIds.put(R.id.filterButton, 7);
        viewIds.put(R.id.playButton, 8);
        viewIds.put(R.id.fab, 9);
        viewIds.put(R.id.pager, 10);
    }

    @NonNull public final AppBarLayout appBar;
    @NonNull public final View searchFab;
    @NonNull public final RecyclerView hymnRecyclerView;
    /**
     * The five buttons are cast to Button. If the layout turns any of them into another widget
     * type, construction throws ClassCastException.
     */
    @NonNull public final Button menuButton;
    @NonNull public final Button searchButton;
    @NonNull public final Button sortButton;
    @NonNull public final Button filterButton;
    @NonNull public final Button playButton;
    @NonNull public final View fab;
    @NonNull public final ViewPager2 pager;
    /**
     * Null until set, and nothing here reads it apart from getViewModel.
     */
    protected PlaybackViewModel mViewModel;

    protected FragmentBrinetixBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0);
        appBar = (AppBarLayout) bindings[1];
        searchFab = (View) bindings[2];
        hymnRecyclerView = (RecyclerView) bindings[3];
        menuButton = (Button) bindings[4];
        searchButton = (Button) bindings[5];
        sortButton = (Button) bindings[6];
        filterButton = (Button) bindings[7];
        playButton = (Button) bindings[8];
        fab = (View) bindings[9];
        pager = (ViewPager2) bindings[10];
        setRootTag(root);
    }

    public void setViewModel(@Nullable PlaybackViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public PlaybackViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Other ids return false, which tells the caller that the
        // variable is not declared.
        if (variableId != BR.viewModel) return false;
        setViewModel((PlaybackViewModel) variable);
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
