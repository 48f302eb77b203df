/*
 * Abstract holder for the bottom menu include: a subclass passes every view of the layout to the
 * constructor in a fixed order and implements setViewModel. ActivityMainBinding holds it as
 * bottomMainMenu and calls setViewModel from its executeBindings when the content view model bit
 * or the full-rebind bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.content.ContentViewModel;

/**
 * Base of the bottom main menu binding (bottom_main_menu): keeps the root, the menu content and the
 * five icons whose background marks the open screen. The other views passed in are not stored.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView historyIcon;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final ShapeableImageView contactIcon;
    @NonNull
    public final ShapeableImageView allBrinetixIcon;
    @NonNull
    public final ShapeableImageView searchIcon;
    @NonNull
    public final ShapeableImageView favIcon;
    @NonNull
    public final ConstraintLayout menuConn;

    /**
     * Written only by subclasses; this class never reads it.
     */
    @Bindable
    protected ContentViewModel mViewModel;

    /**
     * The arguments are positional and many share a type. A subclass that passes two
     * ShapeableImageViews in swapped positions still compiles but stores the wrong icon. Only
     * seven of the views are kept in fields.
     */
    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView allBrinetixTxt, ShapeableImageView historyIcon, ConstraintLayout menuLayout,
        ImageView close, ShapeableImageView communionIcon, TextView communionTV, TextView donateTxt,
        ShapeableImageView contactIcon, TextView extraTxt, ShapeableImageView favIconView,
        TextView favTxt, ConstraintLayout headerCon, ShapeableImageView historyIconView,
        TextView historyTV, ShapeableImageView allBrinetixIcon, ConstraintLayout menuCon,
        ConstraintLayout menuConn, ShapeableImageView navIcon, ShapeableImageView searchIcon,
        TextView searchTV, ShapeableImageView favIcon, TextView shymnTxt, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyIcon = historyIcon;
        this.menuLayout = menuLayout;
        this.contactIcon = contactIcon;
        this.allBrinetixIcon = allBrinetixIcon;
        this.searchIcon = searchIcon;
        this.favIcon = favIcon;
        this.menuConn = menuConn;
    }

    public abstract void setViewModel(@Nullable ContentViewModel viewModel);
}
