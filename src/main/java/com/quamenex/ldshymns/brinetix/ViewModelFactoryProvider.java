package com.quamenex.ldshymns.brinetix;

import a0.r.b.a;
import a0.r.c.j;
import a0.r.c.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import x.r.n0;

/**
 * Supplies the factory that the lazy view models are built with. Every index from 0 to 6 returns
 * the host activity's default factory, matching the activity-scoped store from
 * ViewModelStoreProvider.
 */
public final class ViewModelFactoryProvider extends k implements a<n0> {
    public final int index;
    /**
     * Must hold a Fragment; the cast in c() throws ClassCastException otherwise.
     */
    public final Object fragment;

    @Override
    public final n0 c() {
        switch (this.index) {
            case 0: {
                ComponentActivity requireActivity = ((Fragment) this.fragment).C0();
                j.b(requireActivity, "requireActivity()");
                n0 defaultViewModelProviderFactory = requireActivity.p();
                j.b(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 1: {
                ComponentActivity requireActivity2 = ((Fragment) this.fragment).C0();
                j.b(requireActivity2, "requireActivity()");
                n0 defaultViewModelProviderFactory2 = requireActivity2.p();
                j.b(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
            }
            case 2: {
                ComponentActivity requireActivity3 = ((Fragment) this.fragment).C0();
                j.b(requireActivity3, "requireActivity()");
                n0 defaultViewModelProviderFactory3 = requireActivity3.p();
                j.b(defaultViewModelProviderFactory3, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory3;
            }
            case 3: {
                ComponentActivity requireActivity4 = ((Fragment) this.fragment).C0();
                j.b(requireActivity4, "requireActivity()");
                n0 defaultViewModelProviderFactory4 = requireActivity4.p();
                j.b(defaultViewModelProviderFactory4, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory4;
            }
            case 4: {
                ComponentActivity requireActivity5 = ((Fragment) this.fragment).C0();
                j.b(requireActivity5, "requireActivity()");
                n0 defaultViewModelProviderFactory5 = requireActivity5.p();
                j.b(defaultViewModelProviderFactory5, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory5;
            }
            case 5: {
                ComponentActivity requireActivity6 = ((Fragment) this.fragment).C0();
                j.b(requireActivity6, "requireActivity()");
                n0 defaultViewModelProviderFactory6 = requireActivity6.p();
                j.b(defaultViewModelProviderFactory6, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory6;
            }
            case 6: {
                ComponentActivity requireActivity7 = ((Fragment) this.fragment).C0();
                j.b(requireActivity7, "requireActivity()");
                n0 defaultViewModelProviderFactory7 = requireActivity7.p();
                j.b(defaultViewModelProviderFactory7, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory7;
            }
            default:
                // An index outside 0 to 6 throws NullPointerException from "throw null".
                throw null;
        }
    }

    public ViewModelFactoryProvider(int i, Object obj) {
        super(0);
        this.index = i;
        this.fragment = obj;
    }
}
