/*
 * Reuses the hymn card binding of its parent for a second layout; the constructor only hands the
 * inflated root and component up unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_list_allhymns_two_grid: the same hymn card views as item_list_allhymn. */
public class ItemListAllhymnsTwoGridBinding extends ItemListAllhymnBinding {
    public ItemListAllhymnsTwoGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
