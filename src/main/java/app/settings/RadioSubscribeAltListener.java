/*
 * Reacts to a compound button's checked change in the settings fragment by launching a coroutine
 * in the fragment's lifecycle scope. That coroutine then launches ViewModelSubscribeAltCoroutine
 * in the view model's scope with the new checked flag. The listener fires for both checking and
 * unchecking and passes the flag through unchanged.
 */
package app.settings;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.quamenex.ldshymns.settings.DFragmentSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RadioSubscribeAltListener implements CompoundButton.OnCheckedChangeListener {
    public final DFragmentSettings fragment;

    public RadioSubscribeAltListener(DFragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        @DebugMetadata(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$4$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
        final class RadioSubscribeAltCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            RadioSubscribeAltCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // The view model is looked up when the coroutine runs, not when the listener is
                // made.
                SettingsViewModel viewModel = fragment.getViewModel();
                // Runs the update in the view model's own scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelSubscribeAltCoroutine(viewModel, isChecked, null));
                // Returns at once without waiting for the view model coroutine, which lives on
                // until the view model scope is cancelled.
                return Unit.INSTANCE;
            }

            // Ignores value. invokeSuspend needs only the captured fragment and flag.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation) new RadioSubscribeAltCoroutine(completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // The scope argument is dropped; a fresh copy from create runs its body with Unit
                // as the resume value.
                return ((RadioSubscribeAltCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // The instance given here with a null completion serves only as a template: launch makes
        // the running copy through create.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RadioSubscribeAltCoroutine(null));
    }
}
