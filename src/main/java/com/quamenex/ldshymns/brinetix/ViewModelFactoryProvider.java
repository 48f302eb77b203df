package com.quamenex.ldshymns.brinetix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies the factory that the lazy view models are built with. Every index from 0 to 6 returns
 * the host activity's default factory, matching the activity-scoped store from
 * ViewModelStoreProvider.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final int index;
    /**
     * Must hold a Fragment; the cast in c() throws ClassCastException otherwise.
     */
    public final Object fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        switch (this.index) {
            case 0: {
                ComponentActivity requireActivity = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 1: {
                ComponentActivity requireActivity2 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = requireActivity2.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
            }
            case 2: {
                ComponentActivity requireActivity3 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = requireActivity3.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory3, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory3;
            }
            case 3: {
                ComponentActivity requireActivity4 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = requireActivity4.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory4, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory4;
            }
            case 4: {
                ComponentActivity requireActivity5 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = requireActivity5.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory5, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory5;
            }
            case 5: {
                ComponentActivity requireActivity6 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = requireActivity6.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory6, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory6;
            }
            case 6: {
                ComponentActivity requireActivity7 = ((Fragment) this.fragment).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity()");
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = requireActivity7.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory7, "requireActivity().defaultViewModelProviderFactory");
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
