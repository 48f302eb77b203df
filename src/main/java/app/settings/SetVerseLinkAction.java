/*
 * Suspend lambda of arity two that sets its captured string under
 * FirebaseRepository.PreferenceKeys.LINK in the preferences passed as receiver. invoke creates a
 * copy through create, which records that receiver, then calls invokeSuspend on the copy with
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
 * Stores the verse link in the mutable preferences.
 */
@DebugMetadata(c = "com.example.ldshymns.settings.FirebaseSharedPref$setVerseLink$2", f = "FirebaseSharedPref.kt", l = {}, m = "invokeSuspend")
public final class SetVerseLinkAction extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String link;
	// Null on an instance made by the constructor alone, so invokeSuspend there throws
	// NullPointerException at set.
	public Object receiver;

	public SetVerseLinkAction(String verseLink, Continuation completion) {
		super(2, completion);
		this.link = verseLink;
	}

	@Override
	public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		SetVerseLinkAction setVerseLinkAction = new SetVerseLinkAction(link, completion);
		setVerseLinkAction.receiver = receiver;
		return (Continuation) setVerseLinkAction;
	}

	@Override
	public Object invoke(Object receiver, Object completion) {
		return ((SetVerseLinkAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
		// The body has no suspension point, so the value is written and Unit returned in one step.
		mutablePreferences.set(FirebaseRepository.PreferenceKeys.LINK, link);
		return Unit.INSTANCE;
	}
}
