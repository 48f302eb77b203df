/*
 * Declares the views of the verse-of-the-day dialog for the concrete binding, which finds them and
 * passes them to the constructor to be stored in final fields. The layout has no variables, so
 * setVariable refuses every id, and callers attach text and click handlers to the exposed views
 * directly. inflate is the entry point that creates the dialog's views together with their
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.R;

/**
 * Base of the verse-of-the-day dialog binding (dialog_vod): the verse text, the share row with its
 * Facebook, all, WhatsApp and Twitter link buttons, and the close button.
 */
public abstract class ShareDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout dialogContainerFilter;
    @NonNull
    public final TextView notice;
    @NonNull
    public final ConstraintLayout shareContainer;
    @NonNull
    public final View subtitle;
    @NonNull
    public final ImageView linkButton;
    @NonNull
    public final ImageView allButton;
    @NonNull
    public final ImageView facebookButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView whatsappButton;
    @NonNull
    public final View closeButton;

    /**
     * Each argument goes to the field of the same name. Several neighbouring parameters share a
     * type, so a swapped order would still compile and bind the wrong view.
     */
    protected ShareDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout dialogContainerFilter, TextView notice, ConstraintLayout shareContainer,
        View subtitle, ImageView linkButton, ImageView allButton, ImageView facebookButton,
        ConstraintLayout rootLayout, ImageView whatsappButton, View closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.dialogContainerFilter = dialogContainerFilter;
        this.notice = notice;
        this.shareContainer = shareContainer;
        this.subtitle = subtitle;
        this.linkButton = linkButton;
        this.allButton = allButton;
        this.facebookButton = facebookButton;
        this.rootLayout = rootLayout;
        this.whatsappButton = whatsappButton;
        this.closeButton = closeButton;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding registered for dialog_vod and returns it as
        // this base type. attachToRoot decides whether the inflated views are added to root at
        // once.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_vod, root, attachToRoot);
    }
}
