/*
 * Wraps a two-argument suspending block that calls the button-click animation on one captured view
 * with the value 100 and then finishes with Unit. Each run is built by create as a fresh copy
 * bound to the same view.
 */
package app.search;

import android.view.View;

import app.ui.util.UiExtensionsKt;

public final class ScrollUpCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final View view;

    @Override
    public final Object invoke(Object value, Object completion) {
        // invoke always goes through create, so each run uses a fresh instance bound to the same view.
        return ((ScrollUpCoroutine) (Object) create(value, (kotlin.coroutines.Continuation<?>) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public ScrollUpCoroutine(View view, kotlin.coroutines.Continuation<Object> continuation) {
        // The 2 passed to super is the arity, matching Function2.
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The value argument is ignored; only the view and the new completion carry over into the
        // copy.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ScrollUpCoroutine(view,(kotlin.coroutines.Continuation<Object>) completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // throwOnFailure rethrows when the incoming value holds a failure, so the animation runs
        // only on a successful resume.
        kotlin.ResultKt.throwOnFailure(value);
        UiExtensionsKt.animateButtonClick(view, 100L);
        return kotlin.Unit.INSTANCE;
    }
}
