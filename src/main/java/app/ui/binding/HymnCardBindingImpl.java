/*
 * Binds a hymn card layout. The constructor passes the four views to CardTextBinding, clears their
 * tags, builds one click callback and marks the binding dirty with bit 0x4. executeBindings then
 * copies and clears the flags, runs the three text binders and attaches the click listener to the
 * card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.quamenex.ldshymns.R;

public class HymnCardBindingImpl extends CardTextBinding implements app.ui.click.ClickListener.ClickCallback {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener built with this binding as its callback and the argument 1. It reaches the
     * card only when executeBindings sees bit 0x4.
     */
    public final android.view.View.OnClickListener mCallback64;

    public HymnCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root layout at 0 and the card and three texts at 1 to 4. No id map
        // is passed, so all five views are located through the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private HymnCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback64 = new app.ui.click.ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, and both blocks in executeBindings test it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a flag set during the bind survive
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 0x6 covers bit 0x4. After invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so
        // each text view goes through its binder with a null value.
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.dialogs.ViewBindingsKt.bindHymnNumber(this.countText, null);
            app.ui.dialogs.ViewBindingsKt.bindAllHymnTitle(this.subtitleText, null);
            app.ui.dialogs.ViewBindingsKt.bindHymnSubBody(this.titleText, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(mCallback64);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
            }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
