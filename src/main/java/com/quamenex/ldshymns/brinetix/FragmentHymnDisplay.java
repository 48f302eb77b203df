package com.quamenex.ldshymns.brinetix;

import a0.r.c.j;
import a0.r.c.t;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.content.ContentViewModel;
import app.ui.util.favorites.FavoritesViewModel;
import app.history.HistoryViewModel;
import app.brinetix.display.flow.FavouriteToastCollector;
import app.brinetix.display.flow.FragmentStateCollector;
import app.brinetix.display.flow.HymnClickListener;
import app.brinetix.display.flow.HymnDisplaySubscriber;
import app.brinetix.display.flow.HymnListAdapter;
import app.brinetix.display.flow.HymnSeekBarListener;
import app.brinetix.display.flow.HymnTypeCollector;
import app.brinetix.display.flow.ImageHideCollector;
import app.brinetix.display.flow.NextHymnClickListener;
import app.brinetix.display.flow.PlaybackSeekBarListener;
import app.brinetix.display.flow.PrevHymnClickListener;
import app.brinetix.display.flow.SaveResultCollector;
import app.brinetix.display.flow.ViewStateCollector;
import app.brinetix.display.flow.ActionClickListener;
import app.brinetix.display.model.HistoryEntry;
import app.player.PlaybackState;
import app.player.PlaybackViewModel;
import app.player.PlayerViewModel;
import app.settings.SettingsViewModel;
import app.ui.binding.HymnDisplayBinding;
import app.ui.util.IndexedClickListener;
import app.ui.util.UiExtensionsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamenex.ldshymns.R;

import java.io.FileDescriptor;
import java.io.FileOutputStream;

import x.b.i.w_2;
import x.b0.l;
import x.i.j.n;
import x.r.s;

/**
 * Screen that shows one hymn, with a bottom option sheet, playback seek bar, previous/next buttons
 * and saving the hymn as a text file. All its view models come from the host activity's store.
 */
public final class FragmentHymnDisplay extends Fragment implements HymnListAdapter.Listener {

