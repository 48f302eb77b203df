/*
 * Holds the sign-up form layout. It keeps the close icon, the root layout, the name, email, number
 * and password fields, the name and number input layouts, a loading view and three buttons. It
 * adds no variables or setters, so a subclass or screen has to wire behaviour to these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputEditText fullName;
    @NonNull
    public final MaterialButton googleLogin;
    @NonNull
    public final View loadingSignup;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText number;
    @NonNull
    public final TextInputLayout numberLayout;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final MaterialButton passwordLoginBtn;
    @NonNull
    public final MaterialButton submitBtn;

    /**
     * The inner constraint layout, the email and password input layouts and the card are accepted
     * but not stored. As a result, the email and password fields are reachable only as edit texts,
     * not through their input layouts.
     */
    public SignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView close, ConstraintLayout constraintLayout,
        ConstraintLayout constraintLayout2, TextInputEditText email, TextInputLayout emailLayout,
        TextInputEditText fullName, MaterialButton googleLogin, View loadingSignup,
        TextInputLayout nameLayout, TextInputEditText number, TextInputLayout numberLayout,
        TextInputLayout passLayout, TextInputEditText password, MaterialButton passwordLoginBtn,
        MaterialCardView regCard, MaterialButton submitBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.constraintLayout = constraintLayout;
        this.email = email;
        this.fullName = fullName;
        this.googleLogin = googleLogin;
        // loadingSignup is typed as a plain View, so only generic View calls, such as visibility
        // changes, apply to it.
        this.loadingSignup = loadingSignup;
        this.nameLayout = nameLayout;
        this.number = number;
        this.numberLayout = numberLayout;
        this.password = password;
        this.passwordLoginBtn = passwordLoginBtn;
        this.submitBtn = submitBtn;
    }
}
