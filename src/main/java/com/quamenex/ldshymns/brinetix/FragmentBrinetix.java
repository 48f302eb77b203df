/*
 * Shows the full hymn list and sends a chosen hymn to its detail screen. onCreateView inflates a
 * data-bound layout, resets the query on the playback view model and binds the layout to it.
 * onViewCreated then wires the menu, search, sort, filter and play buttons through ClickListener
 * into onClick, gives the fab and pager their own listeners, and launches coroutines for the list,
 * playback, recycler and images. Enter and return use a Z shared-axis motion, exit and reenter use
 * an elevation scale, and back press shows an exit dialog instead of leaving. onHymnSelected
 * stores the hymn in the playback view model, then opens details either in a second nav host or
 * through this fragment's own controller.
 */
package com.quamenex.ldshymns.brinetix;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.OneShotPreDrawListener;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.Transition;

import com.google.android.material.transition.MaterialElevationScale;
import com.google.android.material.transition.MaterialSharedAxis;

import app.ui.util.UiExtensionsKt;
import app.content.ContentViewModel;
import app.ui.binding.FragmentBrinetixBinding;
import app.brinetix.main.list.FabClickListener;
import app.brinetix.display.flow.BrinetixImageLoader;
import app.brinetix.main.list.BrinetixListCollector;
import app.brinetix.display.flow.BrinetixPageOneAdapter;
import app.brinetix.display.flow.BrinetixPageThreeAdapter;
import app.brinetix.display.flow.BrinetixPageTwoAdapter;
import app.brinetix.display.flow.BrinetixRecyclerSetup;
import app.brinetix.main.list.PageChangeListener;
import app.brinetix.main.list.PlaybackCollector;
import app.player.PlaybackViewModel;
import app.posts.PostViewModel;
import app.ui.dialogs.FragmentType;
import app.settings.SettingsViewModel;

import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.brinetix.model.HymnModel;

import app.brinetix.main.list.ListClicksKt;
import app.ui.click.ClickListener;

/**
 * Implements the three adapter listeners and ClickCallback, so card taps from every page adapter
 * and every button click call back into this one object.
 */
