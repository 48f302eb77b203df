/*
 * Wraps a layout whose root is a RadioGroup and exposes it as filterGroup. With no variables,
 * every binding override returns false or does nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dailog_filter: its radio group is the root. */
public class DailogFilterBinding extends ViewDataBinding {
    @NonNull public final RadioGroup filterGroup;

    public DailogFilterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // No mapBindings call is needed because the only view kept is the root itself. A root of
        // any other type makes this cast throw ClassCastException.
        filterGroup = (RadioGroup) root;
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
