/*
 * Shows the contact form. onCreateView inflates a data-bound layout tied to AuthViewModel, starts
 * two coroutines on the view's lifecycle, attaches three click listeners that are handed the
 * fragment, and publishes the title and fragment type to shared view models. Every view model
 * comes through providers that return the activity's store and default factory, so each instance
 * is shared with other screens of that activity rather than owned by this fragment.
 * updateLoadingState is static and takes the fragment, toggling submitPost and the loading
 * indicator through binding.
 */
package com.quamenex.ldshymns.contactus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.transition.Transition;

import com.google.android.material.transition.MaterialSharedAxis;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamenex.ldshymns.R;

import app.ui.util.UiExtensionsKt;
import app.auth.AuthViewModel;
import hymnal.app.core.contactus.CancelClickListener;
import hymnal.app.core.contactus.LoginNowClickListener;
import app.contactus.coroutines.SaveContactMessageCoroutine;
import hymnal.app.core.contactus.SubmitClickListener;
import app.contactus.coroutines.SubscribersCoroutine;
import app.content.ContentViewModel;
import app.ui.binding.LoginBinding;
import app.player.PlaybackViewModel;
import app.ui.dialogs.FragmentType;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SendMessageFragment extends Fragment {
    /**
     * Set in onViewCreated; null when the fragment has no activity.
     */
    public View navHostView;
    /**
     * Public so that code given the fragment can reach its views. It is assigned in onCreateView.
     */
    public LoginBinding binding;
    /**
     * Each Lazy creates its view model on the first getValue(). The store provider returns the
     * activity's store, so other fragments of that activity see the same ContentViewModel.
     */
    private final Lazy<ContentViewModel> navigationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentViewModel.class),
            new ViewModelStoreProvider(1, this),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ViewModelFactoryProvider(1, this));

    private final Lazy<PlaybackViewModel> screenTracker = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaybackViewModel.class),
            new ViewModelStoreProvider(2, this),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ViewModelFactoryProvider(2, this));
    private final Lazy<AuthViewModel> messageViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthViewModel.class),
            new ViewModelStoreProvider(3, this),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ViewModelFactoryProvider(3, this));
    /**
     * Same activity scoping. The ids differ per view model, but the providers return the same
     * store and factory for every id.
     */
    private final Lazy<FirebaseViewModel> contactViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FirebaseViewModel.class),
            new ViewModelStoreProvider(0, this),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new ViewModelFactoryProvider(0, this));

    public static final int defaultFlag = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter and return transitions, 900 ms each
        Transition enterTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
        enterTransition.setDuration(900L);
        setEnterTransition(enterTransition);
        Transition returnTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);
        returnTransition.setDuration(900L);
        setReturnTransition(returnTransition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_us_message, container, false);

        // The layout's viewModel variable gets the AuthViewModel. The view lifecycle owner set
        // next lets LiveData expressions update while the view exists.
        binding.setViewModel(getMessageViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Asks for window insets to be dispatched again, so the container can apply them after
        // inflation.
        ViewCompat.requestApplyInsets(binding.container);

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Runs on the view's lifecycle scope, so it is cancelled when the view is destroyed even
        // if the fragment itself survives.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SubscribersCoroutine(this).run(continuation)
            );



        binding.submitButton.setOnClickListener(new SubmitClickListener(this));
        binding.submitPost.setOnClickListener(new CancelClickListener(this));
        binding.loginNowBtn.setOnClickListener(new LoginNowClickListener(this));

        LifecycleOwner messageLifecycleOwner = getViewLifecycleOwner();
        // Second coroutine, started after the listeners are attached and tied to the same view
        // lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(messageLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveContactMessageCoroutine(this).run(continuation)
                );




        // The title lands in the activity-scoped PlaybackViewModel, so the value stays in that
        // shared instance after this view is gone.
        screenTracker.getValue().setTitle("Contact us");

        navigationViewModel.getValue().fragmentType.setValue(FragmentType.FRAGMENT_CONTACT);
        Activity activity = getActivity();
        // ctx is null when the fragment is not attached, and then no analytics event is logged.
        Context ctx = (activity != null) ? activity.getApplicationContext(): null;

        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "contact");
            bundle.putString("content_type", "contact_frag");
            if (ctx !=null) {
                FirebaseAnalytics.getInstance(ctx).logEvent("select_content", bundle);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    /**
     * The first call creates or fetches the activity-scoped AuthViewModel; later calls return the
     * same instance.
     */
    public AuthViewModel getMessageViewModel() {   return this.messageViewModel.getValue(); }

    public FirebaseViewModel getContactViewModel() { return this.contactViewModel.getValue(); }

    /**
     * Static, so the fragment is passed in. binding must already be set by onCreateView, or this throws
     * NullPointerException. true enables submitPost and passes View.GONE for loadingContact; false
     * disables it and passes View.VISIBLE.
     */
    public static void updateLoadingState(SendMessageFragment fragment, boolean enableControls) {
        fragment.binding.submitPost.setEnabled(enableControls);
        if (enableControls) {
            UiExtensionsKt.fadeInVisibility(fragment.binding.loadingContact, View.GONE, 500L);

        } else {
            UiExtensionsKt.fadeInVisibility(fragment.binding.loadingContact, View.VISIBLE, 500L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
         Activity activity = getActivity();
        // Searches the activity's layout, not this fragment's. The result is null if the fragment
        // is detached or the activity has no view with that id.
        this.navHostView = (activity != null) ?
                activity.findViewById(R.id.nav_host_fragment_main_two):  null;
    }
}
