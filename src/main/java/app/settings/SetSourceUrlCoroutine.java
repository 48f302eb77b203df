package app.settings;

/**
 * Writes value under SOURCE_URL exactly as given, with no check for null or empty.
 */
@a0.p.j.a.e(c = "com.quamenex.ldshymns.settings.SettingsRepository$setSourceUrl$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetSourceUrlCoroutine extends a0.p.j.a.h implements a0.r.b.p {
    public Object preferences;
    public final String value;

    public SetSourceUrlCoroutine(String value, a0.p.d dVar) {
        super(2, dVar);
        this.value = value;
    }

    // preferences is assigned only in h, so r must run on the copy h returns; k keeps that order.
    @Override
    public final Object r(Object obj) {
        y.c.z.a.r0(obj);
        x.m.b.h.a preferences = (x.m.b.h.a) this.preferences;
        preferences.d(SettingsRepository.PreferenceKeys.SOURCE_URL, value);
        return a0.m.a;
    }

    @Override
    public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> dVar) {
        SetSourceUrlCoroutine urlRepository = new SetSourceUrlCoroutine(this.value, dVar);
        urlRepository.preferences = obj;
        return (a0.p.d<a0.m>) (a0.p.d) urlRepository;
    }

    @Override
    public final Object k(Object obj, Object dVar) {
        return ((SetSourceUrlCoroutine) h(obj, (a0.p.d) dVar)).r(a0.m.a);
    }
}
