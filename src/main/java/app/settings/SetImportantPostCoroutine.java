package app.settings;

/**
 * Writes isChecked under IMPORTANT_POST. Each run uses a fresh copy from h that carries the same
 * flag.
 */
@a0.p.j.a.e(c = "com.quamenex.ldshymns.settings.SettingsRepository$setImportantPost$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetImportantPostCoroutine extends a0.p.j.a.h implements a0.r.b.p {
    public Object scope;
    public final boolean isChecked;

    public SetImportantPostCoroutine(boolean isChecked, a0.p.d dVar) {
        super(2, dVar);
        this.isChecked = isChecked;
    }

    // scope is set only in h. On an instance made straight from the constructor it is null, and
    // the d call throws NullPointerException.
    @Override
    public final Object r(Object obj) {
        y.c.z.a.r0(obj);
        x.m.b.h.a preferences = (x.m.b.h.a) this.scope;
        preferences.d(SettingsRepository.PreferenceKeys.IMPORTANT_POST, Boolean.valueOf(isChecked));
        return a0.m.a;
    }

    @Override
    public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> dVar) {
        SetImportantPostCoroutine subscribeRepository = new SetImportantPostCoroutine(this.isChecked, dVar);
        subscribeRepository.scope = obj;
        return (a0.p.d<a0.m>) (a0.p.d) subscribeRepository;
    }

    // Always runs h before r, so scope is set before it is read.
    @Override
    public final Object k(Object obj, Object dVar) {
        return ((SetImportantPostCoroutine) h(obj, (a0.p.d) dVar)).r(a0.m.a);
    }
}
