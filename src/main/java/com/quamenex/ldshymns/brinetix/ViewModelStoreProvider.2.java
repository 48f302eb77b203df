package com.quamenex.ldshymns.brinetix;

import a0.r.b.a;
import a0.r.c.j;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.r0;

// Supplies the host activity's view-model store; every kind (0-3) gives the same result.
public final class ViewModelStoreProvider extends k implements a {
    /**
     * Accepts only 0 to 3. Any other value reaches throw null and raises NullPointerException.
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
                    // requireActivity fails when the fragment is detached. Requesting the store is
                    // valid only while the fragment is attached.
                    ComponentActivity activity = ((Fragment)this.owner).C0();
                    j.b(activity, "requireActivity()");
                    r0 store = activity.o();
                    j.b(store, "requireActivity().viewModelStore");
                    return store;
                }
                ComponentActivity activity = ((Fragment)this.owner).C0();
                j.b(activity, "requireActivity()");
                r0 store = activity.o();
                j.b(store, "requireActivity().viewModelStore");
                return store;
            }
            ComponentActivity activity = ((Fragment)this.owner).C0();
            j.b(activity, "requireActivity()");
            r0 store = activity.o();
            j.b(store, "requireActivity().viewModelStore");
            return store;
        }
        ComponentActivity activity = ((Fragment)this.owner).C0();
        j.b(activity, "requireActivity()");
        r0 store = activity.o();
        j.b(store, "requireActivity().viewModelStore");
        return store;
    }

    /**
     * super(0) declares a function that takes no arguments.
     */
    public ViewModelStoreProvider(int kind, Object o) {
        super(0);
        this.index = kind;
        this.owner = o;
    }
}
