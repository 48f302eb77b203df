/*
 * Uses PostDetailBinding unchanged for the default fragment_post_details layout; the constructor
 * only forwards, so all view lookup and binding come from the parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the default fragment_post_details layout, which has the same views as the sw600dp one.
 */
public class FragmentPostDetailsBinding extends PostDetailBinding {
    public FragmentPostDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
