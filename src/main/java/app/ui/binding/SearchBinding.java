/*
 * Binds the search screen's text box to SearchViewModel.query. setViewModel stores the model and
 * sets bit 0x2, a change of the query LiveData arrives through onFieldChange and sets bit 0x1, and
 * invalidateAll sets 0x4. executeBindings copies and clears the bits, re-registers the query
 * observer in slot 0 and writes the current query string into searchBox. setVariable accepts only
 * the viewModel id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;
import android.widget.TextView;

import app.search.SearchViewModel;

public class SearchBinding extends MainBinding {

    /**
     * Slots 2 to 13 come from this map. The coordinator root at 0 and the search box at 1 are not
     * listed.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.app_bar, 2);
        viewIds.put(R.id.toolbar_layout, 3);
        viewIds.put(R.id.searchContainer, 4);
        viewIds.put(R.id.search_box, 5);
        viewIds.put(R.id.rootCard, 6);
        viewIds.put(R.id.coordinatorLayout, 7);
        viewIds.put(R.id.filterIcon, 8);
        viewIds.put(R.id.headText, 9);
        viewIds.put(R.id.searchResultRV, 10);
        viewIds.put(R.id.scrollUpImg, 11);
        viewIds.put(R.id.tvSearchHead, 12);
        viewIds.put(R.id.topCard, 13);
    }

    /**
     * Starts at -1; invalidateAll in the constructor overwrites it with 0x4 before binding.
     */
    public long dirtyFlags = -1;

    public SearchBinding(
        final DataBindingComponent bindingComponent,
        final View root
    ) {
        // Size 14 is the highest slot, 13, plus one.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private SearchBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // localFieldCount 1 reserves the single observer slot that query uses. Views go to
        // MainBinding by position, with the root CoordinatorLayout from slot 0 passed as
        // coordinator.
        super(
            bindingComponent,
            root, /* num observed fields */
            1,
            (AppBarLayout) bindings[2],
            (ConstraintLayout) bindings[7],
            (ImageView) bindings[8],
            (MaterialTextView) bindings[9],
            (TextInputEditText) bindings[1],
            (CoordinatorLayout) bindings[0],
            (MaterialCardView) bindings[6],
            (ImageView) bindings[11],
            (TextInputLayout) bindings[5],
            (ConstraintLayout) bindings[4],
            (RecyclerView) bindings[10],
            (CollapsingToolbarLayout) bindings[3],
            (TextView) bindings[12],
            (MaterialCardView) bindings[13]
        );
        // Clears the tags of the search box and root that mapBindings used to find slots 1 and 0.
        searchBox.setTag(null);
        coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData viewModelQuery = null;
        java.lang.String viewModelQueryGetValue = null;
        SearchViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any change rebinds the box. For example, typing that
        // updates query sets 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.query
                if (viewModel != null) {
                    viewModelQuery = viewModel.query;
                }
                // Moves the slot 0 observer to the current query LiveData, or drops it when
                // viewModel or query is null, so a replaced model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelQuery);


                if (viewModelQuery != null) {
                    // read viewModel.query.getValue()
                    viewModelQueryGetValue = (String) viewModelQuery.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or query value passes null. TextViewBindingAdapter.setText skips the
            // write when the content is unchanged, so an update that began in the box itself does
            // not reset it.
            TextViewBindingAdapter.setText(this.searchBox, viewModelQueryGetValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.viewModel returns false without changing state.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((SearchViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(
        final int fieldID,
        final Object data,
        final int index
    ) {
        switch (fieldID) {
            case 0 :
                return onChangeViewModelQuery((MutableLiveData) data, index);
        }
        return false;
    }
    private boolean onChangeViewModelQuery(
        final MutableLiveData data,
        final int fieldID
    ) {
        // Only change index 0 marks query dirty. Other indices return false and request nothing.
        if (fieldID != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L; // viewModel.query
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Sets all variables to be dirty. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 lies within mask 0x7, so the next executeBindings re-registers the observer
            // on the new model's query.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quamenex.ldshymns.BR.viewModel);
        super.requestRebind();
    }
}
