/*
 * Supplies ViewModelProvider.Factory values lazily: nothing is read until invoke runs, which
 * happens when a view model is first requested.
 */
package com.quamenex.ldshymns.favorites;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hands FragmentFav's view-model setup the factory of the ComponentActivity returned by requireActivity.
 * Indices 0 to 2 all behave the same.
 */
public final class FactorySupplier extends Lambda implements Function0 {
    public final int index;
    /**
     * Held as Object and cast to Fragment in invoke, so anything other than a Fragment fails there
     * with ClassCastException.
     */
    public final Object fragment;

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only run after attach. Any index outside 0 to 2 reaches throw null, which raises
     * NullPointerException.
     */
    @Override
    public final Object invoke() {
        ComponentActivity activity;
        switch(this.index) {
            case 0:
                activity = ((Fragment)this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            case 1:
                activity = ((Fragment)this.fragment).requireActivity();
                factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            case 2:
                activity = ((Fragment)this.fragment).requireActivity();
                factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            default:
                throw null;
        }
    }

    public FactorySupplier(int index, Object fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
