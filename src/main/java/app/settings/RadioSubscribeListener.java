package app.settings;

import android.widget.CompoundButton;

import com.quamenex.ldshymns.settings.DFragmentSettings;

/**
 * Passes each checked-state change of this radio button on to the view model.
 */
public final class RadioSubscribeListener implements CompoundButton.OnCheckedChangeListener {
    public final DFragmentSettings fragment;

    public RadioSubscribeListener(DFragmentSettings fragment) {
        this.fragment = fragment;
    }

    /**
     * Fires on both check and uncheck. isChecked is captured per call, so each toggle launches its
     * own job with its own value; a later toggle does not alter an earlier job.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        @a0.p.j.a.e(c = "com.quamenex.ldshymns.settings.DFragmentSettings$radioButtonSubscribe$2$1", f = "DFragmentSettings.kt", l = {}, m = "invokeSuspend")
        final class RadioSubscribeCoroutine extends a0.p.j.a.h implements a0.r.b.p {
            RadioSubscribeCoroutine(a0.p.d dVar) {
                super(2, dVar);
            }

            @Override
            public final Object r(Object obj) {
                y.c.z.a.r0(obj);
                SettingsViewModel viewModel = fragment.getViewModel();
                // Runs the update in the view model's own scope
                y.c.z.a.U(x.i.b.e.S(viewModel), null, null, new ViewModelSubscribeCoroutine(viewModel, isChecked, null), 3, null);
                return a0.m.a;
            }

            // Ignores obj because r reads only the captured fragment and flag.
            @Override
            public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> dVar) {
                return (a0.p.d<a0.m>) (a0.p.d) new RadioSubscribeCoroutine(dVar);
            }

            @Override
            public final Object k(Object obj, Object dVar) {
                return ((RadioSubscribeCoroutine) h(obj, (a0.p.d) dVar)).r(a0.m.a);
            }
        }
        // The outer job only hands the update to the view model and then returns.
        y.c.z.a.U(x.r.j.c(fragment), null, null, new RadioSubscribeCoroutine(null), 3, null);
    }
}
