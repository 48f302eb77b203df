/*
 * Another pass-through: HymnDisplayBinding receives the component and root unchanged, and this
 * class adds no members of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The layout-sw600dp/fragment_display binding that DataBinderMapperImpl builds. */
public class FragmentDisplaySw600dpBinding extends HymnDisplayBinding {
    public FragmentDisplaySw600dpBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
