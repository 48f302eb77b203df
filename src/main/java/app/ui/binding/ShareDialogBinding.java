/*
 * Binds the share dialog, which has no variables or observed fields. The public constructor has
 * mapBindings fill a 10-slot array, and the private constructor passes those views to
 * ShareDialogLayoutBinding by position. invalidateAll sets one dirty bit and schedules a rebind,
 * executeBindings only clears it, and onFieldChange always returns false. hasPendingBindings is
 * therefore true only until the next executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.R;

public class ShareDialogBinding extends ShareDialogLayoutBinding {

    /**
     * Slots 1 to 9 come from this map. Slot 0 is the root container and needs no entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.dialogContainerFilter, 1);
        viewIds.put(R.id.notice, 2);
        viewIds.put(R.id.shareContainer, 3);
        viewIds.put(R.id.subtitle, 4);
        viewIds.put(R.id.verse_fb_share_id, 5);
        viewIds.put(R.id.what_share_icon_id, 6);
        viewIds.put(R.id.twit_share_icon_id, 7);
        viewIds.put(R.id.verse_all_share_icon_id, 8);
        viewIds.put(R.id.closeButton, 9);
    }

    /**
     * Starts at -1; the constructor's invalidateAll sets it to 0x1.
     */
    public long dirtyFlags = -1;

    public ShareDialogBinding(
        final DataBindingComponent bindingComponent,
        final View root
    ) {
        // Size 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private ShareDialogBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // localFieldCount 0 reserves no observer slots. The root container at slot 0 is the tenth
        // view argument, not the first.
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[1],
            (TextView) bindings[2],
            (ConstraintLayout) bindings[3],
            (View) bindings[4],
            (ImageView) bindings[7],
            (ImageView) bindings[8],
            (ImageView) bindings[5],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[6],
            (View) bindings[9]
        );
        // Clears the root layout's tag after mapping, and stores this binding under
        // R.id.dataBinding so it can be looked up from the root view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the pending bit.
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
            // Setting the bit makes hasPendingBindings return true until the scheduled
            // executeBindings clears it.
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
