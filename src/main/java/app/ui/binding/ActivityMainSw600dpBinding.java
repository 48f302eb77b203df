/*
 * Has no fields or overrides of its own. The parent constructor maps every view, including
 * contentFrame when this layout provides it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw600dp/activity_main, the two-pane variant: the same views as
 * ActivityMainBinding, plus the contentFrame that holds the second nav host.
 */
public class ActivityMainSw600dpBinding extends ActivityMainBinding {
    public ActivityMainSw600dpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
