/*
 * Abstract binding base for the login form, holding nine form views as final fields set in the
 * constructor and a mutable AuthViewModel. Four further public fields are left unset here, for
 * contact-screen views. A subclass implements setViewModel to store the model and drive updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.AuthViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    /**
     * All final fields are set once from constructor arguments by name, not by the layout's view
     * ids, so each field holds whatever view the caller passed in that position.
     */
    public final TextInputEditText confirmField;
    public final EditText inputField;
    public final MaterialButton submitButton;
    public final MaterialButton cancelButton;
    public final ConstraintLayout container;
    public final View divider;

    public final TextInputEditText phoneField;
    public final TextView messageView;

    /**
     * Null until a subclass's setViewModel stores it.
     */
    public AuthViewModel viewModel;
    public final TextInputEditText passwordField;
    /**
     * The contact screen's own views, set by FragmentSendUsMessageBinding.
     */
    public MaterialButton submitPost;
    /**
     * Not final and never assigned in this class, so each stays null unless a subclass sets it.
     */
    public View loadingContact;
    public View loginNowBtn;
    public TextInputEditText subjectField;
    /**
     * passwordField, confirmField and phoneField share a type, so swapped arguments compile but bind
     * the wrong fields. The four text input layouts and cardView are kept in no field.
     */
    public LoginBinding(@Nullable final Object component,
                           @NonNull final View root, final int localFieldCount,
                           final TextInputLayout textInputLayout,
                           final EditText inputField,
                           final ConstraintLayout container,
                           final TextInputLayout textInputLayout2,
                           final View divider, final MaterialButton submitButton,
                           final TextInputEditText passwordField,
                           final TextInputEditText confirmField,
                           final TextInputEditText phoneField,
                           final TextInputLayout textInputLayout3,
                           final TextInputLayout textInputLayout4,
                           final MaterialButton cancelButton,
                           final TextView messageView,
                           final MaterialCardView cardView) {
        // Only component, root and localFieldCount reach ViewDataBinding; the nine stored views
        // follow.
        super(component, root, localFieldCount);
        this.inputField = inputField;
        this.container = container;
        this.divider = divider;
        this.submitButton = submitButton;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.phoneField = phoneField;
        this.cancelButton = cancelButton;
        this.messageView = messageView;
    }

    public abstract void setViewModel(
        @Nullable
        final AuthViewModel viewModel);
}
