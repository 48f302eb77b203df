/*
 * Binds the contact form onto LoginBinding's view fields and drives the message text from
 * AuthViewModel.getLoading(). Setting the view model, or a change to the observed LiveData, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then re-registers the LiveData in
 * observed slot 0 and passes its current value to bindContactUsMsg. Bit 0x1 marks a LiveData
 * change and bit 0x2 a new view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.auth.AuthViewModel;
import app.ui.dialogs.ViewBindingsKt;

/**
 * Binds fragment_send_us_message: the contact form on LoginBinding's fields. The message on top
 * follows the sign-in state (viewModel.loading).
 */
public class FragmentSendUsMessageBinding extends LoginBinding {
    /**
     * Ids for slots 2 to 9; slots 0 and 1, the container and the message view, are filled by
     * mapBindings from the views the layout marks for binding rather than from this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginNowBtn, 2);
        sViewsWithIds.put(R.id.subjectField, 3);
        sViewsWithIds.put(R.id.phoneField, 4);
        sViewsWithIds.put(R.id.inputField, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.loadingContact, 7);
        sViewsWithIds.put(R.id.submitPost, 8);
        sViewsWithIds.put(R.id.submitButton, 9);
    }
    private long mDirtyFlags = -1;

    public FragmentSendUsMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentSendUsMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the ids above (5 inputField, 6 divider, 9 submitButton, 4
        // phoneField); the fields assigned below are the ones this super call does not take.
        super(bindingComponent, root, 1, null, (EditText) bindings[5], (ConstraintLayout) bindings[0], null,
                (View) bindings[6], (MaterialButton) bindings[9], null, null, (TextInputEditText) bindings[4],
                null, null, null, (TextView) bindings[1], null);
        this.loginNowBtn = (View) bindings[2];
        this.subjectField = (TextInputEditText) bindings[3];
        this.loadingContact = (View) bindings[7];
        this.submitPost = (MaterialButton) bindings[8];
        // Clears the binding tags on these two views once mapBindings has read them.
        this.container.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Sets both dirty bits, so the first pass binds the message even before a view model
        // arrives, passing null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 is both bits: LiveData change and view model.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData registered in executeBindings; returning true tells the
        // base class to schedule a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared but not read: every pass rebinds the message, whichever bit
            // was set.
            mDirtyFlags = 0;
        }
        // A null view model gives null LiveData, which removes any earlier observer in slot 0 and
        // passes null to bindContactUsMsg.
        MutableLiveData<Boolean> loggedIn = viewModel != null ? viewModel.getLoading() : null;
        // Registering again on each pass follows the view model to its current LiveData;
        // observation needs a lifecycle owner set on the binding.
        updateLiveDataRegistration(0, loggedIn);
        ViewBindingsKt.bindContactUsMsg(messageView, loggedIn != null ? loggedIn.getValue() : null);
    }
}
