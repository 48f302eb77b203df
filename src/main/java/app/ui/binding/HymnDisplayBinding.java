/*
 * Binds the hymn screen's views, the included option sheet and the tune player, and keeps the
 * player controls in step with the six LiveData of the PlayerViewModel given as sheetViewModel.
 * Setting that view model wires the play button and requests a rebind. Any change to an observed
 * LiveData marks the binding dirty. executeBindings then re-registers all six and copies their
 * current values into the seek bar, time labels, button label and player row. A single dirty flag
 * under the instance lock tracks whether a pass is owed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamenex.ldshymns.BR;
import com.quamenex.ldshymns.R;

import app.player.PlaybackState;
import app.player.PlaybackViewModel;
import app.player.PlayerViewModel;
import app.settings.SettingsViewModel;
import app.ui.dialogs.ViewBindingsKt;
import app.ui.util.favorites.FavoritesViewModel;

/**
 * Binding of fragment_display (phone and sw600dp variants): the hymn, the tune player and the
 * included option sheet. The player's play/pause, progress, elapsed and duration follow
 * sheetViewModel (PlayerViewModel) LiveData.
 */
public abstract class HymnDisplayBinding extends ViewDataBinding {
    /**
     * Slots 1 to 15 of a 16-entry array; playerLayout at 15 is the highest index.
     */
    protected static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.contentLayout, 1);
        viewIds.put(R.id.hymnDetails, 2);
        viewIds.put(R.id.hymnNumberTv, 3);
        viewIds.put(R.id.hymnTitleTv, 4);
        viewIds.put(R.id.hymnLyricsTv, 5);
        viewIds.put(R.id.hymnImage, 6);
        viewIds.put(R.id.nextButton, 7);
        viewIds.put(R.id.prevButton, 8);
        viewIds.put(R.id.hymnButton, 9);
        viewIds.put(R.id.playButton, 10);
        viewIds.put(R.id.playbackSeekBar, 11);
        viewIds.put(R.id.elapsedTv, 12);
        viewIds.put(R.id.durationTv, 13);
        viewIds.put(R.id.bottomOption, 14);
        viewIds.put(R.id.playerLayout, 15);
    }

    @NonNull public final ViewGroup contentLayout;
    @NonNull public final View hymnDetails;
    @NonNull public final TextView hymnNumberTv;
    @NonNull public final AppCompatTextView hymnTitleTv;
    @NonNull public final TextView hymnLyricsTv;
    /**
     * Null in a layout variant without hymnImage, since mapBindings then leaves the slot empty.
     */
    @Nullable public final ImageView hymnImage;
    @NonNull public final View nextButton;
    @NonNull public final View prevButton;
    @NonNull public final View hymnButton;
    @NonNull public final Button playButton;
    @NonNull public final SeekBar playbackSeekBar;
    @NonNull public final TextView elapsedTv;
    @NonNull public final TextView durationTv;
    @NonNull public final BottomOptionBinding bottomOption;
    /** The player row: shown while the hymn has a tune (isActive). */
    @NonNull public final ConstraintLayout playerLayout;

    /**
     * The setters below store these; executeBindings here reads mSheetViewModel alone.
     */
    protected PlaybackViewModel mHymnViewModel;
    protected PlaybackState mDisplayViewModel;
    protected FavoritesViewModel mPlayerViewModel;
    protected PlayerViewModel mSheetViewModel;
    protected SettingsViewModel mTitleViewModel;
    /**
     * Starts true, so the first executePendingBindings runs a pass.
     */
    private boolean dirty = true;
    /**
     * The isActive value last handed to bindPlayerVisibility; null until the first call.
     */
    private Boolean shownActive;

    protected HymnDisplayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 16, null, viewIds));
    }

    private HymnDisplayBinding(DataBindingComponent component, View root, Object[] bindings) {
        // six observed LiveData of the player: progress, maxProgress, elapsedText, durationText, playing, isActive
        super(component, root, 6);
        contentLayout = (ViewGroup) bindings[1];
        hymnDetails = (View) bindings[2];
        hymnNumberTv = (TextView) bindings[3];
        hymnTitleTv = (AppCompatTextView) bindings[4];
        hymnLyricsTv = (TextView) bindings[5];
        hymnImage = (ImageView) bindings[6];
        nextButton = (View) bindings[7];
        prevButton = (View) bindings[8];
        hymnButton = (View) bindings[9];
        playButton = (Button) bindings[10];
        playbackSeekBar = (SeekBar) bindings[11];
        elapsedTv = (TextView) bindings[12];
        durationTv = (TextView) bindings[13];
        // The included option sheet gets its own binding over the view in slot 14.
        bottomOption = new BottomOptionBinding(component, (View) bindings[14]);
        playerLayout = (ConstraintLayout) bindings[15];
        setRootTag(root);
    }

    /**
     * Stores the reference without requesting a rebind, as executeBindings does not read it.
     */
    public void setHymnViewModel(@Nullable PlaybackViewModel vm) {
        mHymnViewModel = vm;
    }

    public void setDisplayViewModel(@Nullable PlaybackState vm) {
        mDisplayViewModel = vm;
    }

    public void setPlayerViewModel(@Nullable FavoritesViewModel vm) {
        mPlayerViewModel = vm;
    }

    public void setTitleViewModel(@Nullable SettingsViewModel vm) {
        mTitleViewModel = vm;
    }

    public void setSheetViewModel(@Nullable PlayerViewModel vm) {
        mSheetViewModel = vm;
        // A null view model removes the listener; otherwise each click calls togglePlayPause on
        // the view model captured here, not on one set later.
        playButton.setOnClickListener(vm == null ? null : v -> vm.togglePlayPause());
        // Requests a pass so the controls show the new view model's values and its LiveData get
        // registered.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of the wrong type for its id fails the cast; an unknown id falls through to
        // false.
        if (variableId == BR.hymnViewModel) setHymnViewModel((PlaybackViewModel) variable);
        else if (variableId == BR.displayViewModel) setDisplayViewModel((PlaybackState) variable);
        else if (variableId == BR.playerViewModel) setPlayerViewModel((FavoritesViewModel) variable);
        else if (variableId == BR.sheetViewModel) setSheetViewModel((PlayerViewModel) variable);
        else if (variableId == BR.titleViewModel) setTitleViewModel((SettingsViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any of the six slots dirties the whole binding; returning true makes the
        // base class schedule the rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        PlayerViewModel vm = mSheetViewModel;
        // With no view model, the pass ends before registering, so the controls keep what they
        // last showed.
        if (vm == null) return;
        updateLiveDataRegistration(0, vm.progress);
        updateLiveDataRegistration(1, vm.maxProgress);
        updateLiveDataRegistration(2, vm.elapsedText);
        updateLiveDataRegistration(3, vm.durationText);
        updateLiveDataRegistration(4, vm.playing);
        // Registering all six on each pass keeps the observers on the current view model's
        // LiveData; these slot numbers are what onFieldChange receives.
        updateLiveDataRegistration(5, vm.isActive);
        Boolean active = vm.isActive.getValue();
        // Calls bindPlayerVisibility only when isActive differs from what it last received: a
        // change from null to true calls it once, and later passes triggered by progress updates
        // skip it. A null isActive on the first pass equals the initial shownActive, so no call is
        // made.
        if (!java.util.Objects.equals(active, shownActive)) {
            shownActive = active;
            ViewBindingsKt.bindPlayerVisibility(playerLayout, active);
        }
        Integer max = vm.maxProgress.getValue();
        // Max is set before progress because SeekBar clamps progress to the current max: with an
        // old max of 100 and new values of max 200 and progress 150, the reverse order would leave
        // progress at 100. A null value leaves that setting unchanged.
        if (max != null) playbackSeekBar.setMax(max);
        Integer progress = vm.progress.getValue();
        if (progress != null) playbackSeekBar.setProgress(progress);
        // A null text clears the label.
        elapsedTv.setText(vm.elapsedText.getValue());
        durationTv.setText(vm.durationText.getValue());
        // Only an explicit true shows the pause label; false or null shows play.
        playButton.setText(Boolean.TRUE.equals(vm.playing.getValue()) ? R.string.pause : R.string.play);
    }
}
