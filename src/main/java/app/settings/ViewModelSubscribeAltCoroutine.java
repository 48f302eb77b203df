/*
 * Runs once per invoke: it first awaits saveImportantPost with the switch value, and only after
 * that call returns does it join or leave the "important_post" topic through FirebaseMessaging.
 * invoke builds a fresh copy with create and starts it at state 0. label records that the save
 * call has already been made, so a run resumed after suspension goes straight to the topic step
 * without saving twice.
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
 * Stores the important post switch through saveImportantPost, then joins or leaves the "important_post" messaging
 * topic to match it.
 */
@DebugMetadata(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$4$1$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
public final class ViewModelSubscribeAltCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;
    public final boolean isChecked;
    // Resume point: 0 before the save call and 1 after it. Any other value means invokeSuspend ran
    // without going through invoke, and the default branch throws.
    public int label;

    public ViewModelSubscribeAltCoroutine(SettingsViewModel viewModel, boolean isChecked, Continuation continuation) {
        // Arity 2 matches Function2.invoke(scope, completion).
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
                // label is set before the call. If saveImportantPost suspends and later resumes
                // this object, the next invokeSuspend then enters case 1 instead of saving again.
                label = 1;
                if (SaveImportantPostKt.saveImportantPost(viewModel, isChecked, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result carries the outcome of the save. A failure is rethrown here,
                // so the topic is not changed when saving failed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (isChecked) {
            // The Task returned by the topic call is not kept, so the coroutine returns Unit
            // without waiting for the subscription change to finish.
            FirebaseMessaging.getInstance().subscribeToTopic("important_post");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("important_post");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored. The new instance carries the same captured viewModel and
        // isChecked, and its label starts again at 0.
        return (Continuation) new ViewModelSubscribeAltCoroutine(viewModel, isChecked, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ViewModelSubscribeAltCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
