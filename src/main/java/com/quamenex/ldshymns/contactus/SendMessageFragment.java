package com.quamenex.ldshymns.contactus;

import a0.e;
import a0.r.c.j;
import a0.r.c.t;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamenex.ldshymns.R;

import app.ui.util.UiExtensionsKt;
import app.auth.AuthViewModel;
import hymnal.app.core.contactus.CancelClickListener;
import hymnal.app.core.contactus.ContactViewModel;
import app.contactus.coroutines.SaveContactMessageCoroutine;
import hymnal.app.core.contactus.SubmitClickListener;
import app.contactus.coroutines.SubscribersCoroutine;
import hymnal.app.core.content.ContentViewModel;
import app.ui.binding.LoginBinding;
import app.player.PlaybackViewModel;
import app.ui.dialogs.FragmentType;

import x.b0.l;
import x.r.s;

public final class SendMessageFragment extends Fragment {
    public View navHostView;
    public LoginBinding binding;
    /**
     * Each store/factory pair uses the same id. Ids outside 0 to 3 make both providers throw when
     * the value is first requested.
     */
    public final e navigationViewModel = x.i.b.e.x(this, t.a(ContentViewModel.class),
            new ViewModelStoreProvider(1, this),
            new ViewModelFactoryProvider(1, this));

    public final e screenTracker = x.i.b.e.x(this, t.a(PlaybackViewModel.class),
            new ViewModelStoreProvider(2, this),
            new ViewModelFactoryProvider(2, this));
    public final e messageViewModel = x.i.b.e.x(this, t.a(AuthViewModel.class),
            new ViewModelStoreProvider(3, this),
            new ViewModelFactoryProvider(3, this));
    public final e contactViewModel = x.i.b.e.x(this, t.a(ContactViewModel.class),
            new ViewModelStoreProvider(0, this),
            new ViewModelFactoryProvider(0, this));

    public static final int defaultFlag = 0;


    @Override
    public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);
        // Enter and return transitions, 900 ms each
        l enterTransition = new i.e.b.d.e0.l(2, true);
        enterTransition.k_3 = 900L;
        v().f = enterTransition;
        l returnTransition = new i.e.b.d.e0.l(2, false);
        returnTransition.k_3 = 900L;
        v().g = returnTransition;
    }

    @Override
    public View b0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (LoginBinding) x.l.e.c(inflater, R.layout.fragment_send_us_message, container, false);

        binding.setViewModel(getMessageViewModel());
        binding.t(L());
        x.i.b.e.X(binding.container);

        s lifecycleOwner = L();
        y.c.z.a.U(x.r.j.c(lifecycleOwner),
                null, null,
                new SubscribersCoroutine(this, null)
            , 3, null);



        // Only submitPost is toggled by updateLoadingState. submitButton keeps whatever state it
        // has.
        binding.submitButton.setOnClickListener(new SubmitClickListener(this));
        binding.submitPost.setOnClickListener(new CancelClickListener(this));

        s messageLifecycleOwner = L();
        y.c.z.a.U(x.r.j.c(messageLifecycleOwner), null, null,
                new SaveContactMessageCoroutine(this, null)
                , 3, null);




        ((PlaybackViewModel) screenTracker.getValue()).setScreenName("Contact us");

        ((ContentViewModel) navigationViewModel.getValue()).currentFragment.k(FragmentType.FRAGMENT_CONTACT);
        Activity activity = w();
        Context ctx = (activity != null) ? activity.getApplicationContext(): null;

        {
            Bundle arg = new Bundle();
            arg.putString("item_name", "contact");
            arg.putString("content_type", "contact_frag");
            // Skipped when no activity is attached, since FirebaseAnalytics.getInstance needs a
            // Context.
            if (ctx !=null) {
                FirebaseAnalytics.getInstance(ctx).a("select_content", arg);
            }
        }
        return binding.f;
    }

    @Override
    public void d0() {

        super.d0();

    }

    public AuthViewModel getMessageViewModel() {   return (AuthViewModel) this.messageViewModel.getValue(); }

    /**
     * Static, so the fragment is passed in. binding must already be set by b0, or this throws
     * NullPointerException. true enables submitPost and passes 8 for loadingContact; false
     * disables it and passes 0.
     */
    public static void updateLoadingState(SendMessageFragment fragment, boolean enableControls) {
        fragment.binding.submitPost.setEnabled(enableControls);
        if (enableControls) {
            UiExtensionsKt.fadeInVisibility(fragment.binding.loadingContact, 8, 500L);

        } else {
            UiExtensionsKt.fadeInVisibility(fragment.binding.loadingContact, 0, 500L);
        }
    }

    @Override
    public void v0(View view, Bundle savedInstanceState) {
        j.e(view, "view");
         Activity activity = w();
        // Left null while no activity is attached.
        this.navHostView = (activity != null) ?
                activity.findViewById(R.id.nav_host_fragment_main_two):  null;
    }
}
