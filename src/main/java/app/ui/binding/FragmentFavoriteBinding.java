/*
 * Abstract holder for the favourites layout. A subclass passes the four views to the constructor
 * in a fixed order and implements setViewModel for the FavoritesViewModel variable. The fields
 * carry no null annotations.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.util.favorites.FavoritesViewModel;

/**
 * Binding of fragment_favorite (FragmentFav): tabs over the favourites pager; FragmentFavoriteBindingImpl
 * binds it.
 */
public abstract class FragmentFavoriteBinding extends ViewDataBinding {
    public final View insetView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View contentInsetView;

    @Nullable
    protected FavoritesViewModel mViewModel;

    /**
     * insetView and contentInsetView share the type View, so swapping them at the call site still
     * compiles. localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentFavoriteBinding(Object component, View root, int localFieldCount, View insetView,
                                      TabLayout tabLayout, ViewPager2 viewPager, View contentInsetView) {
        super(component, root, localFieldCount);
        this.insetView = insetView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentInsetView = contentInsetView;
    }

    public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);
}
