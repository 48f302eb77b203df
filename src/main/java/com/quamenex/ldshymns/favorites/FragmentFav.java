/*
 * Fragment for the favourites screen. It inflates a data-bound layout, logs an analytics event,
 * fills a ViewPager2 with FavPagerAdapter and links the pager to a TabLayout, then sets the
 * toolbar title and marks the current screen type. Its three view models are created lazily on
 * their first getValue, all inside onCreateView, so they need the fragment attached to an
 * activity. onCreate sets the enter and return transitions. onViewCreated holds the enter
 * transition until the view's first pre-draw and sets the exit and reenter transitions.
 */
package com.quamenex.ldshymns.favorites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager2.widget.ViewPager2;

import app.content.ContentViewModel;
import app.ui.binding.FragmentFavoriteBinding;
import app.ui.util.favorites.FavPagerAdapter;
import app.ui.util.favorites.FavTabTitles;
import app.ui.util.favorites.FavoritesViewModel;
import app.ui.dialogs.FragmentType;
import app.player.PlaybackViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.android.material.transition.MaterialSharedAxis;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamenex.ldshymns.R;

import androidx.transition.Transition;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

/**
 * Favourites screen with Brinetix and Bible tabs over a ViewPager2.
 */
public final class FragmentFav extends Fragment {

    /**
     * Set in onCreateView and used only there, so it is null before the first view is created.
     */
    public FragmentFavoriteBinding binding;

    /**
     * Each supplier pair takes its store and factory from the activity (requireActivity), so
     * these view models come from the activity, not from this fragment.
     */
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), new StoreSupplier(0, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new FactorySupplier(0, this));

    /**
     * onCreateView sets this model's fragmentType to FRAGMENT_FAV.
     */
    public final Lazy screenViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentViewModel.class), new StoreSupplier(1, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new FactorySupplier(1, this));

    public final Lazy favoritesViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), new StoreSupplier(2, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new FactorySupplier(2, this));

    /**
     * Both transitions move along the Z axis for 900 ms; true makes the enter transition play
     * forward and false makes the return transition play backward.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        Transition enterTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
        enterTransition.setDuration(900L);
        setEnterTransition(enterTransition);

        Transition returnTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);
        returnTransition.setDuration(900L);
        setReturnTransition(returnTransition);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false);
        ViewCompat.requestApplyInsets(binding.insetView);

        Context context = null;
        // When getActivity() is null, analytics are skipped and the pager gets no adapter. The attach
        // below then throws IllegalStateException.
        if (getActivity() != null) {
            Activity activity = getActivity();
            context = activity.getApplicationContext();
        }
        // Built each time the view is created, so the select_content event is logged on every
        // return to this screen, not once per fragment.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("item_name", "hymnFav"), new Pair<>("content_type", "hymn_fav_frag"));

        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle);
        }

        // This first getValue creates the FavoritesViewModel in the activity's store. The view
        // lifecycle owner set below lets the layout's LiveData bindings stop with the view.
        binding.setViewModel(((FavoritesViewModel)favoritesViewModel.getValue()));
        binding.setLifecycleOwner(getViewLifecycleOwner());

        ViewPager2 viewPager = binding.viewPager;
        // The adapter is built from the activity, not from this fragment.
        viewPager.setAdapter(getActivity() != null ? new FavPagerAdapter(getActivity()) : null);

        String[] titleList = {"Brinetix", "Bible"};

        // Link the tabs with the pager so that each follows the other
        TabLayout tabLayout = binding.tabLayout;
        // attach must follow setAdapter, because the mediator reads the adapter to create one tab
        // per page.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new FavTabTitles(titleList));
        mediator.attach();

        ((PlaybackViewModel)toolbarViewModel.getValue()).setTitle("Favourites");

        ((ContentViewModel)screenViewModel.getValue()).fragmentType.setValue(FragmentType.FRAGMENT_FAV);
        ViewCompat.requestApplyInsets(binding.contentInsetView);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Exit and reenter use a 400 ms elevation scale: false for leaving this screen, true for
     * coming back to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // startPostponedEnterTransition is called later from the PreDrawRunnable registered on this view.
        postponeEnterTransition();

        // The listener runs PreDrawRunnable once, just before the first draw, and then removes
        // itself, so the enter transition starts after layout is done.
        OneShotPreDrawListener.add(view, new PreDrawRunnable(view, this));

        Transition exitTransition = new MaterialElevationScale(false);
        exitTransition.setDuration(400L);
        setExitTransition(exitTransition);

        Transition reenterTransition = new MaterialElevationScale(true);
        reenterTransition.setDuration(400L);
        setReenterTransition(reenterTransition);
    }
}
