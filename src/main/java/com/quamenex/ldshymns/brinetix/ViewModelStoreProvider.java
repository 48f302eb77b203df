package com.quamenex.ldshymns.brinetix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

/**
 * Supplies a ViewModelStore for the lazy view models of a Fragment. Every index from 0 to 6
 * returns the host activity's store, so each of those view models is shared with anything else
 * using that activity's store.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int index;
    /**
     * Must hold a Fragment; the cast in c() throws ClassCastException otherwise.
     */
    public final Object fragment;

    @Override
    public final ViewModelStore invoke() {
        switch (this.index) {
            case 0: {
                ComponentActivity requireActivity = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewModelStore viewModelStore = requireActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                ComponentActivity requireActivity2 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                ViewModelStore viewModelStore2 = requireActivity2.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            }
            case 2: {
                ComponentActivity requireActivity3 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                ViewModelStore viewModelStore3 = requireActivity3.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore3, "requireActivity().viewModelStore");
                return viewModelStore3;
            }
            case 3: {
                ComponentActivity requireActivity4 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                ViewModelStore viewModelStore4 = requireActivity4.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore4, "requireActivity().viewModelStore");
                return viewModelStore4;
            }
            case 4: {
                ComponentActivity requireActivity5 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
                ViewModelStore viewModelStore5 = requireActivity5.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore5, "requireActivity().viewModelStore");
                return viewModelStore5;
            }
            case 5: {
                ComponentActivity requireActivity6 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity()");
                ViewModelStore viewModelStore6 = requireActivity6.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore6, "requireActivity().viewModelStore");
                return viewModelStore6;
            }
            case 6: {
                ComponentActivity requireActivity7 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity()");
                ViewModelStore viewModelStore7 = requireActivity7.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore7, "requireActivity().viewModelStore");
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