public final class FragmentBrinetix extends Fragment implements BrinetixPageOneAdapter.OnHymnSelectedListener, BrinetixPageTwoAdapter.CardModel, BrinetixPageThreeAdapter.OnHymnSelectedListener, ClickListener.ClickCallback {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only in onCreateView; every read in this class null-checks it and throws an
     * uninitialized-property error named binding, so touching the views before onCreateView fails
     * loudly rather than with a NullPointerException.
     */
    public FragmentBrinetixBinding binding;
    public boolean hasLoaded = false;
    /**
     * Looked up anew in each onViewCreated from the activity; it is null when the activity has no
     * nav_host_fragment_main_two, and that null sends onHymnSelected to this fragment's own
     * NavController.
     */
    public View navHostView;
    /**
     * Each of these four lazies makes its view model on first getValue, with creation extras from
     * the host activity; the store and factory providers get indices 0 to 3, one per view model.
     */
    public final Lazy<ContentViewModel> appViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentViewModel.class), new ViewModelStoreProvider(3, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(3, this));
    public final Lazy<SettingsViewModel> settingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(0, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(0, this));
    public final Lazy<PostViewModel> postViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PostViewModel.class), new ViewModelStoreProvider(1, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(1, this));
    public final Lazy<PlaybackViewModel> listViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), new ViewModelStoreProvider(2, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(2, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One 900 ms duration for both shared-axis transitions; exit and reenter in onViewCreated
        // use 400 ms.
        long duration = 900L;

        // Z axis with forward true for entering and false for returning, so the two play as
        // opposite motions.
        Transition enter = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
        enter.setDuration(duration);
        setEnterTransition(enter);

        Transition returnTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);
        returnTransition.setDuration(duration);
        setReturnTransition(returnTransition);

        OnBackPressedDispatcher onBackPressedDispatcher;
        FragmentActivity activity = getActivity();
        // Registered with this fragment as owner, so the callback is active only while the
        // fragment is at least started and is removed when it is destroyed; being enabled, it
        // takes back presses from the dispatcher, so back never pops this screen but shows the
        // exit dialog.
        if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
            onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    FragmentActivity activity = FragmentBrinetix.this.getActivity();
                    if (activity != null) {
                        UiExtensionsKt.showExitDialog(activity);
                    }
                }
            });
        }
    }


    @Override
    public void onHymnSelected(View cardView, HymnModel data) {
        // The hymn is stored before any navigation, so it is set whichever branch, if any,
        // navigates below.
        getListViewModel().selectHymn(data);
        // Maps the tapped card to the transition name HymnDetails; only the single-host branch
        // passes these extras.
        FragmentNavigator.Extras navExtras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<View, String>(cardView, "HymnDetails"));
        View hostView = navHostView;

        // With a second nav host on screen the details open there; otherwise navigate from this fragment.
        String hostName;
        if (hostView != null) {
            NavController hostNavController = Navigation.findNavController(navHostView);
            NavDestination hostDestination = hostNavController.getCurrentDestination();
            // A missing destination or label gives null, which is not equal to display, so the
            // second host still navigates.
            hostName = hostDestination != null && hostDestination.getLabel() != null ? hostDestination.getLabel().toString() : null;
            // For example, with the second host already on its display destination a tap only
            // updates the selection; on any other destination it navigates that host to
            // fragment_item_detail, without shared-element extras.
            if (!Intrinsics.areEqual(hostName, "display")) {
                Intrinsics.checkNotNull(navHostView);
                NavController hostController = Navigation.findNavController(navHostView);
                hostController.navigate(R.id.fragment_item_detail, null, null, null);
            }
        } else {
            NavController fragmentNavController = NavHostFragment.findNavController(this);
            NavDestination currentDestination = fragmentNavController.getCurrentDestination();
            // Boxed so a controller with no current destination stays null and skips navigation.
            Integer dest = null;
            if (currentDestination != null) {
                dest = currentDestination.getId();
            }
            // The action is navigated only while this fragment is the current destination; once a
            // first tap has moved on, a second tap finds another destination and does nothing.
            if (dest != null && dest == R.id.fragmentBrinetix) {
                NavController navController = NavHostFragment.findNavController(this);
                navController.navigate(R.id.action_fragmentBrinetix_to_fragmentHymnDisplay, null, null, navExtras);
            }
        }
    }

    /** Buttons of the list: 0 menu, 1 search, 2 sort, 3 filter, 4 play. */
    @Override
    public void onClick(int sourceId, View view) {
        // All list buttons share one handler, keyed by the id each ClickListener was given in
        // onViewCreated.
        ListClicksKt.onListClick(this, sourceId, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container; the fragment manager adds the returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_brinetix, container, false);
        this.binding = (FragmentBrinetixBinding) inflated;
        // Every time the view is created the query is reset to null.
        getListViewModel().setQuery(null);
        // Marks the shared content view model as showing the all-hymns list.
        appViewModel.getValue().fragmentType.setValue(FragmentType.FRAGMENT_ALLHYMNS);
        FragmentBrinetixBinding fragmentBrinetixBinding = this.binding;
        // binding was just assigned, so these throw branches are reached only if inflate returned
        // null.
        if (fragmentBrinetixBinding != null) {
            fragmentBrinetixBinding.setViewModel(getListViewModel());
            FragmentBrinetixBinding fragmentBrinetixBinding2 = this.binding;
            if (fragmentBrinetixBinding2 != null) {
                // The view's lifecycle, not the fragment's, so bound observers stop when the view
                // is destroyed while the fragment lives on.
                fragmentBrinetixBinding2.setLifecycleOwner(getViewLifecycleOwner());
                FragmentBrinetixBinding binding2 = this.binding;
                if (binding2 != null) {
                    View view = binding2.getRoot();
                    return view;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentBrinetixBinding fragmentBrinetixBinding = this.binding;
        if (fragmentBrinetixBinding != null) {
            fragmentBrinetixBinding.menuButton.setOnClickListener(new ClickListener(this, 0));
            FragmentBrinetixBinding fragmentBrinetixBinding2 = this.binding;
            if (fragmentBrinetixBinding2 != null) {
                fragmentBrinetixBinding2.searchButton.setOnClickListener(new ClickListener(this, 1));
                // Launched in the fragment's lifecycleScope, so it runs until the fragment is
                // destroyed; the recycler setup below uses the view lifecycle's scope instead and
                // is cancelled with the view.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BrinetixListCollector(this).invoke(cont));
                FragmentBrinetixBinding fragmentBrinetixBinding3 = this.binding;
                if (fragmentBrinetixBinding3 != null) {
                    fragmentBrinetixBinding3.sortButton.setOnClickListener(new ClickListener(this, 2));
                    FragmentBrinetixBinding fragmentBrinetixBinding4 = this.binding;
                    if (fragmentBrinetixBinding4 != null) {
                        fragmentBrinetixBinding4.fab.setOnClickListener(new FabClickListener(this));
                        FragmentBrinetixBinding fragmentBrinetixBinding5 = this.binding;
                        if (fragmentBrinetixBinding5 != null) {
                            fragmentBrinetixBinding5.filterButton.setOnClickListener(new ClickListener(this, 3));
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new PlaybackCollector(this).invoke(cont));
                            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                            BrinetixRecyclerSetup recyclerSetup = new BrinetixRecyclerSetup(this);
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> recyclerSetup.invoke(cont));
                            FragmentBrinetixBinding fragmentBrinetixBinding6 = this.binding;
                            if (fragmentBrinetixBinding6 != null) {
                                fragmentBrinetixBinding6.pager.registerOnPageChangeCallback(new PageChangeListener(this));
                                FragmentBrinetixBinding fragmentBrinetixBinding7 = this.binding;
                                if (fragmentBrinetixBinding7 != null) {
                                    fragmentBrinetixBinding7.playButton.setOnClickListener(new ClickListener(this, 4));
                                    Activity activity = getActivity();
                                    navHostView = activity != null ? activity.findViewById(R.id.nav_host_fragment_main_two) : null;
                                    // The enter transition waits for the first pre-draw of the
                                    // root view; OneShotPreDrawListener removes itself after one
                                    // call, and PreDrawRunnable then starts the postponed
                                    // transition on a view that has been laid out.
                                    postponeEnterTransition();
                                    OneShotPreDrawListener.add(view, new PreDrawRunnable(view, this));
                                    // Elevation scale with growing false for exit and true for
                                    // reenter, both at 400 ms.
                                    Transition exitTransition = new MaterialElevationScale(false);
                                    exitTransition.setDuration(400);
                                    setExitTransition(exitTransition);
                                    Transition reenterTransition = new MaterialElevationScale(true);
                                    reenterTransition.setDuration(400);
                                    setReenterTransition(reenterTransition);
                                    // Like the collectors above, bound to the fragment's
                                    // lifecycleScope rather than the view's.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BrinetixImageLoader(this).invoke(cont));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Despite its name, returns the PlaybackViewModel held in listViewModel, creating it on the
     * first call.
     */
    public final PlaybackViewModel getListViewModel() {
        return listViewModel.getValue();
    }

    /**
     * These static accessors take the fragment as a parameter; each view model is created on first
     * use.
     */
    public static final SettingsViewModel getSettingsViewModel(FragmentBrinetix fragment) {
        return fragment.settingsViewModel.getValue();
    }

    /**
     * Throws an uninitialized-property error instead of returning null before onCreateView has set
     * binding.
     */
    public static final FragmentBrinetixBinding getBinding(FragmentBrinetix fragment) {
        FragmentBrinetixBinding binding = fragment.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public static final PostViewModel getPostViewModel(FragmentBrinetix fragment) {
        return fragment.postViewModel.getValue();
    }

}
