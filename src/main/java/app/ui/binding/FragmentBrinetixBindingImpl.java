/*
 * Builds the bindings array with eleven slots (the root plus the ten ids in viewIds) and hands it
 * to the parent constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The fragment_brinetix binding that DataBinderMapperImpl builds. */
public class FragmentBrinetixBindingImpl extends FragmentBrinetixBinding {
    public FragmentBrinetixBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, mapBindings(component, root, 11, null, viewIds));
    }
}
