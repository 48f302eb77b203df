/*
 * Suspend lambda of arity two that writes its captured string under
 * FirebaseRepository.PreferenceKeys.TITLE into the preferences passed as receiver. invoke makes a
 * fresh copy through create, which records that receiver, then runs invokeSuspend on the copy once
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
 * Stores the verse title in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setVerseTitle$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetVerseTitleAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String title;
	// Stays null on an instance built directly by the constructor, where invokeSuspend would throw
	// NullPointerException at set.
	public Object receiver;

	public SetVerseTitleAction(String verseTitle, Continuation completion) {
		super(2, completion);
		this.title = verseTitle;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetVerseTitleAction setVerseTitleAction = new SetVerseTitleAction(title, completion);
		setVerseTitleAction.receiver = receiver;
		return (Continuation) setVerseTitleAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetVerseTitleAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// The body never suspends, so the title is written and Unit returned in this one step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.TITLE, title);
		return Unit.INSTANCE;
	}
}
