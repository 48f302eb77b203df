/*
 * Holds the two text views of a favourite-verse row, found once when the binding is built. Every
 * binding hook below does nothing, so callers set the text on the exposed views themselves.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.R;

/**
 * Binding of item_list_bible_fav: one favourite verse, its reference and its text.
 */
public class ItemListBibleFavBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers must
     * match the casts in the private constructor and stay below the count of 3 passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.verseReference, 1);
        viewIds.put(R.id.verseText, 2);
    }

    public final TextView verseReference;
    public final TextView verseText;

    public ItemListBibleFavBinding(@Nullable DataBindingComponent component, View root) {
        // Finds both views in one walk over the root before the fields are assigned.
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private ItemListBibleFavBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        verseReference = (TextView) bindings[1];
        verseText = (TextView) bindings[2];
        // Links this binding to its root view so it can be looked up again from that view later.
        setRootTag(root);
    }

    public static ItemListBibleFavBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.item_list_bible_fav, parent, attach);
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
        // Nothing is ever pending, so executing pending bindings has no work to do here.
        return false;
    }
}
