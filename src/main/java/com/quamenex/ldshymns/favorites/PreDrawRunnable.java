package com.quamenex.ldshymns.favorites;

import android.view.View;

/**
 * Calls the fragment's startPostponedEnterTransition when run from the hook set up in onViewCreated.
 */
public final class PreDrawRunnable implements Runnable {
    public final View view;
    public final FragmentFav fragment;

    @Override
    public final void run() {
        this.fragment.startPostponedEnterTransition();

    }

    public PreDrawRunnable(View view, FragmentFav fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
