package com.quamenex.ldshymns.favorites;

import android.view.View;

/**
 * Calls the fragment's Q0 when run from the hook set up in v0.
 */
public final class PreDrawRunnable implements Runnable {
    public final View view;
    public final FragmentFav fragment;

    @Override
    public final void run() {
        this.fragment.Q0();

    }

    public PreDrawRunnable(View view, FragmentFav fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
