/*
 * Binds one hymn card, writing the HymnModel's number, title and first lyrics line straight into
 * the views when setItem is called, instead of in a deferred pass. Because all work happens in
 * setItem, nothing is ever pending and the data binding callbacks have no work. Subclasses for
 * other card layouts reuse this by forwarding their root, and the title and lyrics views are
 * checked for null since those layouts may lack them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.brinetix.model.HymnModel;

import app.ui.dialogs.ViewBindingsKt;

/**
 * Binding of one hymn card (item_list_allhymn; the page-three, two-column grid and hymn-grid rows
 * extend it): the card, its number, and title / first line where the layout has them.
 */
public class ItemListAllhymnBinding extends ViewDataBinding {
    /**
     * Ids for slots 2 to 4 of a five-entry array; the card itself is the root at slot 0.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.hymnNumber, 2);
        viewIds.put(R.id.hymnTitle, 3);
        viewIds.put(R.id.hymnSubLyrics, 4);
    }

    @NonNull
    public final MaterialCardView hymnCard;
    @NonNull
    public final TextView hymnNumber;
    @Nullable
    public final TextView hymnTitle;
    @Nullable
    public final TextView hymnSubLyrics;
    public HymnModel item;

    public ItemListAllhymnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ItemListAllhymnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        hymnCard = (MaterialCardView) bindings[0];
        hymnNumber = (TextView) bindings[2];
        hymnTitle = (TextView) bindings[3];
        hymnSubLyrics = (TextView) bindings[4];
        setRootTag(root);
    }

    /** Shows the hymn at once (rows are bound in onBindViewHolder). */
    public void setItem(@Nullable HymnModel item) {
        this.item = item;
        // A null item keeps whatever the views last showed, so a recycled row given null still
        // displays its previous hymn.
        if (item == null) return;
        hymnNumber.setText(item.hymnNumber);
        if (hymnTitle != null) ViewBindingsKt.bindAllHymnTitle(hymnTitle, item.hymnTitle);
        if (hymnSubLyrics != null) ViewBindingsKt.bindHymnSubBody(hymnSubLyrics, item.subLyrics);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only item is accepted; a value that is not a HymnModel fails the cast.
        if (variableId != BR.item) return false;
        setItem((HymnModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since setItem has already updated the views.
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
