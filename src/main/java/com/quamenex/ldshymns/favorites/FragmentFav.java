package com.quamenex.ldshymns.favorites;

import a0.r.c.t;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.brinetix.core.content.ContentViewModel;
import app.ui.binding.FragmentFavoriteBinding;
import app.ui.util.favorites.FavPagerAdapter;
import app.ui.util.favorites.FavTabTitles;
import app.ui.util.favorites.FavoritesViewModel;
import app.ui.dialogs.FragmentType;
import app.player.PlaybackViewModel;
import app.support.tools.outline.BundleUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamenex.ldshymns.R;

import x.b0.l;

/**
 * Favourites screen with Brinetix and Bible tabs over a ViewPager2.
 */
public final class FragmentFav extends Fragment {

    public FragmentFavoriteBinding binding;

    /**
     * Each supplier pair takes its store and factory from the ComponentActivity returned by C0, so
     * these view models come from the activity, not from this fragment.
     */
    public final a0.e toolbarViewModel = x.i.b.e.x(this, t.a(PlaybackViewModel.class), new StoreSupplier(0, this), new FactorySupplier(0, this));

    public final a0.e screenViewModel = x.i.b.e.x(this, t.a(ContentViewModel.class), new StoreSupplier(1, this), new FactorySupplier(1, this));

    public final a0.e favoritesViewModel = x.i.b.e.x(this, t.a(FavoritesViewModel.class), new StoreSupplier(2, this), new FactorySupplier(2, this));

    @Override
    public void X(final Bundle bundle) {
        super.X(bundle);

        l enterTransition = new i.e.b.d.e0.l(2, true);
        enterTransition.k_3 = 900L;
        v().f = enterTransition;

        l returnTransition = new i.e.b.d.e0.l(2, false);
        returnTransition.k_3 = 900L;
        v().g = returnTransition;
    }

    @Override
    public View b0(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = x.l.e.c(inflater, R.layout.fragment_favorite, container, false);
        x.i.b.e.X(binding.insetView);

        Context context = null;
        // When w() is null, analytics are skipped and the pager gets no adapter. The attach below
        // then throws IllegalStateException.
        if (w() != null) {
            Activity activity = w();
            context = activity.getApplicationContext();
        }
        Bundle bundle = BundleUtils.bundleOf("item_name", "hymnFav", "content_type", "hymn_fav_frag");

        if (context != null) {
            FirebaseAnalytics.getInstance(context).a("select_content", bundle);
        }

        binding.setViewModel(((FavoritesViewModel)favoritesViewModel.getValue()));
        binding.t(L());

        ViewPager2 viewPager = binding.viewPager;
        viewPager.setAdapter(w() != null ? new FavPagerAdapter(w()) : null);

        String[] titleList = {"Brinetix", "Bible"};

        // Link the tabs with the pager so that each follows the other
        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 pager = binding.viewPager;
        i.e.b.d.z.e mediator = new i.e.b.d.z.e(tabLayout, pager, new FavTabTitles(titleList));
        // A mediator may be attached only once. A second attach throws.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The pager must already have its adapter, which is set a few lines above.
        if ((mediator.d = pager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        i.e.b.d.z.e.c pageCallback = mediator.f = new i.e.b.d.z.e.c(mediator.a);
        mediator.b.k.a.add(pageCallback);
        i.e.b.d.z.e.d tabListener = new i.e.b.d.z.e.d(mediator.b, true);
        mediator.g = tabListener;
        // The contains check keeps the tab listener from being added twice.
        if (!mediator.a.O.contains(tabListener)) {
            mediator.a.O.add(tabListener);
        }
        i.e.b.d.z.e.a dataObserver = (i.e.b.d.z.e.a) (mediator.h = mediator.new a());
        mediator.d.a_4.registerObserver(dataObserver);
        // Runs after every listener and observer is registered. The tab strip is then moved to the
        // pager's current item.
        mediator.a();
        mediator.a.l(mediator.b.getCurrentItem(), 0.0F, true, true);

        ((PlaybackViewModel)toolbarViewModel.getValue()).setTitle("Favourites");

        ((ContentViewModel)screenViewModel.getValue()).currentFragment.k(FragmentType.FRAGMENT_FAV);
        x.i.b.e.X(binding.contentInsetView);

        return binding.f;
    }

    @Override
    public void d0() {
        L = true;
    }

    @Override
    public void v0(View view, Bundle savedInstanceState) {
        // Q0 is called later from the PreDrawRunnable registered on this view.
        B0();

        x.i.j.l.a(view, new PreDrawRunnable(view, this));

        l enterAnim = new i.e.b.d.e0.k(false);
        enterAnim.k_3 = 400L;
        v().h = enterAnim;

        l exitAnim = new i.e.b.d.e0.k(true);
        exitAnim.k_3 = 400L;
        v().i = exitAnim;
    }
}
