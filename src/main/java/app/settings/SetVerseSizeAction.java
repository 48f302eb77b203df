/*
 * Suspend lambda of arity two that puts its captured string under
 * FirebaseRepository.PreferenceKeys.SIZE in the preferences given as receiver. invoke gets a new
 * instance from create, which stores that receiver, then calls invokeSuspend on it once with Unit.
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
 * Stores the verse size in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setVerseSize$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetVerseSizeAction extends SuspendLambda implements Function2<Object, Object, Object> {

	// The size is passed and stored as a String, not as a number.
	public final String size;
	// Set only by create; the cast in invokeSuspend throws ClassCastException for anything other
	// than MutablePreferences.
	public Object receiver;

	public SetVerseSizeAction(String verseSize, Continuation completion) {
		super(2, completion);
		this.size = verseSize;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetVerseSizeAction setVerseSizeAction = new SetVerseSizeAction(size, completion);
		setVerseSizeAction.receiver = receiver;
		return (Continuation) setVerseSizeAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetVerseSizeAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// No suspension point, so the value is set and Unit returned in a single step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.SIZE, size);
		return Unit.INSTANCE;
	}
}
