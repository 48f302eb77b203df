package app.settings;

/**
 * Writes isChecked under SEARCH_BY_LYRICS. Each run uses a fresh copy from h that carries the same
 * flag.
 */
@a0.p.j.a.e(c = "com.quamenex.ldshymns.settings.SettingsRepository$setSearchByLyrics$2", f = "SettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetSearchByLyricsCoroutine extends a0.p.j.a.h implements a0.r.b.p {
    public Object preferences;
    public final boolean isChecked;

    public SetSearchByLyricsCoroutine(boolean isChecked, a0.p.d dVar) {
        super(2, dVar);
        this.isChecked = isChecked;
    }

    // preferences is assigned only in h. Without it the cast yields null and the d call throws
    // NullPointerException.
    @Override
    public final Object r(Object obj) {
        y.c.z.a.r0(obj);
        x.m.b.h.a preferences = (x.m.b.h.a) this.preferences;
        preferences.d(SettingsRepository.PreferenceKeys.SEARCH_BY_LYRICS, Boolean.valueOf(isChecked));
        return a0.m.a;
    }

    @Override
    public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> dVar) {
        SetSearchByLyricsCoroutine lyricsRepository = new SetSearchByLyricsCoroutine(this.isChecked, dVar);
        lyricsRepository.preferences = obj;
        return (a0.p.d<a0.m>) (a0.p.d) lyricsRepository;
    }

    @Override
    public final Object k(Object obj, Object dVar) {
        return ((SetSearchByLyricsCoroutine) h(obj, (a0.p.d) dVar)).r(a0.m.a);
    }
}
