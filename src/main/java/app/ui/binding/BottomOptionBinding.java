/*
 * Maps the option sheet's seek bar and four option views out of the inflated layout so callers can
 * reach them. The layout declares no variables, so setVariable, invalidateAll, executeBindings and
 * the other overrides do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.R;

/** Binding of bottom_option, the hymn display's option sheet (included in fragment_display). */
public class BottomOptionBinding extends ViewDataBinding {
    /**
     * Each id maps to its slot in the bindings array. Slot 0 is the root, which is why mapBindings
     * is given a size of 6.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.seekBar, 1);
        viewIds.put(R.id.primaryOption, 2);
        viewIds.put(R.id.secondaryOption, 3);
        viewIds.put(R.id.tertiaryOption, 4);
        viewIds.put(R.id.actionButton, 5);
    }

    @NonNull public final ConstraintLayout bottomOption;
    @NonNull public final SeekBar seekBar;
    @NonNull public final View primaryOption;
    @NonNull public final View secondaryOption;
    @NonNull public final View tertiaryOption;
    @NonNull public final View actionButton;

    public BottomOptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // No included layouts are passed (null), only id lookups.
        this(component, root, mapBindings(component, root, 6, null, viewIds));
    }

    private BottomOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The root is cast directly rather than read from slot 0. It must be a ConstraintLayout,
        // or the cast throws.
        bottomOption = (ConstraintLayout) root;
        seekBar = (SeekBar) bindings[1];
        // The three options and the action button are kept as plain View, so the layout may use
        // any widget type for them.
        primaryOption = (View) bindings[2];
        secondaryOption = (View) bindings[3];
        tertiaryOption = (View) bindings[4];
        actionButton = (View) bindings[5];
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
