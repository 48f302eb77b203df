/*
 * Holds the music player layout. The constructor receives twenty-four views and keeps thirteen of
 * them as final fields. Three public model fields and four abstract setters let a subclass receive
 * a PlaybackViewModel, a PlaybackState, a FavoritesViewModel and a SettingsViewModel. Nothing in
 * this class reads the models or writes to the views, so all display logic sits in the
 * implementing class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.util.favorites.FavoritesViewModel;
import app.player.PlaybackState;
import app.player.PlaybackViewModel;
import app.settings.SettingsViewModel;

public abstract class PlayerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final View view;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final View view2;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final View view3;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final ImageView imageView5;
    /**
     * These fields are non-final and unset here, so each stays null until an implementing class
     * assigns it. No field here holds the playback state.
     */
    public PlaybackViewModel mPlaybackVM;
    public FavoritesViewModel mHymnVM;
    public SettingsViewModel mSettingsVM;

    /**
     * The second constraint layout, the plain texts, both guidelines, the fourth and fifth layouts
     * and the shapeable image are accepted but dropped, so they are not reachable through this
     * type.
     */
    public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2,
        ConstraintLayout constraintLayout3, View view, ImageView imageView2, TextView textView,
        ImageView imageView3, TextView textView2, Guideline guideline, Guideline guideline2,
        ConstraintLayout constraintLayout4, ShapeableImageView shapeableImageView, View view2,
        ImageView imageView4, TextView textView3, ConstraintLayout constraintLayout5, TextView textView4,
        View view3, SeekBar progressBar, TextView textView5, TextView textView6, ImageView imageView5,
        TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.constraintLayout3 = constraintLayout3;
        this.view = view;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView2 = textView2;
        this.view2 = view2;
        this.imageView4 = imageView4;
        this.textView4 = textView4;
        this.view3 = view3;
        this.progressBar = progressBar;
        this.imageView5 = imageView5;
    }

    public abstract void setPlaybackViewModel(@Nullable PlaybackViewModel playbackVM);

    /**
     * setPlaybackState takes a state object rather than a view model, and all four setters accept
     * null.
     */
    public abstract void setPlaybackState(@Nullable PlaybackState playbackState);

    public abstract void setHymnViewModel(@Nullable FavoritesViewModel hymnVM);

    /**
     * The settings model is passed in under the name musicPlayerModel.
     */
    public abstract void setMusicPlayerModel(@Nullable SettingsViewModel musicPlayerModel);
}
