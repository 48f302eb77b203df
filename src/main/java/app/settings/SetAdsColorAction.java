/*
 * Suspend lambda of arity two that writes its captured string under
 * FirebaseRepository.PreferenceKeys.ADS_COLOR into the preferences it receives. invoke builds a
 * fresh copy through create, which stores the receiver, then runs invokeSuspend once on that copy
 * with Unit.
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
 * Stores the ads colour in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setAdsColor$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetAdsColorAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String color;
	// Null until create sets it; invokeSuspend on an instance made directly by the constructor
	// casts null and throws NullPointerException at set.
	public Object receiver;

	public SetAdsColorAction(String adsColor, Continuation completion) {
		super(2, completion);
		this.color = adsColor;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetAdsColorAction setAdsColorAction = new SetAdsColorAction(color, completion);
		setAdsColorAction.receiver = receiver;
		return (Continuation) setAdsColorAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetAdsColorAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// Nothing here suspends, so the write finishes in this one step and Unit is returned.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.ADS_COLOR, color);
		return Unit.INSTANCE;
	}
}
