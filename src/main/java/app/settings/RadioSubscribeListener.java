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

/**
 * Passes each checked-state change of this radio button on to the view model.
 */
public final class RadioSubscribeListener implements CompoundButton.OnCheckedChangeListener {
    public final DFragmentSettings fragment;

    public RadioSubscribeListener(DFragmentSettings fragment) {
        this.fragment = fragment;
    }

    /**
     * Fires on both check and uncheck. isChecked is captured per call, so each toggle launches its
     * own job with its own value; a later toggle does not alter an earlier job.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        @DebugMetadata(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$2$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
        final class RadioSubscribeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            RadioSubscribeCoroutine(Continuation dVar) {
                super(2, dVar);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                SettingsViewModel viewModel = fragment.getViewModel();
                // Runs the update in the view model's own scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelSubscribeCoroutine(viewModel, isChecked, null));
                return Unit.INSTANCE;
            }

            // Ignores obj because r reads only the captured fragment and flag.
            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
                return (Continuation<Unit>) (Continuation) new RadioSubscribeCoroutine(dVar);
            }

            @Override
            public final Object invoke(Object obj, Object dVar) {
                return ((RadioSubscribeCoroutine) (Object) create(obj, (Continuation) dVar)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // The outer job only hands the update to the view model and then returns.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RadioSubscribeCoroutine(null));
    }
}
