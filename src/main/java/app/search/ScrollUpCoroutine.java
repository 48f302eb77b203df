package app.search;

import android.view.View;

import app.ui.util.UiExtensionsKt;

public final class ScrollUpCoroutine extends a0.p.j.a.h implements a0.r.b.p {
    public final View view;

    @Override
    public final Object k(Object value, Object completion) {
        // k always goes through h, so each run uses a fresh instance bound to the same view.
        return ((ScrollUpCoroutine) h(value, (a0.p.d) completion)).r(a0.m.a);
    }

    public ScrollUpCoroutine(View view, a0.p.d continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final a0.p.d<a0.m> h(Object value, a0.p.d<?> completion) {
        return (a0.p.d<a0.m>) (a0.p.d) new ScrollUpCoroutine(view,completion);
    }

    @Override
    public final Object r(Object value) {
        y.c.z.a.r0(value);
        var it = view;
        UiExtensionsKt.animateButtonClick(it, 0L, 1);
        return a0.m.a;
    }
}
