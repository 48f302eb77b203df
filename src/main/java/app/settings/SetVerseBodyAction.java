/*
 * Suspend lambda of arity two that writes its captured string under
 * FirebaseRepository.PreferenceKeys.BODY into the preferences given as receiver. invoke builds a
 * new instance through create, which sets that receiver, then runs invokeSuspend on it once with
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
 * Stores the verse body in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setVerseBody$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetVerseBodyAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String body;
	// Assigned only in create; if invokeSuspend runs while it is still null, set throws
	// NullPointerException.
	public Object receiver;

	public SetVerseBodyAction(String verseBody, Continuation completion) {
		super(2, completion);
		this.body = verseBody;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetVerseBodyAction setVerseBodyAction = new SetVerseBodyAction(body, completion);
		setVerseBodyAction.receiver = receiver;
		return (Continuation) setVerseBodyAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetVerseBodyAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// Nothing suspends here, so one step writes the value and returns Unit.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.BODY, body);
		return Unit.INSTANCE;
	}
}
