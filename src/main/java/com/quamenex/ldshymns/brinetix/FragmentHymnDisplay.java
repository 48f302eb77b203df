/*
 * Displays one hymn, with a bottom options sheet, playback controls and save-to-file, on top of
 * seven view models that live in the host activity's store and are created on first use.
 * onCreateView() inflates the layout, stores it in binding, hands five of the view models to the
 * layout and starts two collectors. onViewCreated() then attaches the click and seek-bar listeners
 * and starts the remaining collectors, each of which receives this fragment. Every read of binding
 * throws while it is still null, so all of that work has to come after inflation. The loading view
 * model's sliderChange flag is set true when the view is built and false when it is destroyed, and
 * onActivityResult() writes the current hymn as UTF-8 text into a document the user picked.
 */
package com.quamenex.ldshymns.brinetix;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.transition.Transition;

import app.content.ContentViewModel;
import app.ui.util.favorites.FavoritesViewModel;
import app.history.HistoryViewModel;
import app.brinetix.display.flow.FavouriteToastCollectorKt;
import app.brinetix.display.flow.FragmentStateCollector;
import app.brinetix.display.flow.HymnClickListener;
import app.brinetix.display.flow.HymnDisplaySubscriber;
import app.brinetix.display.flow.HymnListAdapter;
import app.brinetix.display.flow.HymnSeekBarListener;
import app.brinetix.display.flow.HymnTypeCollectorKt;
import app.brinetix.display.flow.ImageHideCollectorKt;
import app.brinetix.display.flow.NextHymnClickListener;
import app.brinetix.display.flow.PlaybackSeekBarListener;
import app.brinetix.display.flow.PrevHymnClickListener;
import app.brinetix.display.flow.SaveResultCollectorKt;
import app.brinetix.display.flow.ViewStateCollector;
import app.brinetix.display.flow.ActionClickListener;
import app.player.PlaybackState;
import app.player.PlaybackViewModel;
import app.player.PlayerViewModel;
import app.settings.SettingsViewModel;
import app.ui.binding.HymnDisplayBinding;
import app.ui.util.IndexedClickListener;
import app.ui.util.UiExtensionsKt;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.transition.MaterialContainerTransform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.brinetix.model.HymnModel;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives list selections through HymnListAdapter.Listener; see onItemSelected().
 */
public final class FragmentHymnDisplay extends Fragment implements HymnListAdapter.Listener {

