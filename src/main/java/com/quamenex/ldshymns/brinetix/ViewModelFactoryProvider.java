/*
 * Supplies the ViewModelProvider.Factory for FragmentHymnDisplay's lazily created view models:
 * invoke() returns the default factory of the activity hosting the stored fragment. Each index
 * from 0 to 6 takes the same path. Extending Lambda and implementing Function0 lets
 * createViewModelLazy() call it as a function with no arguments.
 */
package com.quamenex.ldshymns.brinetix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Picks a switch branch; 0 to 6 are accepted and all give the same factory.
     */
    public final int index;
    /**
     * Must hold a Fragment; the cast in invoke() throws ClassCastException otherwise.
     */
    public final Object fragment;

    /**
     * Calls requireActivity(), so it throws IllegalStateException if the fragment is not attached
     * when the lazy is first read.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        switch (this.index) {
            case 0: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 1: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 2: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 3: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 4: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 5: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 6: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
            default:
                // Any index outside 0 to 6 ends here, and throw null raises NullPointerException.
                throw null;
        }
    }

    public ViewModelFactoryProvider(int index, Object fragment) {
        // Arity 0 marks this object as a function that takes no arguments.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
