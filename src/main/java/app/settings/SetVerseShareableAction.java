/*
 * Suspend lambda of arity two that writes its captured string under
 * FirebaseRepository.PreferenceKeys.SHAREABLE into the preferences it receives. invoke builds a
 * fresh instance via create, which sets that receiver, then runs invokeSuspend once on it with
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
 * Stores the verse shareable value in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setVerseShareable$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetVerseShareableAction extends SuspendLambda implements Function2<Object, Object, Object> {

	// The shareable flag is passed and stored as a String rather than a Boolean.
	public final String shareable;
	// Assigned only in create; invokeSuspend throws NullPointerException at set while it is null.
	public Object receiver;

	public SetVerseShareableAction(String verseShareable, Continuation completion) {
		super(2, completion);
		this.shareable = verseShareable;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetVerseShareableAction setVerseShareableAction = new SetVerseShareableAction(shareable, completion);
		setVerseShareableAction.receiver = receiver;
		return (Continuation) setVerseShareableAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetVerseShareableAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// Nothing suspends, so this write and the Unit return finish in one step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.SHAREABLE, shareable);
		return Unit.INSTANCE;
	}
}