    /**
     * Set to true at the start of onDestroyView(); no method in this class clears it again or
     * reads it.
     */
    public boolean viewDestroyed;
    /**
     * Assigned in onCreateView() and null before that; each read in this class checks it and
     * throws UninitializedPropertyAccessException instead of returning null.
     */
    public HymnDisplayBinding binding;
    /**
     * Taken from the bottom options layout in onCreateView(); BottomSheetBehavior.from() throws
     * IllegalArgumentException if that view's layout params are not CoordinatorLayout params
     * carrying a BottomSheetBehavior.
     */
    public BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    /**
     * Each of these lazies builds its view model on the first getValue(). The store comes from
     * ViewModelStoreProvider and the extras and factory from the host activity, so the instance is
     * shared with any other fragment asking that activity for the same class, and it survives this
     * fragment's view being recreated. The numeric indices only pick a switch branch, and every
     * branch of both providers returns the same activity objects. Reading any of them before the
     * fragment is attached throws IllegalStateException from requireActivity().
     */
    public final Lazy<PlaybackViewModel> hymnViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), new ViewModelStoreProvider(2, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(3, this));
    public final Lazy<ContentViewModel> loadingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentViewModel.class), new ViewModelStoreProvider(3, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(4, this));
    public final Lazy<PlaybackState> displayViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaybackState.class), new ViewModelStoreProvider(6, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(0, this));
    public final Lazy<FavoritesViewModel> playerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), new ViewModelStoreProvider(0, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(1, this));
    public final Lazy<PlayerViewModel> sheetViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new ViewModelStoreProvider(1, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(2, this));
    public final Lazy<SettingsViewModel> titleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(5, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(6, this));
    public final Lazy<HistoryViewModel> historyViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelStoreProvider(4, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(5, this));
    /**
     * Request code that onActivityResult() checks before treating a result as a save-file result.
     */
    public final int saveRequestCode = 99;
    public NativeAd nativeAd;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Resolves the lazy on each call: the first call creates or fetches the activity-scoped
     * instance, and later calls return that same one.
     */
    public final PlaybackViewModel getHymnViewModel() {
        return this.hymnViewModel.getValue();
    }

    public final ContentViewModel getLoadingViewModel() {
        return this.loadingViewModel.getValue();
    }

    public final SettingsViewModel getTitleViewModel() {
        return this.titleViewModel.getValue();
    }

    /**
     * Saves the current hymn to the document URI returned by the picker. Only the request code and
     * a non-null data gate the save; resultCode is not examined. Every failure along the way,
     * including a missing URI, a missing context, or an IOException while opening or writing,
     * lands in the catch block. That block shows an error toast and logs an analytics event
     * instead of letting the exception propagate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.saveRequestCode && data != null) {
            // Both values are read from the same LiveData. If no hymn is selected, both are null
            // and show up as the text null in the file.
            HymnModel currentEntry = getHymnViewModel().currentHymn.getValue();
            String hymnId = (currentEntry != null) ? currentEntry.hymnNumber : null;
            HymnModel currentEntry2 = getHymnViewModel().currentHymn.getValue();
            String hymnLyrics = (currentEntry2 != null) ? currentEntry2.hymnLyrics : null;
            HymnDisplayBinding hymnDisplayBinding = this.binding;
            if (hymnDisplayBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The title comes from what the title view currently shows, not from the hymn model.
            AppCompatTextView titleView = hymnDisplayBinding.hymnTitleTv;
            String title = titleView.getText().toString();
            String titleStatus = getTitleViewModel().status.getValue();
            // trimIndent() drops the blank first and last lines and the shared eight-space indent.
            // So title Abide, number 166, single-line lyrics L and status S give: Abide NO 166, a
            // blank line, L, a blank line, S.
            String fileText = StringsKt.trimIndent("\n        " + title + " NO " + hymnId + "\n        \n        " + hymnLyrics + "\n        \n        " + titleStatus + "\n        ");
            FileDescriptor fileDescriptor = null;
            ParcelFileDescriptor openFileDescriptor = null;
            try {
                Uri uri = data.getData();
                // A result without a URI throws NullPointerException here, and the catch below
                // turns that into the error toast.
                Intrinsics.checkNotNull(uri);
                Context context = getContext();
                ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
                openFileDescriptor = contentResolver != null ? contentResolver.openFileDescriptor(uri, "w") : null;
                // fileDescriptor is always null, so with no context or no provider descriptor the
                // stream is built on a null FileDescriptor. That throws NullPointerException and
                // takes the error path.
                FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor != null ? openFileDescriptor.getFileDescriptor() : fileDescriptor);
                byte[] bytes = fileText.getBytes(Charsets.UTF_8);
                fileOutputStream.write(bytes);
                // The stream is closed before the descriptor it writes through. The success toast
                // and event follow only after both closes succeed.
                fileOutputStream.close();
                if (openFileDescriptor != null) {
                    openFileDescriptor.close();
                }
                // The toast is skipped when the fragment is no longer attached to an activity,
                // while the analytics event below depends only on getContext().
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    UiExtensionsKt.showSuccessToast(activity, "Hymn file successfully saved to your device");
                }
                Context eventContext = getContext();
                // Success and failure log the same select_content event and are told apart by
                // item_name and content_type.
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "saveHymn_mhb");
                bundle.putString("content_type", "saveHymn_share_mhb");
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).logEvent("select_content", bundle);
                }
            } catch (Exception e) {
                // Closing the descriptor also releases the stream written through it.
                if (openFileDescriptor != null) {
                    try {
                        openFileDescriptor.close();
                    } catch (IOException ignored) {
                    }
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    UiExtensionsKt.showErrorToast(activity, "There was an error while trying to save hymn to your device");
                }
                Context eventContext = getContext();
                Bundle bundle = new Bundle();
                // A null exception message is appended as the text null, giving item_name
                // SaveHymnError null.
                bundle.putString("item_name", new StringBuilder("SaveHymnError ").append(e.getMessage()).toString());
                bundle.putString("content_type", "SaveHymnError");
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).logEvent("select_content", bundle);
                }
            }
        }
    }

    /**
     * Sets a 400 ms container transform as the shared-element enter transition. It animates into
     * the view whose transition name matches, which onCreateView() sets to HymnDetails on
     * hymnDetails.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Transition transitionSet = new MaterialContainerTransform();
        transitionSet.setDuration(400L);
        this.setSharedElementEnterTransition(transitionSet);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_display, viewGroup, false);
        HymnDisplayBinding displayBinding = (HymnDisplayBinding) inflated;
        this.binding = displayBinding;
        if (displayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Marking contentLayout as a transition group makes transitions treat it and its children
        // as one unit rather than animating each child on its own.
        ViewGroupCompat.setTransitionGroup(displayBinding.contentLayout, true);
        HymnDisplayBinding hymnDisplayBinding = this.binding;
        if (hymnDisplayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewCompat.setTransitionName(hymnDisplayBinding.hymnDetails, "HymnDetails");
        HymnDisplayBinding hymnDisplayBinding2 = this.binding;
        if (hymnDisplayBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BottomSheetBehavior<ConstraintLayout> behavior = BottomSheetBehavior.from(hymnDisplayBinding2.bottomOption.bottomOption);
        this.bottomSheetBehavior = behavior;
        HymnDisplayBinding hymnDisplayBinding3 = this.binding;
        if (hymnDisplayBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hands five view models to the layout, which resolves their lazies no later than view
        // creation. The FavoritesViewModel goes in as playerViewModel and the PlayerViewModel as
        // sheetViewModel.
        hymnDisplayBinding3.setHymnViewModel(getHymnViewModel());
        HymnDisplayBinding hymnDisplayBinding4 = this.binding;
        if (hymnDisplayBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding4.setDisplayViewModel(this.displayViewModel.getValue());
        HymnDisplayBinding hymnDisplayBinding5 = this.binding;
        if (hymnDisplayBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding5.setPlayerViewModel(this.playerViewModel.getValue());
        HymnDisplayBinding hymnDisplayBinding6 = this.binding;
        if (hymnDisplayBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding6.setSheetViewModel(this.sheetViewModel.getValue());
        HymnDisplayBinding hymnDisplayBinding7 = this.binding;
        if (hymnDisplayBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding7.setTitleViewModel(getTitleViewModel());
        HymnDisplayBinding hymnDisplayBinding8 = this.binding;
        if (hymnDisplayBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With the view's lifecycle owner, layout bindings stop observing once the view is
        // destroyed, even though the fragment itself may live on.
        hymnDisplayBinding8.setLifecycleOwner(this.getViewLifecycleOwner());
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        // ViewStateCollector runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed. FragmentStateCollector on the next line runs in the fragment's own scope, so
        // it keeps running across view destruction until onDestroy().
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ViewStateCollector(this).invoke(cont));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FragmentStateCollector(this).invoke(cont));
        // Set to true while this view exists; onDestroyView() sets it back to false when the view is
        // destroyed.
        this.getLoadingViewModel().sliderChange.setValue(Boolean.TRUE);

        HymnDisplayBinding hymnDisplayBinding10 = this.binding;
        if (hymnDisplayBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = hymnDisplayBinding10.getRoot();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The flag and the ad are handled before super.onDestroyView(), while the view still exists.
     */
    @Override
    public void onDestroyView() {
        this.viewDestroyed = true;
        this.getLoadingViewModel().sliderChange.setValue(Boolean.FALSE);
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            // The ad is released only if one was created.
            ad.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Runs after onCreateView() has stored binding, so each listener and collector started here
     * can rely on it. Coroutines in the view's scope end with the view, while those in the
     * fragment's scope end only in onDestroy(). The launchWhenStarted ones are suspended whenever
     * their owner drops below STARTED.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        HymnDisplayBinding hymnDisplayBinding = this.binding;
        if (hymnDisplayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding.bottomOption.seekBar.setOnSeekBarChangeListener(new HymnSeekBarListener(this));
        HymnDisplayBinding hymnDisplayBinding2 = this.binding;
        if (hymnDisplayBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding2.nextButton.setOnClickListener(new NextHymnClickListener(this));
        HymnDisplayBinding hymnDisplayBinding3 = this.binding;
        if (hymnDisplayBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding3.prevButton.setOnClickListener(new PrevHymnClickListener(this));
        HymnDisplayBinding hymnDisplayBinding4 = this.binding;
        if (hymnDisplayBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The four IndexedClickListener instances differ only in their index: 0 for primaryOption,
        // 1 for secondaryOption, 2 for tertiaryOption and 3 for the hymn image.
        hymnDisplayBinding4.bottomOption.secondaryOption.setOnClickListener(new IndexedClickListener(1, this));
        HymnDisplayBinding hymnDisplayBinding5 = this.binding;
        if (hymnDisplayBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding5.bottomOption.tertiaryOption.setOnClickListener(new IndexedClickListener(2, this));
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> HymnTypeCollectorKt.observeHymnType(this, cont));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, cont) -> new HymnDisplaySubscriber(this).invoke(cont));
        HymnDisplayBinding hymnDisplayBinding6 = this.binding;
        if (hymnDisplayBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding6.playbackSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
        HymnDisplayBinding hymnDisplayBinding7 = this.binding;
        if (hymnDisplayBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = hymnDisplayBinding7.hymnImage;
        // hymnImage can be null in the binding; in that case the image just gets no click
        // listener.
        if (imageView != null) {
            imageView.setOnClickListener(new IndexedClickListener(3, this));
        }
        HymnDisplayBinding hymnDisplayBinding8 = this.binding;
        if (hymnDisplayBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding8.hymnButton.setOnClickListener(new HymnClickListener(this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SaveResultCollectorKt.observeSaveResults(this, cont));
        HymnDisplayBinding hymnDisplayBinding9 = this.binding;
        if (hymnDisplayBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding9.bottomOption.actionButton.setOnClickListener(new ActionClickListener(this));
        HymnDisplayBinding hymnDisplayBinding10 = this.binding;
        if (hymnDisplayBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hymnDisplayBinding10.bottomOption.primaryOption.setOnClickListener(new IndexedClickListener(0, this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, cont) -> FavouriteToastCollectorKt.observeFavouriteToasts(this, cont));
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        LifecycleOwnerKt.getLifecycleScope(lifecycleOwner2).launchWhenStarted((scope, cont) -> ImageHideCollectorKt.observeImageHide(this, cont));
    }

    /**
     * Forwards the chosen item to the playback view model. position is ignored, and a null item
     * throws before selectHymn() is reached.
     */
    @Override
    public void onItemSelected(int position, HymnModel element) {
        Intrinsics.checkNotNullParameter(element, "item");
        this.getHymnViewModel().selectHymn(element);
    }

    /**
     * Throws when binding has not been set yet. Callers must run only after onCreateView() has inflated the
     * view.
     */
    public static final HymnDisplayBinding getBinding(FragmentHymnDisplay fragment) {
        HymnDisplayBinding hymnDisplayBinding = fragment.binding;
        if (hymnDisplayBinding != null) {
            return hymnDisplayBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Static accessors that take the fragment explicitly and return the same lazily created
     * instance as its field.
     */
    public static final PlaybackState getDisplayViewModel(FragmentHymnDisplay fragment) {
        return fragment.displayViewModel.getValue();
    }

    public static final PlayerViewModel getSheetViewModel(FragmentHymnDisplay fragment) {
        return fragment.sheetViewModel.getValue();
    }
}
