package app.settings;

import android.widget.CompoundButton;

import com.quamenex.ldshymns.settings.DFragmentSettings;

/**
 * Same flow as RadioSubscribeListener, but the view-model job is ViewModelSubscribeAltCoroutine.
 */
public final class RadioSubscribeAltListener implements CompoundButton.OnCheckedChangeListener {
    public final DFragmentSettings fragment;

    public RadioSubscribeAltListener(DFragmentSettings fragment) {
        this.fragment = fragment;
    }

    /**
     * Fires on both check and uncheck. isChecked is captured per call, so every toggle launches a
     * separate job pair carrying the value from that moment.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        @a0.p.j.a.e(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$4$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
        final class RadioSubscribeAltCoroutine extends a0.p.j.a.h implements a0.r.b.p {
            RadioSubscribeAltCoroutine(a0.p.d dVar) {
                super(2, dVar);
            }

            @Override
            public final Object r(Object obj) {
                y.c.z.a.r0(obj);
                SettingsViewModel viewModel = fragment.getViewModel();
                // Runs the update in the view model's own scope
                y.c.z.a.U(x.i.b.e.S(viewModel), null, null, new ViewModelSubscribeAltCoroutine(viewModel, isChecked, null), 3, null);
                return a0.m.a;
            }

            // Ignores obj. r needs only the captured fragment and flag.
            @Override
            public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> dVar) {
                return (a0.p.d<a0.m>) (a0.p.d) new RadioSubscribeAltCoroutine(dVar);
            }

            @Override
            public final Object k(Object obj, Object dVar) {
                return ((RadioSubscribeAltCoroutine) h(obj, (a0.p.d) dVar)).r(a0.m.a);
            }
        }
        // The outer job only forwards to the view model, so it finishes as soon as that launch is
        // made.
        y.c.z.a.U(x.r.j.c(fragment), null, null, new RadioSubscribeAltCoroutine(null), 3, null);
    }
}
