/*
 * Holds typed references to the favourites screen's filter field, list and empty placeholder,
 * found once when the binding is built. The layout declares no variables or expressions, so every
 * binding callback does nothing and nothing is ever pending. Callers read the public fields and
 * wire up behaviour themselves, with inflate as the entry point through DataBindingUtil.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamenex.ldshymns.R;

/**
 * Binding of fragment_hymn_fav (FragmentHymnFav): filter field, favourites list and empty placeholder.
 */
public class FragmentHymnFavBinding extends ViewDataBinding {
    /**
     * Ids of the views to capture, mapped to slots 1 to 3 of the array mapBindings fills; the
     * constructor asks for 4 slots to cover the highest index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.searchInput, 1);
        viewIds.put(R.id.favList, 2);
        viewIds.put(R.id.emptyContainer, 3);
    }

    public final EditText searchInput;
    public final RecyclerView favList;
    public final View emptyContainer;

    public FragmentHymnFavBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, viewIds));
    }

    private FragmentHymnFavBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // These casts assume the view types in the layout; a layout with other types fails here
        // with ClassCastException.
        searchInput = (EditText) bindings[1];
        favList = (RecyclerView) bindings[2];
        emptyContainer = (View) bindings[3];
        setRootTag(root);
    }

    /**
     * parent supplies layout params for the inflated root; with attach true the view is also added
     * to it.
     */
    public static FragmentHymnFavBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hymn_fav, parent, attach);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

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
        // Always false, as there are no expressions to evaluate.
        return false;
    }
}
