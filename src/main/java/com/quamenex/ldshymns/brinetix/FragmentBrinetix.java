package com.quamenex.ldshymns.brinetix;

import a0.g;
import a0.r.c.j;
import a0.r.c.t;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.util.UiExtensionsKt;
import app.brinetix.main.content.ContentViewModel;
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
import app.brinetix.main.list.model.HistoryEntry;
import app.player.PlaybackViewModel;
import app.posts.PostViewModel;
import app.ui.dialogs.FragmentType;
import app.settings.SettingsViewModel;

import com.quamenex.ldshymns.R;

import unnamed.ClickListener;

import x.b0.l;
import x.r.s;
import x.v.k;

/**
 * Hymn list screen, registered as the selection listener for all three pager adapters.
 */
public final class FragmentBrinetix extends Fragment implements BrinetixPageOneAdapter.OnHymnSelectedListener, BrinetixPageTwoAdapter.CardModel, BrinetixPageThreeAdapter.OnHymnSelectedListener {

    public static final int DEFAULT_VALUE = 0;

    public FragmentBrinetixBinding binding;
    public boolean hasLoaded = false;
    public View navHostView;
    /**
     * Each kind passed to the providers returns the host activity's store and factory, so all four
     * view models are shared with other fragments of the same activity and outlive this fragment's
     * view.
     */
    public final a0.e appViewModel = x.i.b.e.x(this, t.a(ContentViewModel.class), new ViewModelStoreProvider(3, this), new ViewModelFactoryProvider(3, this));
    public final a0.e hymnViewModel = x.i.b.e.x(this, t.a(SettingsViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(0, this));
    public final a0.e mainViewModel = x.i.b.e.x(this, t.a(PostViewModel.class), new ViewModelStoreProvider(1, this), new ViewModelFactoryProvider(1, this));
    public final a0.e listViewModel = x.i.b.e.x(this, t.a(PlaybackViewModel.class), new ViewModelStoreProvider(2, this), new ViewModelFactoryProvider(2, this));

    @Override
    public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);

        // The enter and return transitions share this 900 ms duration so they mirror each other.
        long duration = 900L;

        l enter = new i.e.b.d.e0.l(2, true);
        enter.k_3 = duration;
        v().f = enter;

        l returnTransition = new i.e.b.d.e0.l(2, false);
        returnTransition.k_3 = duration;
        v().g = returnTransition;

