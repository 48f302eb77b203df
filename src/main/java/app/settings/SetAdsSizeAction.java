/*
 * Suspend lambda of arity two that puts its captured string under
 * FirebaseRepository.PreferenceKeys.ADS_SIZE in the preferences it receives. invoke calls create
 * to get a new instance carrying the receiver, then runs invokeSuspend on it once with Unit.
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
 * Stores the ads size in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setAdsSize$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetAdsSizeAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String size;
	// Set only by create; if it is anything but MutablePreferences, the cast in invokeSuspend
	// throws ClassCastException.
	public Object receiver;

	public SetAdsSizeAction(String adsSize, Continuation completion) {
		super(2, completion);
		this.size = adsSize;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetAdsSizeAction setAdsSizeAction = new SetAdsSizeAction(size, completion);
		setAdsSizeAction.receiver = receiver;
		return (Continuation) setAdsSizeAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetAdsSizeAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// No suspension point exists, so the value is written and Unit returned in a single step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.ADS_SIZE, size);
		return Unit.INSTANCE;
	}
}
