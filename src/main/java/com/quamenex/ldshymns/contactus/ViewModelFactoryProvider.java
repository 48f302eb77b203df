package com.quamenex.ldshymns.contactus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * One class serves all four view models. The id only has to be 0 to 3, and invoke() returns the same
 * result for each.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final int id;
    public final Object owner;

    public ViewModelFactoryProvider(int id, Object owner) {
        super(0);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Only ids 0 to 3 are in use
        if (id != 0 && id != 1 && id != 2 && id != 3) {
            // throw null raises NullPointerException.
            throw null;
        }
        // owner must be a Fragment; anything else fails this cast.
        ComponentActivity activity = ((Fragment) owner).requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }
}
