/*
 * Runs once per invoke: it awaits saveDailyReflection with the switch value, and only after that
 * returns does it subscribe to or unsubscribe from the "daily_reflection" topic. create makes a
 * fresh copy bound to the caller's continuation, and invoke runs that copy from state 0. The label
 * field lets a resumed run skip the save step and finish with the topic call.
 */
package app.settings;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores the daily reflection switch through saveDailyReflection, then joins or leaves the "daily_reflection" messaging
 * topic to match it.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$2$1$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
public final class ViewModelSubscribeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;
    public final boolean isChecked;
    // 0 means the save has not been started and 1 means it has. Any other value reaches the
    // default branch and throws IllegalStateException.
    public int label;

    public ViewModelSubscribeCoroutine(SettingsViewModel viewModel, boolean isChecked, Continuation continuation) {
        // The 2 is the arity of Function2, whose invoke takes a scope and a completion.
        super(2, continuation);
        this.viewModel = viewModel;
        this.isChecked = isChecked;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Advancing label before calling saveDailyReflection is what makes a later resume
                // land in case 1 instead of repeating the save.
                label = 1;
                if (SaveDailyReflectionKt.saveDailyReflection(viewModel, isChecked, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure from the suspended save is rethrown here, so the topic call below is
                // skipped when saving failed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (isChecked) {
            // The subscribe and unsubscribe Tasks are dropped, so Unit is returned before the
            // messaging call completes.
            FirebaseMessaging.getInstance().subscribeToTopic("daily_reflection");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("daily_reflection");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value parameter is not used. The copy shares the captured viewModel and isChecked
        // and restarts at label 0.
        return (Continuation) new ViewModelSubscribeCoroutine(viewModel, isChecked, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ViewModelSubscribeCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
