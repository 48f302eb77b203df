/*
 * Looks up the favourites RecyclerView and the empty placeholder by id and exposes them as fields.
 * inflate goes through DataBindingUtil, so the layout id decides which binding class is built.
 * With no variables, every binding override is a no-op.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamenex.ldshymns.R;

/**
 * Binding of fragment_bible_favourites (FragmentBibleFav): the Bible favourites list and its empty placeholder.
 */
public class FragmentBibleFavouritesBinding extends ViewDataBinding {
    /**
     * Slot 1 is the list and slot 2 the placeholder. Slot 0 is kept for the root, hence the size 3
     * passed to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.bibleFavList, 1);
        viewIds.put(R.id.emptyContainer, 2);
    }

    public final RecyclerView bibleFavList;
    /**
     * emptyContainer is kept as a plain View, so the placeholder's widget type in the layout does
     * not affect this cast.
     */
    public final View emptyContainer;

    public FragmentBibleFavouritesBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private FragmentBibleFavouritesBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        bibleFavList = (RecyclerView) bindings[1];
        emptyContainer = (View) bindings[2];
        setRootTag(root);
    }

    public static FragmentBibleFavouritesBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The generic result is inferred as this class. If the mapper builds some other binding
        // class for this layout id, the return throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bible_favourites, parent, attach);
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
        return false;
    }
}
