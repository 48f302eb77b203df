package com.quamenex.ldshymns.brinetix;

import a0.r.b.a;
import a0.r.c.j;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.r0;

/**
 * Supplies a ViewModelStore for the lazy view models of a Fragment. Every index from 0 to 6
 * returns the host activity's store, so each of those view models is shared with anything else
 * using that activity's store.
 */
public final class ViewModelStoreProvider extends k implements a<r0> {
    public final int index;
    /**
     * Must hold a Fragment; the cast in c() throws ClassCastException otherwise.
     */
    public final Object fragment;

    @Override
    public final r0 c() {
        switch (this.index) {
            case 0: {
                ComponentActivity requireActivity = ((Fragment) this.fragment).C0();
                j.b(requireActivity, "requireActivity()");
                r0 viewModelStore = requireActivity.o();
                j.b(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                ComponentActivity requireActivity2 = ((Fragment) this.fragment).C0();
                j.b(requireActivity2, "requireActivity()");
                r0 viewModelStore2 = requireActivity2.o();
                j.b(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            }
            case 2: {
                ComponentActivity requireActivity3 = ((Fragment) this.fragment).C0();
                j.b(requireActivity3, "requireActivity()");
                r0 viewModelStore3 = requireActivity3.o();
                j.b(viewModelStore3, "requireActivity().viewModelStore");
                return viewModelStore3;
            }
            case 3: {
                ComponentActivity requireActivity4 = ((Fragment) this.fragment).C0();
                j.b(requireActivity4, "requireActivity()");
                r0 viewModelStore4 = requireActivity4.o();
                j.b(viewModelStore4, "requireActivity().viewModelStore");
                return viewModelStore4;
            }
            case 4: {
                ComponentActivity requireActivity5 = ((Fragment) this.fragment).C0();
                j.b(requireActivity5, "requireActivity()");
                r0 viewModelStore5 = requireActivity5.o();
                j.b(viewModelStore5, "requireActivity().viewModelStore");
                return viewModelStore5;
            }
            case 5: {
                ComponentActivity requireActivity6 = ((Fragment) this.fragment).C0();
                j.b(requireActivity6, "requireActivity()");
                r0 viewModelStore6 = requireActivity6.o();
                j.b(viewModelStore6, "requireActivity().viewModelStore");
                return viewModelStore6;
            }
            case 6: {
                ComponentActivity requireActivity7 = ((Fragment) this.fragment).C0();
                j.b(requireActivity7, "requireActivity()");
                r0 viewModelStore7 = requireActivity7.o();
                j.b(viewModelStore7, "requireActivity().viewModelStore");
                return viewModelStore7;
            }
            default:
                // An index outside 0 to 6 throws NullPointerException from "throw null".
                throw null;
        }
    }

    public ViewModelStoreProvider(int i, Object obj) {
        super(0);
        this.index = i;
        this.fragment = obj;
    }
}
