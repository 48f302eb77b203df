/*
 * Binds one hymn row: setViewModel and setListener record their value and a dirty bit, then
 * request a rebind. executeBindings later reads the pending bits under the lock and clears them.
 * It then writes the hymn number into titleView and, on a full invalidation, attaches the click
 * listener to the card. A click calls onClick, which forwards the clicked view and the current
 * FavModel to the current ItemListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quamenex.ldshymns.R;

import com.quamenex.ldshymns.favorites.FavModel;
import app.model.ItemListener;
import app.ui.click.ClickListener;
import app.ui.dialogs.ViewBindingsKt;

public class HymnItemBinding extends HymnDetailBinding implements ClickListener.ClickCallback {

    public final android.view.View.OnClickListener mCallback1;

    /**
     * Only slots 2 to 4 are listed; the card at slot 0 and the title view at slot 1 are found by
     * mapBindings through their tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.hymn_title, 2);
        viewIds.put(R.id.lyrics, 3);
        viewIds.put(R.id.type, 4);
    }

    /**
     * Bit 0x1 marks the listener, 0x2 the view model and 0x4 a full invalidation. The -1 start
     * value is overwritten by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    public HymnItemBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View root
    ) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private HymnItemBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (MaterialCardView) bindings[0],
            (TextView) bindings[4]
        );
        titleView.setTag(null);
        cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built once and kept for the binding's lifetime; it is attached to the card only when bit
        // 0x4 is pending.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setter that runs during binding set
        // a fresh bit, which the next pass picks up instead of losing.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNumber = null;
        FavModel viewModel = this.viewModel;

        // 0x6 covers a view model change or a full invalidation. For example, setViewModel sets
        // 0x2, and 0x2 & 0x6 is nonzero, so the number is rebound, while 0x2 & 0x4 is zero, so the
        // click listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.number
                    viewModelNumber = viewModel.number;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When viewModel is null, viewModelNumber stays null and bindHymnNumber receives null.
            ViewBindingsKt.bindHymnNumber(this.titleView, viewModelNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(final int sourceId, final View callbackArg0) {
            final ItemListener listener1 = listener;
            final FavModel viewModel1 = viewModel;
                boolean hasListener = false;
                hasListener = listener1 != null;
                if (hasListener) {
                    listener1.onItemClick(callbackArg0, viewModel1);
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
            // Only bit 0x4 is set, yet it satisfies both masks in executeBindings, so the number
            // and the click listener are both bound.
            dirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false so the caller knows the variable was not taken.
        if (com.quamenex.ldshymns.BR.listener == variableId) {
            setListener((ItemListener) variable);
        } else if (com.quamenex.ldshymns.BR.viewModel == variableId) {
            setViewModel((FavModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setListener(@Nullable final app.model.ItemListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 matches neither 0x6 nor 0x4, so a rebind after only a listener change
            // updates no view; the new listener is used on the next click through onClick.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quamenex.ldshymns.BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable final FavModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quamenex.ldshymns.BR.viewModel);
        super.requestRebind();
    }
}
