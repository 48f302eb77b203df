package app.settings;

/**
 * Writes value under SORT_ORDER exactly as given, with no check for null or empty.
 */
@a0.p.j.a.e(c = "com.quamenex.ldshymns.settings.SettingsRepository$setSortOrder$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetSortOrderCoroutine extends a0.p.j.a.h implements a0.r.b.p {
    public Object preferences;
    public final String value;

    public SetSortOrderCoroutine(String value, a0.p.d dVar) {
        super(2, dVar);
        this.value = value;
    }

    // preferences is assigned only in h, so r must run on the copy h returns; k keeps that order.
    @Override
    public final Object r(Object obj) {
        y.c.z.a.r0(obj);
        x.m.b.h.a preferences = (x.m.b.h.a) this.preferences;
        preferences.d(SettingsRepository.PreferenceKeys.SORT_ORDER, value);
        return a0.m.a;
    }

    @Override
    public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> dVar) {
        SetSortOrderCoroutine orderRepository = new SetSortOrderCoroutine(this.value, dVar);
        orderRepository.preferences = obj;
        return (a0.p.d<a0.m>) (a0.p.d) orderRepository;
    }

    @Override
    public final Object k(Object obj, Object dVar) {
        return ((SetSortOrderCoroutine) h(obj, (a0.p.d) dVar)).r(a0.m.a);
    }
}