    public boolean viewDestroyed;
    public HymnDisplayBinding binding;
    public BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    public final a0.e hymnViewModel = x.i.b.e.x(this, t.a(PlaybackViewModel.class), new ViewModelStoreProvider(2, this), new ViewModelFactoryProvider(3, this));
    public final a0.e loadingViewModel = x.i.b.e.x(this, t.a(ContentViewModel.class), new ViewModelStoreProvider(3, this), new ViewModelFactoryProvider(4, this));
    public final a0.e displayViewModel = x.i.b.e.x(this, t.a(PlaybackState.class), new ViewModelStoreProvider(6, this), new ViewModelFactoryProvider(0, this));
    public final a0.e playerViewModel = x.i.b.e.x(this, t.a(FavoritesViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(1, this));
    public final a0.e sheetViewModel = x.i.b.e.x(this, t.a(PlayerViewModel.class), new ViewModelStoreProvider(1, this), new ViewModelFactoryProvider(2, this));
    public final a0.e titleViewModel = x.i.b.e.x(this, t.a(SettingsViewModel.class), new ViewModelStoreProvider(5, this), new ViewModelFactoryProvider(6, this));
    public final a0.e settingsViewModel = x.i.b.e.x(this, t.a(HistoryViewModel.class), new ViewModelStoreProvider(4, this), new ViewModelFactoryProvider(5, this));
    /**
     * Request code that S() checks before treating a result as a save-file result.
     */
    public final int saveRequestCode = 99;
    public i.e.b.c.a.y.b interstitialAd;
    public static final int DEFAULT_FLAG = 0;

    public final PlaybackViewModel getHymnViewModel() {
        return (PlaybackViewModel) this.hymnViewModel.getValue();
    }

    public final ContentViewModel getLoadingViewModel() {
        return (ContentViewModel) this.loadingViewModel.getValue();
    }

    public final SettingsViewModel getTitleViewModel() {
        return (SettingsViewModel) this.titleViewModel.getValue();
    }

    @Override
    public void S(int requestCode, int resultCode, Intent data) {
        // Any result code is handled, as long as the request code matches and data is present.
        if (requestCode == this.saveRequestCode && data != null) {
            HistoryEntry currentEntry = getHymnViewModel().currentHymn.d();
            // If currentHymn has no value, hymnId and hymnLyrics are null. Java string
            // concatenation then writes the word "null" into the file.
            String hymnId = (currentEntry != null) ? currentEntry.hymnNumber : null;
            HistoryEntry currentEntry2 = getHymnViewModel().currentHymn.d();
            String hymnLyrics = (currentEntry2 != null) ? currentEntry2.lyrics : null;
            HymnDisplayBinding hymnDisplayBinding = this.binding;
            if (hymnDisplayBinding == null) {
                j.j("binding");
                throw null;
            }
            w_2 titleView = hymnDisplayBinding.hymnTitleTv;
            j.d(titleView, "binding.hymnTitleTv");
            String obj = titleView.getText().toString();
            String titleStatus = getTitleViewModel().status.d();
            // The file text is built from title, " NO ", number, lyrics and status. For example,
            // title "Abide" and number "12" give the line "Abide NO 12".
            String fileText = a0.x.e.C("\n        " + obj + " NO " + hymnId + "\n        \n        " + hymnLyrics + "\n        \n        " + titleStatus + "\n        ");
            FileDescriptor fileDescriptor = null;
            try {
                Uri data2 = data.getData();
                // A result without a URI fails here and is reported through the catch block as a
                // save error.
                j.c(data2);
                j.d(data2, "data.data!!");
                Context context = z();
                ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
                ParcelFileDescriptor openFileDescriptor = contentResolver != null ? contentResolver.openFileDescriptor(data2, "w") : null;
                // With no context, no resolver or no descriptor, this passes a null
                // FileDescriptor. FileOutputStream then throws NullPointerException, and the catch
                // block reports the error.
                FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor != null ? openFileDescriptor.getFileDescriptor() : fileDescriptor);
                byte[] bytes = fileText.getBytes(a0.x.a.a);
                j.d(bytes, "(this as java.lang.String).getBytes(charset)");
                fileOutputStream.write(bytes);
                fileOutputStream.close();
                if (openFileDescriptor != null) {
                    openFileDescriptor.close();
                }
                fileOutputStream.close();
                x.o.b.e activity = w();
                // The toast is skipped when the fragment has no activity, but the file has already
                // been written.
                if (activity != null) {
                    UiExtensionsKt.showSuccessToast(activity, "Hymn file successfully saved to your device");
                }
                Context eventContext = z();
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "saveHymn_mhb");
                bundle.putString("content_type", "saveHymn_share_mhb");
                // The analytics event is sent only when a context is available. Otherwise the
                // event is silently dropped.
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).a("select_content", bundle);
                }
            } catch (Exception e) {
                x.o.b.e activity = w();
                if (activity != null) {
                    UiExtensionsKt.showErrorToast(activity, "There was an error while trying to save hymn to your device");
                }
                Context eventContext = z();
                Bundle bundle = new Bundle();
                // getMessage() can be null, which appends the text "null" to the logged item name.
                bundle.putString("item_name", new StringBuilder("SaveHymnError ").append(e.getMessage()).toString());
                bundle.putString("content_type", "SaveHymnError");
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).a("select_content", bundle);
                }
            }
        }
    }

    @Override
    public void X(Bundle bundle) {
        super.X(bundle);
        l transitionSet = new i.e.b.d.e0.j();
        transitionSet.k_3 = 400L;
        this.v().j = transitionSet;
    }

    @Override
    public View b0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        j.e(layoutInflater, "inflater");
        ViewDataBinding inflated = x.l.e.c(layoutInflater, R.layout.fragment_display, viewGroup, false);
        // Every later read of binding re-checks it for null and throws, even though it was just
        // assigned.
        j.d(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");
        HymnDisplayBinding displayBinding = (HymnDisplayBinding) inflated;
        this.binding = displayBinding;
        if (displayBinding == null) {
            j.j("binding");
            throw null;
        }
        x.i.b.e.D0(displayBinding.contentLayout, true);
        HymnDisplayBinding hymnDisplayBinding = this.binding;
        if (hymnDisplayBinding == null) {
            j.j("binding");
            throw null;
        }
        // The hymnDetails view is tagged with the string "HymnDetails".
        n.I(hymnDisplayBinding.hymnDetails, "HymnDetails");
        HymnDisplayBinding hymnDisplayBinding2 = this.binding;
        if (hymnDisplayBinding2 == null) {
            j.j("binding");
            throw null;
        }
        BottomSheetBehavior<ConstraintLayout> behavior = BottomSheetBehavior.G(hymnDisplayBinding2.bottomOption.bottomOption);
        j.d(behavior, "BottomSheetBehavior.from\u2026ottomOption.bottomOption)");
        // Stored so other parts of this screen can reach the sheet's behaviour after creation.
        this.bottomSheetBehavior = behavior;
        Context context = z();
        if (context != null) {
            context.getApplicationContext();
        }
        HymnDisplayBinding hymnDisplayBinding3 = this.binding;
        if (hymnDisplayBinding3 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding3.setHymnViewModel(getHymnViewModel());
        HymnDisplayBinding hymnDisplayBinding4 = this.binding;
        if (hymnDisplayBinding4 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding4.setDisplayViewModel((PlaybackState) this.displayViewModel.getValue());
        HymnDisplayBinding hymnDisplayBinding5 = this.binding;
        if (hymnDisplayBinding5 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding5.setPlayerViewModel((FavoritesViewModel) this.playerViewModel.getValue());
        HymnDisplayBinding hymnDisplayBinding6 = this.binding;
        if (hymnDisplayBinding6 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding6.setSheetViewModel((PlayerViewModel) this.sheetViewModel.getValue());
        HymnDisplayBinding hymnDisplayBinding7 = this.binding;
        if (hymnDisplayBinding7 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding7.setTitleViewModel(getTitleViewModel());
        HymnDisplayBinding hymnDisplayBinding8 = this.binding;
        if (hymnDisplayBinding8 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding8.t(this.L());
        s lifecycleOwner = this.L();
        j.d(lifecycleOwner, "viewLifecycleOwner");
        // Launched against the view lifecycle owner, so it is tied to this view. The next
        // collector is launched against the fragment itself.
        y.c.z.a.U(x.r.j.c(lifecycleOwner), null, null, new ViewStateCollector(this, null), 3, null);
        y.c.z.a.U(x.r.j.c(this), null, null, new FragmentStateCollector(this, null), 3, null);
        // Set to true while this view exists; e0() sets it back to false when the view is
        // destroyed.
        this.getLoadingViewModel().sliderChange.setValue(Boolean.TRUE);

        HymnDisplayBinding hymnDisplayBinding10 = this.binding;
        if (hymnDisplayBinding10 == null) {
            j.j("binding");
            throw null;
        }
        View root = hymnDisplayBinding10.f;
        j.d(root, "binding.root");
        return root;
    }

    @Override
    public void d0() {
        this.L = true;
    }

    @Override
    public void e0() {
        // The flag is raised before the view-model value changes and the ad is released, so code
        // that checks viewDestroyed already sees the view as gone.
        this.viewDestroyed = true;
        this.getLoadingViewModel().sliderChange.setValue(Boolean.FALSE);
        i.e.b.c.a.y.b bVar = this.interstitialAd;
        if (bVar != null) {
            // The interstitial is released only if one was created.
            bVar.a();
        }
        this.L = true;
    }

    @Override
    public void v0(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        HymnDisplayBinding hymnDisplayBinding = this.binding;
        if (hymnDisplayBinding == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding.bottomOption.seekBar.setOnSeekBarChangeListener(new HymnSeekBarListener(this));
        HymnDisplayBinding hymnDisplayBinding2 = this.binding;
        if (hymnDisplayBinding2 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding2.nextButton.setOnClickListener(new NextHymnClickListener(this));
        HymnDisplayBinding hymnDisplayBinding3 = this.binding;
        if (hymnDisplayBinding3 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding3.prevButton.setOnClickListener(new PrevHymnClickListener(this));
        HymnDisplayBinding hymnDisplayBinding4 = this.binding;
        if (hymnDisplayBinding4 == null) {
            j.j("binding");
            throw null;
        }
        // IndexedClickListener indices: 0 is the primary option, 1 secondary, 2 tertiary and 3 the
        // hymn image. Each index selects a different action, so they must stay distinct.
        hymnDisplayBinding4.bottomOption.secondaryOption.setOnClickListener(new IndexedClickListener(1, this));
        HymnDisplayBinding hymnDisplayBinding5 = this.binding;
        if (hymnDisplayBinding5 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding5.bottomOption.tertiaryOption.setOnClickListener(new IndexedClickListener(2, this));
        s lifecycleOwner = this.L();
        j.d(lifecycleOwner, "viewLifecycleOwner");
        // Collects hymn type changes for as long as this view exists.
        y.c.z.a.U(x.r.j.c(lifecycleOwner), null, null, new HymnTypeCollector(this, null), 3, null);
        x.r.j.c(this).i(new HymnDisplaySubscriber(this, null));
        HymnDisplayBinding hymnDisplayBinding6 = this.binding;
        if (hymnDisplayBinding6 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding6.playbackSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
        HymnDisplayBinding hymnDisplayBinding7 = this.binding;
        if (hymnDisplayBinding7 == null) {
            j.j("binding");
            throw null;
        }
        ImageView imageView = hymnDisplayBinding7.hymnImage;
        // hymnImage can be null here, in which case no image click handler is set.
        if (imageView != null) {
            imageView.setOnClickListener(new IndexedClickListener(3, this));
        }
        HymnDisplayBinding hymnDisplayBinding8 = this.binding;
        if (hymnDisplayBinding8 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding8.hymnButton.setOnClickListener(new HymnClickListener(this));
        // Launched against the fragment rather than the view, so save results are still collected
        // while the view is being recreated.
        y.c.z.a.U(x.r.j.c(this), null, null, new SaveResultCollector(this, null), 3, null);
        HymnDisplayBinding hymnDisplayBinding9 = this.binding;
        if (hymnDisplayBinding9 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding9.bottomOption.actionButton.setOnClickListener(new ActionClickListener(this));
        HymnDisplayBinding hymnDisplayBinding10 = this.binding;
        if (hymnDisplayBinding10 == null) {
            j.j("binding");
            throw null;
        }
        hymnDisplayBinding10.bottomOption.primaryOption.setOnClickListener(new IndexedClickListener(0, this));
        x.r.j.c(this).i(new FavouriteToastCollector(this, null));
        s lifecycleOwner2 = this.L();
        j.d(lifecycleOwner2, "viewLifecycleOwner");
        x.r.j.c(lifecycleOwner2).i(new ImageHideCollector(this, null));
    }

    @Override
    public void onItemSelected(int position, HistoryEntry element) {
        j.e(element, "item");
        // The position is not used; only the selected entry is passed on.
        this.getHymnViewModel().sliderChange(element);
    }

    /**
     * Throws when binding has not been set yet. Callers must run only after b0() has inflated the
     * view.
     */
    public static final HymnDisplayBinding access$getBinding$p(FragmentHymnDisplay $this) {
        HymnDisplayBinding hymnDisplayBinding = $this.binding;
        if (hymnDisplayBinding != null) {
            return hymnDisplayBinding;
        }
        j.j("binding");
        throw null;
    }

    public static final PlaybackState access$getDisplayViewModel$p(FragmentHymnDisplay $this) {
        return (PlaybackState) $this.displayViewModel.getValue();
    }

    public static final PlayerViewModel access$getSheetViewModel$p(FragmentHymnDisplay $this) {
        return (PlayerViewModel) $this.sheetViewModel.getValue();
    }
}
