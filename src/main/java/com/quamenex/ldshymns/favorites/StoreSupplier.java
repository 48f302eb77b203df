/*
 * Supplies the ViewModelStore lazily: nothing is read until invoke runs on the first view-model
 * request, so the store comes from whichever activity the fragment is attached to at that moment.
 */
package com.quamenex.ldshymns.favorites;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

/**
 * Hands FragmentFav's view-model setup the store of the ComponentActivity returned by requireActivity. Indices
 * 0 to 2 all behave the same.
 */
public final class StoreSupplier extends Lambda implements Function0 {
    public final int index;
    /**
     * Cast to Fragment in invoke, so passing anything else fails there with ClassCastException.
     */
    public final Object fragment;

    /**
     * requireActivity throws IllegalStateException if the fragment is detached. An index other
     * than 0, 1 or 2 reaches throw null and raises NullPointerException.
     */
    @Override
    public final Object invoke() {
        ComponentActivity activity;
        switch(this.index) {
            case 0:
                activity = ((Fragment)this.fragment).requireActivity();
                ViewModelStore store = activity.getViewModelStore();
                return store;
            case 1:
                activity = ((Fragment)this.fragment).requireActivity();
                store = activity.getViewModelStore();
                return store;
            case 2:
                activity = ((Fragment)this.fragment).requireActivity();
                store = activity.getViewModelStore();
                return store;
            default:
                throw null;
        }
    }

    public StoreSupplier(int index, Object fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
