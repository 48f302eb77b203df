package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The fragment_brinetix binding that DataBinderMapperImpl builds. */
public class FragmentBrinetixBinding2 extends FragmentBrinetixBinding {
    public FragmentBrinetixBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, mapBindings(component, root, 11, null, viewIds));
    }
}
