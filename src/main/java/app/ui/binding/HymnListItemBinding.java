/*
 * Reuses ItemListAllhymnBinding's card views and its immediate setItem binding for hymn_list_item;
 * the constructor only forwards the component and root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of hymn_list_item: the same hymn card views as item_list_allhymn. */
public class HymnListItemBinding extends ItemListAllhymnBinding {
    public HymnListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
