/*
 * Holds the views of an app-bar screen that shows a list. The constructor takes twelve references
 * but keeps only the main layout and the recycler view as fields. A subclass must implement
 * setHymnViewModel so the layout can receive a FavoritesViewModel, or null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.util.favorites.FavoritesViewModel;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The app bar, inner layout, guidelines, toolbar icon and both toolbar texts are accepted but
     * not stored, so callers cannot reach them through this type.
     */
    public AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, ConstraintLayout layout, ConstraintLayout mainLayout,
        RecyclerView recyclerView, Guideline guideline, Guideline guideline2, ImageView toolbarIcon,
        TextView toolbarTitle, TextView toolbarSub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setHymnViewModel(@Nullable FavoritesViewModel hymnViewModel);
}
