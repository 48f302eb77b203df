/*
 * Plays a hymn tune from the app's assets and exposes playback state to the UI through LiveData
 * and one StateFlow. prepareTune opens the MIDI or MP3 asset on a single-thread IO dispatcher and
 * hands it to startPlayback. startPlayback resets and prepares the one MediaPlayer, then publishes
 * duration and position on the main thread. togglePlayPause starts, pauses or resumes that player
 * using the isPlaying and paused flags. Each start schedules progressUpdater, which reposts itself
 * every second while playing. stopAndReset shares prepareTune's dispatcher so the two run in
 * launch order, and onCleared releases the player.
 */
package app.player;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.brinetix.display.flow.playback.PlaybackRepository;
import app.ui.util.UiExtensionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.IOException;

public final class PlayerViewModel extends AndroidViewModel {
    public final PlaybackRepository repository;
    public final Application application;
    /**
     * maxProgress and progress count units of progressDivisor milliseconds, so a 185000 ms tune
     * gives a maximum of 18500.
     */
    public final MutableLiveData<Integer> maxProgress;
    public final MutableLiveData<Integer> progress;
    /**
     * "-1" marks that no hymn is playing. A fresh start in togglePlayPause copies hymnNumber here,
     * and StopAndResetTask restores "-1".
     */
    public String playingHymn;
    /**
     * Parsed with Integer.parseInt to name the asset, so it must be a decimal integer string
     * before prepareTune runs. While it is null, togglePlayPause does nothing.
     */
    public String hymnNumber;
    /**
     * Set only by this class's own start, pause and stop paths. paused separates resuming a paused
     * tune from a first start.
     */
    public boolean isPlaying;
    public final MutableLiveData<Boolean> isActive;
    /**
     * Raised while startPlayback prepares a descriptor. startPlayback lowers it only when there is
     * no descriptor or when preparation throws.
     */
    public final MutableStateFlow<Boolean> isLoading;
    public final MutableLiveData<Boolean> playing;
    public boolean paused;
    public final MutableLiveData<String> elapsedText;
    public final MutableLiveData<String> durationText;
    public final MediaPlayer mediaPlayer;
    public final int progressDivisor;
    /**
     * Bound to the main looper, so progressUpdater runs on the UI thread.
     */
    public final Handler handler;
    public Runnable progressUpdater;
    /** One thread at a time, in launch order, so a stop always lands before the next prepare. */
    private final CoroutineDispatcher playerDispatcher = Dispatchers.getIO().limitedParallelism(1);

