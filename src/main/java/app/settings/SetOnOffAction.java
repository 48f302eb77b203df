/*
 * Suspend lambda of arity two that writes its captured string under
 * FirebaseRepository.PreferenceKeys.ADS_ON_OFF into the preferences it receives. invoke goes
 * through create for a new instance holding the receiver, then calls invokeSuspend once with Unit.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the on/off value in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setOnOff$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetOnOffAction extends SuspendLambda implements Function2<Object, Object, Object> {

	// The on/off state is passed and stored as a String, not a Boolean.
	public final String onOff;
	public Object receiver;

	public SetOnOffAction(String adsOnOff, Continuation completion) {
		super(2, completion);
		this.onOff = adsOnOff;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetOnOffAction setOnOffAction = new SetOnOffAction(onOff, completion);
		setOnOffAction.receiver = receiver;
		return (Continuation) setOnOffAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetOnOffAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// Runs without suspending, so the value is set and Unit returned at once.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.ADS_ON_OFF, onOff);
		return Unit.INSTANCE;
	}
}
