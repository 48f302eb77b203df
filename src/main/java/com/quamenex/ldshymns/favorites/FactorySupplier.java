package com.quamenex.ldshymns.favorites;

import a0.r.b.a;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.n0;

/**
 * Hands FragmentFav's view-model setup the factory of the ComponentActivity returned by C0.
 * Indices 0 to 2 all behave the same.
 */
public final class FactorySupplier extends k implements a {
    public final int index;
    public final Object fragment;

    @Override
    public final Object c() {
        ComponentActivity activity;
        switch(this.index) {
            case 0:
                activity = ((Fragment)this.fragment).C0();
                n0 factory = activity.p();
                return factory;
            case 1:
                activity = ((Fragment)this.fragment).C0();
                factory = activity.p();
                return factory;
            case 2:
                activity = ((Fragment)this.fragment).C0();
                factory = activity.p();
                return factory;
            default:
                // Any other index ends in a NullPointerException from throw null.
                throw null;
        }
    }

    public FactorySupplier(int index, Object fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
