/*
 * Handles a checked-state change from the settings fragment's compound button. A coroutine
 * launched in the fragment's lifecycle scope launches ViewModelSubscribeCoroutine in the view
 * model's scope, passing the checked flag as received. Both checking and unchecking trigger it.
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

public final class RadioSubscribeListener implements CompoundButton.OnCheckedChangeListener {
    public final DFragmentSettings fragment;

    public RadioSubscribeListener(DFragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        @DebugMetadata(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$2$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
        final class RadioSubscribeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            RadioSubscribeCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows only if the coroutine is started with a failure result; the body has no
                // suspension points.
                ResultKt.throwOnFailure(result);
                // Fetched from the fragment on each run, so it is the current view model rather
                // than one held by the listener.
                SettingsViewModel viewModel = fragment.getViewModel();
                // Runs the update in the view model's own scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelSubscribeCoroutine(viewModel, isChecked, null));
                // Completes right after launching; the update runs in the view model scope and is
                // not cancelled along with the fragment's lifecycle scope.
                return Unit.INSTANCE;
            }

            // Ignores value because invokeSuspend reads only the captured fragment and flag.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation) new RadioSubscribeCoroutine(completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Ignores the scope argument and runs a fresh copy from create with Unit as the
                // resume value.
                return ((RadioSubscribeCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // The null-completion instance acts only as a template; launch builds the running copy
        // through create.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RadioSubscribeCoroutine(null));
    }
}