    public PlayerViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        repository = new PlaybackRepository(application);
        this.application = application;
        maxProgress = new MutableLiveData<>(100);
        progress = new MutableLiveData<>(0);
        playingHymn = "-1";
        isActive = new MutableLiveData<>(false);
        isLoading = StateFlowKt.MutableStateFlow(false);
        playing = new MutableLiveData<>(false);
        elapsedText = new MutableLiveData<>("0:0");
        durationText = new MutableLiveData<>("0:0");
        mediaPlayer = new MediaPlayer();
        progressDivisor = 10;
        handler = new Handler(Looper.getMainLooper());

        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // The maximum is posted on every run, even when the tune is not playing.
                maxProgress.postValue(mediaPlayer.getDuration() / progressDivisor);
                // Both the flag and the player must report playing. Otherwise the runnable does
                // not reschedule and the chain ends; after a pause, updateSongProgress starts a
                // new one.
                if (isPlaying && mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    // For example, a position of 65000 ms gives progress 6500.
                    int currentProgress = currentPosition / progressDivisor;

                    progress.postValue(currentProgress);
                    elapsedText.postValue(UiExtensionsKt.formatDuration(currentPosition));
                    durationText.postValue(UiExtensionsKt.formatDuration(duration));

                    // Reschedules itself one second later on the same handler.
                    handler.postDelayed(this, 1000L);
                }
            }
        };
    }

    public final Job updateSongProgress() {
        // Launches on the main dispatcher; the task only posts the first progressUpdater run.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateProgressTask(null));
    }

    /**
     * With a null descriptor, only the loading flag is cleared. An exception from setting or
     * preparing the source clears the loading flag too. The descriptor is closed once used.
     */
    public static final void startPlayback(PlayerViewModel viewModel, AssetFileDescriptor afd) {
        if (afd != null) {
            viewModel.isLoading.setValue(true);
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();
            // reset returns the player to the idle state, where setDataSource is accepted whatever
            // the player was doing before.
            viewModel.mediaPlayer.reset();
            try {
                viewModel.mediaPlayer.setDataSource(afd.getFileDescriptor(), startOffset, length);
                // prepare is synchronous and can block, which is why prepareTune calls this on an
                // IO thread.
                viewModel.mediaPlayer.prepare();

                int currentPosition = viewModel.mediaPlayer.getCurrentPosition();
                int duration = viewModel.mediaPlayer.getDuration();
                int progress = currentPosition / viewModel.progressDivisor;

                // LiveData setValue must run on the main thread, so the values captured here are
                // handed to UpdateTuneInfoTask on Dispatchers.Main.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateTuneInfoTask(
                        viewModel,
                        progress,
                        currentPosition,
                        duration,
                        null
                ));
            } catch (Exception ignored) {
                viewModel.isLoading.setValue(false);
            } finally {
                // The player keeps its own copy of the descriptor.
                try {
                    afd.close();
                } catch (IOException ignored) {
                }
            }

        } else {
            viewModel.isLoading.setValue(false);
        }
    }

    public final void togglePlayPause() {
        // Three cases: pause a playing tune, resume a paused one, or start a freshly prepared one.
        if (isPlaying) {
            mediaPlayer.pause();
            paused = true;
            isPlaying = false;
            playing.setValue(false);
        } else {
            if (hymnNumber != null) {
                if (paused) {
                    mediaPlayer.start();
                    isPlaying = true;
                    playing.setValue(true);
                    paused = false;
                    updateSongProgress();
                } else {
                    // A fresh start relies on prepareTune having prepared the player. It records
                    // the hymn in playingHymn and registers the completion listener.
                    mediaPlayer.start();
                    updateSongProgress();
                    playingHymn = hymnNumber;
                    playing.setValue(true);
                    isPlaying = true;
                    paused = false;

                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                }
            }
        }
    }

    public final void prepareTune() {
        // Runs on playerDispatcher, so a preparation never overlaps a StopAndResetTask.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), playerDispatcher, CoroutineStart.DEFAULT, new PrepareTuneTask(null));
    }

    public final Job stopAndReset() {
        // Queued behind any pending prepareTune on the same single-thread dispatcher.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), playerDispatcher, CoroutineStart.DEFAULT, new StopAndResetTask(null));
    }

    @Override
    protected void onCleared() {
        // A null job is skipped.
        Job job = repository.job;
        if (job != null) {
            job.cancel(null);
        }
        // If any call here throws, the steps after it are skipped and the exception is only
        // printed. stop is refused while the player is idle or in error, and reset works then too.
        try {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.reset();
            // After release the player cannot be used again. This is the last use of the player in
            // the view model's life.
            mediaPlayer.release();
            isPlaying = false;
            playing.setValue(false);
            paused = false;
            // Removing pending callbacks keeps the progressUpdater chain from querying the
            // released player.
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Kotlin coroutine metadata: "com.sampledev.ldshymns.brinetix.vm.PlayerViewModel$updateSongProgress$1"
    final class UpdateProgressTask extends SuspendLambda implements Function2<Object, Object, Object> {

        public UpdateProgressTask(Continuation<Object> completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation) new UpdateProgressTask((Continuation<Object>) completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // Each launch creates a fresh task through create and runs its body once.
            return ((UpdateProgressTask) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // The first progress update comes one second after the call, not immediately.
            handler.postDelayed(progressUpdater, 1000L);
            return Unit.INSTANCE;
        }
    }

    // Kotlin coroutine metadata: "com.sampledev.ldshymns.brinetix.vm.PlayerViewModel$prepareTune$1"
    final class PrepareTuneTask extends SuspendLambda implements Function2<Object, Object, Object> {

        public PrepareTuneTask(Continuation<Object> completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation) new PrepareTuneTask((Continuation<Object>) completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((PrepareTuneTask) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Tries the MIDI tune first, then the MP3 one
            try {
                // Asset names use the hymn number parsed as an integer, so "007" opens
                // brinetix/7.mid. A null hymnNumber produces "brinetix/null.mid".
                startPlayback(PlayerViewModel.this, application.getAssets().openFd("brinetix/" + (hymnNumber != null ? Integer.valueOf(Integer.parseInt(hymnNumber)) : null) + ".mid"));
            } catch (IOException noMidiTune) {
                // openFd throws IOException when the MIDI asset is absent, which leads to this MP3
                // attempt.
                try {
                    startPlayback(PlayerViewModel.this, application.getAssets().openFd("brinetix/" + (hymnNumber != null ? Integer.valueOf(Integer.parseInt(hymnNumber)) : null) + ".mp3"));
                } catch (IOException noMp3Tune) {
                    // When neither asset exists, startPlayback with null only clears the loading
                    // flag.
                    startPlayback(PlayerViewModel.this, null);
                }
            }
            return Unit.INSTANCE;
        }
    }

    // Kotlin coroutine metadata: "com.sampledev.ldshymns.brinetix.vm.PlayerViewModel$stopAndReset$1"
    final class StopAndResetTask extends SuspendLambda implements Function2<Object, Object, Object> {

        public StopAndResetTask(Continuation<Object> completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation) new StopAndResetTask((Continuation<Object>) completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((StopAndResetTask) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // MediaPlayer.stop is legal only once the player has been prepared. After it, the
            // player needs another prepare before start, so the next play must go through
            // prepareTune.
            mediaPlayer.stop();
            isPlaying = false;
            // postValue is used because this runs on an IO thread, not the main thread.
            playing.postValue(false);
            paused = false;
            playingHymn = "-1";
            return Unit.INSTANCE;
        }
    }

    /** Publishes the prepared tune's length and position on the main thread. */
    static final class UpdateTuneInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * The four values are captured on the IO thread at prepare time and published later on the
         * main thread.
         */
        private final PlayerViewModel viewModel;
        private final int progress;
        private final int position;
        private final int duration;

        UpdateTuneInfoTask(PlayerViewModel viewModel, int progress, int position, int duration, Continuation<Object> completion) {
            super(2, completion);
            this.viewModel = viewModel;
            this.progress = progress;
            this.position = position;
            this.duration = duration;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // create copies the captured values, so every run publishes the same snapshot.
            return (Continuation) new UpdateTuneInfoTask(viewModel, progress, position, duration, (Continuation<Object>) completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((UpdateTuneInfoTask) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // For example, a duration of 185000 ms sets a maximum of 18500 with the divisor of 10.
            viewModel.maxProgress.setValue(duration / viewModel.progressDivisor);
            viewModel.progress.setValue(progress);
            viewModel.elapsedText.setValue(UiExtensionsKt.formatDuration(position));
            viewModel.durationText.setValue(UiExtensionsKt.formatDuration(duration));
            return Unit.INSTANCE;
        }
    }
}
