/*
 * Suspend lambda of arity two that puts its captured string under
 * FirebaseRepository.PreferenceKeys.COLOR in the preferences it receives. invoke asks create for a
 * fresh instance carrying the receiver, then runs invokeSuspend on it once with Unit.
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
 * Stores the verse colour in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setVerseColor$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetVerseColorAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String color;
	// Set only by create; a value that is not MutablePreferences makes the cast below throw
	// ClassCastException.
	public Object receiver;

	public SetVerseColorAction(String color, Continuation completion) {
		super(2, completion);
		this.color = color;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetVerseColorAction setVerseColorAction = new SetVerseColorAction(color, completion);
		setVerseColorAction.receiver = receiver;
		return (Continuation) setVerseColorAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetVerseColorAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// No suspension happens, so the write and the Unit return complete in this single step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.COLOR, color);
		return Unit.INSTANCE;
	}
}
