package com.quamenex.ldshymns.brinetix;

import a0.r.b.a;
import a0.r.c.j;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.n0;

// Supplies the host activity's default view-model factory; every kind (0-3) gives the same result.
public final class ViewModelFactoryProvider extends k implements a {
    /**
     * Selects the call site: 0 to 3 are handled, and any other value reaches throw null, which
     * raises NullPointerException.
     */
    public final int index;
    public final Object owner;

    @Override
    public final Object c() {
        int kind = this.index;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    // requireActivity fails when the fragment is detached, so the factory may only
                    // be requested while it is attached.
                    ComponentActivity activity = ((Fragment)this.owner).C0();
                    j.b(activity, "requireActivity()");
                    n0 factory = activity.p();
                    j.b(factory, "requireActivity().defaultViewModelProviderFactory");
                    return factory;
                }
                ComponentActivity activity = ((Fragment)this.owner).C0();
                j.b(activity, "requireActivity()");
                n0 factory = activity.p();
                j.b(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            ComponentActivity activity = ((Fragment)this.owner).C0();
            j.b(activity, "requireActivity()");
            n0 factory = activity.p();
            j.b(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
        ComponentActivity activity = ((Fragment)this.owner).C0();
        j.b(activity, "requireActivity()");
        n0 factory = activity.p();
        j.b(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    /**
     * super(0) declares a function that takes no arguments.
     */
    public ViewModelFactoryProvider(int kind, Object o) {
        super(0);
        this.index = kind;
        this.owner = o;
    }
}
