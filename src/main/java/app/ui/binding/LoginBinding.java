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

/**
 * Holds the login form views. The text input layouts passed in are not stored.
 */
public abstract class LoginBinding extends ViewDataBinding {

    public final TextInputEditText confirmField;
    public final EditText inputField;
    public final MaterialButton submitButton;
    public final MaterialButton cancelButton;
    public final ConstraintLayout container;
    public final View divider;

    public final TextInputEditText phoneField;
    public final TextView messageView;

    /**
     * Set through setViewModel, which subclasses implement.
     */
    public AuthViewModel viewModel;
    public final TextInputEditText passwordField;
    /**
     * The contact screen's own views, set by FragmentSendUsMessageBinding.
     */
    public MaterialButton submitPost;
    public View loadingContact;
    public View loginNowBtn;
    public TextInputEditText subjectField;
    /**
     * viewId5, viewId6 and viewId7 become passwordField, confirmField and phoneField in that
     * order. They share a type, so swapped arguments compile but bind the wrong fields. viewId,
     * viewId2, viewId8, viewId9 and viewId12 are kept in no field.
     */
    public LoginBinding(@Nullable final Object component,
                           @NonNull final View root, final int viewID,
                           final TextInputLayout viewId,
                           final EditText viewId0,
                           final ConstraintLayout viewId1,
                           final TextInputLayout viewId2,
                           final View viewId3, final MaterialButton viewId4,
                           final TextInputEditText viewId5,
                           final TextInputEditText viewId6,
                           final TextInputEditText viewId7,
                           final TextInputLayout viewId8,
                           final TextInputLayout viewId9,
                           final MaterialButton viewId10,
                           final TextView viewId11,
                           final MaterialCardView viewId12) {
        super(component, root, viewID);
        this.inputField = viewId0;
        this.container = viewId1;
        this.divider = viewId3;
        this.submitButton = viewId4;
        this.passwordField = viewId5;
        this.confirmField = viewId6;
        this.phoneField = viewId7;
        this.cancelButton = viewId10;
        this.messageView = viewId11;
    }

    public abstract void setViewModel(
        @Nullable
        final AuthViewModel viewModel);
}