        OnBackPressedDispatcher onBackPressedDispatcher;
        ComponentActivity activity = w();
        // The callback is bound to this fragment's lifecycle and created enabled, so back on this
        // screen opens the exit dialog instead of the default back handling.
        if (activity != null && (onBackPressedDispatcher = activity.n_2) != null) {
            onBackPressedDispatcher.a(this, new x.a.b(true) {
                @Override
                public void a() {
                    x.o.b.e activity = FragmentBrinetix.this.w();
                    if (activity != null) {
                        UiExtensionsKt.showExitDialog(activity);
                    }
                }
            });
        }
    }


    @Override
    public void onHymnSelected(View cardView, HistoryEntry data) {
        // Stores the hymn in the activity-scoped view model before navigating, so whichever host
        // shows the details reads the same selection.
        getListViewModel().selectHymn(data);
        // Pairs the tapped card with the name "HymnDetails" for the shared-element transition.
        // Only the single-host path below passes these extras.
        x.v.w.a.b navExtras = x.v.t.a(new g<View, String>(cardView, "HymnDetails"));
        View hostView = navHostView;

        // With a second nav host on screen the details open there; otherwise navigate from this fragment.
        String hostName;
        if (hostView != null) {
            j.f(navHostView, "$this$findNavController");
            NavController navController = x.i.b.e.C(navHostView);
            j.b(navController, "Navigation.findNavController(this)");
            k kVar = navController.c();
            hostName = kVar != null ? kVar.m : null;
            // Skips navigation when the second host already shows "display", so repeated taps do
            // not stack more detail destinations there.
            if (!j.a(hostName, "display")) {
                View view2 = navHostView;
                j.c(view2);
                j.f(view2, "$this$findNavController");
                NavController NavController2 = x.i.b.e.C(view2);
                j.b(NavController2, "Navigation.findNavController(this)");
                NavController2.d(R.id.fragment_item_detail, null, null, null);
            }
        } else {
            j.f(this, "$this$findNavController");
            NavController NavController3 = NavHostFragment.R0(this);
            j.b(NavController3, "NavHostFragment.findNavController(this)");
            k kVar2 = NavController3.c();
            Integer dest = null;
            if (kVar2 != null) {
                dest = kVar2.k_3;
            }
            // Navigates only while the current destination is this list. A tap arriving after the
            // destination has changed does nothing, instead of firing this action from another
            // destination.
            if (dest != null && dest == R.id.fragmentBrinetix) {
                j.f(this, "$this$findNavController");
                NavController NavController = NavHostFragment.R0(this);
                j.b(NavController, "NavHostFragment.findNavController(this)");
                NavController.d(R.id.action_fragmentBrinetix_to_fragmentHymnDisplay, null, null, navExtras);
            }
        }
    }

    @Override
    public View b0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j.e(inflater, "inflater");
        // Inflated without attaching. The fragment manager adds the returned root to the
        // container.
        ViewDataBinding binding = x.l.e.c(inflater, R.layout.fragment_brinetix, container, false);
        j.d(binding, "DataBindingUtil.inflate(\u2026          false\n        )");
        this.binding = (FragmentBrinetixBinding) binding;
        // Clears the search query on every view creation, so a recreated list always starts
        // unfiltered.
        getListViewModel().setQuery(null);
        ((ContentViewModel) appViewModel.getValue()).currentFragment.k(FragmentType.FRAGMENT_ALLHYMNS);
        FragmentBrinetixBinding fragmentBrinetixBinding = this.binding;
        if (fragmentBrinetixBinding != null) {
            fragmentBrinetixBinding.setViewModel(getListViewModel());
            FragmentBrinetixBinding fragmentBrinetixBinding2 = this.binding;
            if (fragmentBrinetixBinding2 != null) {
                fragmentBrinetixBinding2.t(L());
                FragmentBrinetixBinding binding2 = this.binding;
                if (binding2 != null) {
                    View view = binding2.f;
                    j.d(view, "binding.root");
                    return view;
                }
                j.j("binding");
                throw null;
            }
            j.j("binding");
            throw null;
        }
        j.j("binding");
        throw null;
    }

    @Override
    public void d0() {
        this.L = true;
    }

    @Override
    public void v0(final View view, Bundle savedInstanceState) {
        j.e(view, "view");
        FragmentBrinetixBinding fragmentBrinetixBinding = this.binding;
        if (fragmentBrinetixBinding != null) {
            fragmentBrinetixBinding.menuButton.setOnClickListener(new ClickListener(0, this));
            FragmentBrinetixBinding fragmentBrinetixBinding2 = this.binding;
            if (fragmentBrinetixBinding2 != null) {
                fragmentBrinetixBinding2.searchButton.setOnClickListener(new ClickListener(1, this));
                y.c.z.a.U(x.r.j.c(this), null, null, new BrinetixListCollector(this, null), 3, null);
                FragmentBrinetixBinding fragmentBrinetixBinding3 = this.binding;
                if (fragmentBrinetixBinding3 != null) {
                    fragmentBrinetixBinding3.sortButton.setOnClickListener(new ClickListener(2, this));
                    FragmentBrinetixBinding fragmentBrinetixBinding4 = this.binding;
                    if (fragmentBrinetixBinding4 != null) {
                        fragmentBrinetixBinding4.fab.setOnClickListener(new FabClickListener(this));
                        FragmentBrinetixBinding fragmentBrinetixBinding5 = this.binding;
                        if (fragmentBrinetixBinding5 != null) {
                            fragmentBrinetixBinding5.filterButton.setOnClickListener(new ClickListener(3, this));
                            // This collector runs against the fragment itself, while the recycler
                            // setup below runs against the view lifecycle owner.
                            y.c.z.a.U(x.r.j.c(this), null, null, new PlaybackCollector(this, null), 3, null);
                            s lifecycleOwner = L();
                            j.d(lifecycleOwner, "viewLifecycleOwner");
                            y.c.z.a.U(x.r.j.c(lifecycleOwner), null, null, new BrinetixRecyclerSetup(this, null), 3, null);
                            FragmentBrinetixBinding fragmentBrinetixBinding6 = this.binding;
                            if (fragmentBrinetixBinding6 != null) {
                                fragmentBrinetixBinding6.pager.h(new PageChangeListener(this));
                                FragmentBrinetixBinding fragmentBrinetixBinding7 = this.binding;
                                if (fragmentBrinetixBinding7 != null) {
                                    fragmentBrinetixBinding7.playButton.setOnClickListener(new ClickListener(4, this));
                                    Activity activity = w();
                                    // Null when the activity layout has no second nav host. This
                                    // value decides which branch onHymnSelected takes.
                                    navHostView = activity != null ? activity.findViewById(R.id.nav_host_fragment_main_two) : null;
                                    B0();
                                    // Runs PreDrawRunnable once, just before the view's first
                                    // draw, then removes itself.
                                    j.b(x.i.j.l.a(view, new PreDrawRunnable(view, this)), "OneShotPreDrawListener.add(this) { action(this) }");
                                    // Two 400 ms transitions with opposite flags fill the
                                    // remaining slots. They are shorter than the 900 ms
                                    // transitions set at creation.
                                    l fade = new i.e.b.d.e0.k(false);
                                    fade.k_3 = 400;
                                    v().h = fade;
                                    l fade2 = new i.e.b.d.e0.k(true);
                                    fade2.k_3 = 400;
                                    v().i = fade2;
                                    y.c.z.a.U(x.r.j.c(this), null, null, new BrinetixImageLoader(this, null), 3, null);
                                    return;
                                }
                                j.j("binding");
                                throw null;
                            }
                            j.j("binding");
                            throw null;
                        }
                        j.j("binding");
                        throw null;
                    }
                    j.j("binding");
                    throw null;
                }
                j.j("binding");
                throw null;
            }
            j.j("binding");
            throw null;
        }
        j.j("binding");
        throw null;
    }

    /**
     * The view model is resolved lazily on first call. Despite the name, this returns the
     * activity-scoped PlaybackViewModel.
     */
    public final PlaybackViewModel getListViewModel() {
        return (PlaybackViewModel) listViewModel.getValue();
    }

    /**
     * Static accessors let helper classes that only hold the fragment reach its view models and
     * binding.
     */
    public static final SettingsViewModel getHymnViewModel(FragmentBrinetix fragmentBrinetixBinding) {
        return (SettingsViewModel) fragmentBrinetixBinding.hymnViewModel.getValue();
    }

    /**
     * Fails when called before the view has been created, because binding is still unset then.
     */
    public static final FragmentBrinetixBinding getBinding(FragmentBrinetix fragmentBrinetixBinding) {
        FragmentBrinetixBinding fragmentBrinetixBinding2 = fragmentBrinetixBinding.binding;
        if (fragmentBrinetixBinding2 != null) {
            return fragmentBrinetixBinding2;
        }
        j.j("binding");
        throw null;
    }

    public static final PostViewModel getMainViewModel(FragmentBrinetix fragmentBrinetixBinding) {
        return (PostViewModel) fragmentBrinetixBinding.mainViewModel.getValue();
    }

}
