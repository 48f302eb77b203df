/*
 * Adds nothing to HymnDisplayBinding and passes the component and root through unchanged, giving
 * this layout its own binding type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The layout/fragment_display binding that DataBinderMapperImpl builds. */
public class FragmentDisplayBinding extends HymnDisplayBinding {
    public FragmentDisplayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
