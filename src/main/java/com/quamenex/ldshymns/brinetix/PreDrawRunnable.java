/*
 * Starts the fragment's postponed enter transition; the one-shot pre-draw listener in
 * FragmentBrinetix.onViewCreated runs it once, on the root view's first draw.
 */
package com.quamenex.ldshymns.brinetix;

import android.view.View;

public final class PreDrawRunnable implements Runnable {
    public final View view;
    public final FragmentBrinetix fragment;

    public PreDrawRunnable(View view, FragmentBrinetix fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.startPostponedEnterTransition();
    }
}
