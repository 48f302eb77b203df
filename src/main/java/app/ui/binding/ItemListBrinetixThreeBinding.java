/*
 * Reuses the hymn card binding of its parent for another layout; the constructor only hands the
 * inflated root and component up unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_list_brinetix_three: the same hymn card views as item_list_allhymn. */
public class ItemListBrinetixThreeBinding extends ItemListAllhymnBinding {
    public ItemListBrinetixThreeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
