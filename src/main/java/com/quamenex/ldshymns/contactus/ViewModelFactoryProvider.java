package com.quamenex.ldshymns.contactus;

import a0.r.b.a;
import a0.r.c.j;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.n0;

/**
 * One class serves all four view models. The id only has to be 0 to 3, and c() returns the same
 * result for each.
 */
public final class ViewModelFactoryProvider extends k implements a {
    public final int id;
    public final Object owner;

    public ViewModelFactoryProvider(int id, Object owner) {
        super(0);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object c() {
        // Only ids 0 to 3 are in use
        if (id != 0 && id != 1 && id != 2 && id != 3) {
            // throw null raises NullPointerException.
            throw null;
        }
        // owner must be a Fragment; anything else fails this cast.
        ComponentActivity activity = ( ((Fragment ) owner).C0() );
        n0 factory =  activity.p();
        j.b(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
