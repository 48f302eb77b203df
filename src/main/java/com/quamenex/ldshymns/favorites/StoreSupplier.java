package com.quamenex.ldshymns.favorites;

import a0.r.b.a;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.r0;

/**
 * Hands FragmentFav's view-model setup the store of the ComponentActivity returned by C0. Indices
 * 0 to 2 all behave the same.
 */
public final class StoreSupplier extends k implements a {
    public final int index;
    public final Object fragment;

    @Override
    public final Object c() {
        ComponentActivity activity;
        switch(this.index) {
            case 0:
                activity = ((Fragment)this.fragment).C0();
                r0 store = activity.o();
                return store;
            case 1:
                activity = ((Fragment)this.fragment).C0();
                store = activity.o();
                return store;
            case 2:
                activity = ((Fragment)this.fragment).C0();
                store = activity.o();
                return store;
            default:
                // Any other index ends in a NullPointerException from throw null.
                throw null;
        }
    }

    public StoreSupplier(int index, Object fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
