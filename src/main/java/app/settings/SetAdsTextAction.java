/*
 * Suspend lambda of arity two that sets its captured string under
 * FirebaseRepository.PreferenceKeys.ADS_TEXT in the preferences passed as receiver. invoke makes a
 * fresh copy with create, which records that receiver, then runs invokeSuspend on the copy with
 * Unit.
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
 * Stores the ads text in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setAdsText$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetAdsTextAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String text;
	// Stays null on an instance built by the constructor alone, where invokeSuspend would throw
	// NullPointerException at set.
	public Object receiver;

	public SetAdsTextAction(String adsText, Continuation completion) {
		super(2, completion);
		this.text = adsText;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetAdsTextAction setAdsTextAction = new SetAdsTextAction(text, completion);
		setAdsTextAction.receiver = receiver;
		return (Continuation) setAdsTextAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetAdsTextAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// The body never suspends, so this write and the Unit return happen in one step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.ADS_TEXT, text);
		return Unit.INSTANCE;
	}
}
