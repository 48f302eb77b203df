/*
 * Supplies the ViewModelStore for FragmentHymnDisplay's lazily created view models: invoke()
 * returns the store of the activity hosting the stored fragment. View models kept there therefore
 * outlive this fragment and are shared with other users of that activity's store. Each index from
 * 0 to 6 does the same.
 */
package com.quamenex.ldshymns.brinetix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Only chooses a switch branch; every value from 0 to 6 returns the activity's store.
     */
    public final int index;
    /**
     * Must hold a Fragment; the cast in invoke() throws ClassCastException otherwise.
     */
    public final Object fragment;

    /**
     * requireActivity() throws IllegalStateException when the fragment is detached, so the first
     * read of a lazy must happen while it is attached.
     */
    @Override
    public final ViewModelStore invoke() {
        switch (this.index) {
            case 0: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            case 1: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            case 2: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            case 3: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            case 4: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            case 5: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            case 6: {
                ComponentActivity activity = ((Fragment) this.fragment).requireActivity();
                ViewModelStore viewModelStore = activity.getViewModelStore();
                return viewModelStore;
            }
            default:
                // Indices outside 0 to 6 reach this line, where throw null raises
                // NullPointerException.
                throw null;
        }
    }

    public ViewModelStoreProvider(int index, Object fragment) {
        // Arity 0 declares a function with no parameters, as Function0 expects.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
