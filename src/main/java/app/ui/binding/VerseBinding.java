/*
 * Binds a one-line verse layout made of a root ConstraintLayout and a verseText TextView, with no
 * variables or observed fields. mapBindings fills a 2-slot array that the private constructor
 * passes to VerseLayoutBinding. invalidateAll sets a single dirty bit that executeBindings clears
 * without touching any view, and setVariable and onFieldChange always return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.R;

public class VerseBinding extends VerseLayoutBinding {

    /**
     * Only verseText at slot 1 is listed; the root at slot 0 needs no entry. The array size of 2
     * is the highest slot plus one.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.verseText, 1);
    }

    public long dirtyFlags = -1;

    public VerseBinding(
        final DataBindingComponent bindingComponent,
        final View root
    ) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private VerseBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Root from slot 0 and verseText from slot 1, with localFieldCount 0 since nothing is
        // observed.
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[0],
            (TextView) bindings[1]
        );
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is refused, so code setting a variable through the generic API gets
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Sets all variables to be dirty. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The -1 start value from the field initializer is replaced here when the constructor
            // calls invalidateAll, and the bit stays set until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Called when an observed field changes.
     *
     * @return Whether the dirty value was set.
     */
    @Override
    public boolean onFieldChange(final int fieldID, final Object data, final int index) {
        return false;
    }
}
