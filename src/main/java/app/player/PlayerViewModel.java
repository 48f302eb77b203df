package app.player;

import a0.r.b.p;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.brinetix.display.flow.playback.PlaybackRepository;
import app.ui.util.UiExtensionsKt;

import b0.a.g1;
import b0.a.h2.n;
import b0.a.h2.q;
import b0.a.n0;

import java.io.IOException;

import x.r.b0_2;

/**
 * Keeps one MediaPlayer for the whole lifetime of the view model and copies its state into
 * observable holders. playingHymn is "-1" whenever no tune is loaded.
 */
public final class PlayerViewModel extends x.r.a {
    public final PlaybackRepository repository;
    public final Application application;
    public final b0_2<Integer> maxProgress;
    public final b0_2<Integer> progress;
    public String playingHymn;
    public String hymnNumber;
    public boolean isPlaying;
    public final b0_2<Boolean> isActive;
    public final n<Boolean> isLoading;
    public final b0_2<Boolean> playing;
    public boolean paused;
    public final b0_2<String> elapsedText;
    public final b0_2<String> durationText;
    public final MediaPlayer mediaPlayer;
    /**
     * Progress values count in steps of progressDivisor milliseconds. A 185000 ms tune gives a
     * maximum of 18500, and 42000 ms elapsed gives 4200.
     */
    public final int progressDivisor;
    public final Handler handler;
    public Runnable progressUpdater;

    public PlayerViewModel(Application application) {
        super(application);
        a0.r.c.j.e(application, "application");
        repository = new PlaybackRepository(application);
        this.application = application;
        maxProgress = new b0_2<>(100);
        progress = new b0_2<>(0);
        playingHymn = "-1";
        isActive = new b0_2<>(false);
        isLoading = q.a(false);
        playing = new b0_2<>(false);
        elapsedText = new b0_2<>("0:0");
        durationText = new b0_2<>("0:0");
        mediaPlayer = new MediaPlayer();
        progressDivisor = 10;
        handler = new Handler(Looper.getMainLooper());

        // Reschedules itself every second only while both isPlaying and the player report playing.
        // Pausing or reaching the end therefore ends the loop without removing callbacks.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // Set on every tick, before the playing check, so the last tick still records the
                // duration.
                maxProgress.j(mediaPlayer.getDuration() / progressDivisor);
                if (isPlaying && mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    int currentProgress = currentPosition / progressDivisor;

                    progress.j(currentProgress);
                    elapsedText.j(UiExtensionsKt.formatDuration(currentPosition));
                    durationText.j(UiExtensionsKt.formatDuration(duration));

                    handler.postDelayed(this, 1000L);
                }
            }
        };
    }

    public final g1 updateSongProgress() {
        return y.c.z.a.U(x.i.b.e.S(this), null, null, new UpdateProgressTask(null), 3, null);
    }

    /**
     * With a null descriptor, only the loading flag is cleared. Any exception from setting or
     * preparing the source is swallowed.
     */
    public static final void startPlayback(PlayerViewModel viewModel, AssetFileDescriptor afd) {
        if (afd != null) {
            viewModel.isLoading.setValue(true);
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();
            // Returns the player to the idle state. setDataSource is only accepted there, and the
            // player may still hold the previous tune.
            viewModel.mediaPlayer.reset();
            try {
                // The descriptor belongs to the whole package file, so the offset and length pick
                // out this one asset.
                viewModel.mediaPlayer.setDataSource(afd.getFileDescriptor(), startOffset, length);
                viewModel.mediaPlayer.prepare();

                // Read right after prepare, so the elapsed position is normally 0.
                int currentPosition = viewModel.mediaPlayer.getCurrentPosition();
                int duration = viewModel.mediaPlayer.getDuration();
                int progress = currentPosition / viewModel.progressDivisor;

                y.c.z.a.U(x.i.b.e.S(viewModel), b0.a.i2.m.b, null, new UpdateTuneInfoTask(
                        viewModel,
                        progress,
                        currentPosition,
                        duration,
                        null
                ), 2, null);
            } catch (Exception ignored) {
            }

        } else {
            viewModel.isLoading.setValue(false);
        }
    }

    /**
     * Pauses if playing, resumes if paused, and otherwise starts hymnNumber from the start, which
     * expects prepareTune to have loaded it. Nothing happens when nothing is playing and
     * hymnNumber is null.
     */
    public final void togglePlayPause() {
        if (isPlaying) {
            mediaPlayer.pause();
            paused = true;
            isPlaying = false;
            playing.k(false);
        } else {
            String str = hymnNumber;
            if (str != null) {
                if (paused) {
                    mediaPlayer.start();
                    isPlaying = true;
                    playing.k(true);
                    paused = false;
                    updateSongProgress();
                } else {
                    mediaPlayer.start();
                    updateSongProgress();
                    playingHymn = str;
                    playing.k(true);
                    isPlaying = true;
                    paused = false;

                    // Set only on a fresh start. A resume keeps the listener that is already
                    // attached.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                }
            }
        }
    }

    public final void prepareTune() {
        y.c.z.a.U(x.i.b.e.S(this), n0.b_3, null, new PrepareTuneTask(null), 2, null);
    }

    public final g1 stopAndReset() {
        return y.c.z.a.U(x.i.b.e.S(this), n0.b_3, null, new StopAndResetTask(null), 2, null);
    }

    /**
     * Cancels the repository job, then releases the player; it must not be used again after
     * release. Removing progressUpdater stops pending ticks from touching the released player.
     */
    @Override
    public void b() {
        g1 job = repository.job;
        if (job != null) {
            y.c.z.a.r(job, null, 1, null);
        }
        // If any call here throws, the steps after it are skipped and the exception is only
        // printed.
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            isPlaying = false;
            playing.k(false);
            paused = false;
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @a0.p.j.a.e(c = "com.sampledev.ldshymns.brinetix.vm.PlayerViewModel$updateSongProgress$1", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
    final class UpdateProgressTask extends a0.p.j.a.h implements p {

        public UpdateProgressTask(a0.p.d completion) {
            super(2, completion);
        }

        @Override
        public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> completion) {
            a0.r.c.j.e(completion, "completion");
            return (a0.p.d<a0.m>) (a0.p.d) new UpdateProgressTask(completion);
        }

        @Override
        public final Object k(Object scope, Object continuation) {
            return ((UpdateProgressTask) h(scope, (a0.p.d) continuation)).r(a0.m.a);
        }

        @Override
        public final Object r(Object obj) {
            y.c.z.a.r0(obj);
            // The first tick comes one second after start, and later ticks reschedule themselves.
            handler.postDelayed(progressUpdater, 1000L);
            return a0.m.a;
        }
    }

    @a0.p.j.a.e(c = "com.sampledev.ldshymns.brinetix.vm.PlayerViewModel$prepareTune$1", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
    final class PrepareTuneTask extends a0.p.j.a.h implements p {

        public PrepareTuneTask(a0.p.d completion) {
            super(2, completion);
        }

        @Override
        public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> completion) {
            a0.r.c.j.e(completion, "completion");
            return (a0.p.d<a0.m>) (a0.p.d) new PrepareTuneTask(completion);
        }

        @Override
        public final Object k(Object scope, Object continuation) {
            return ((PrepareTuneTask) h(scope, (a0.p.d) continuation)).r(a0.m.a);
        }

        @Override
        public final Object r(Object obj) {
            y.c.z.a.r0(obj);
            // Tries the MIDI tune first, then the MP3 one
            try {
                // Asset names use the hymn number parsed as an integer, so "007" opens
                // brinetix/7.mid. A null hymnNumber produces "brinetix/null.mid".
                startPlayback(PlayerViewModel.this, application.getAssets().openFd("brinetix/" + (hymnNumber != null ? Integer.valueOf(Integer.parseInt(hymnNumber)) : null) + ".mid"));
            } catch (IOException e) {
                try {
                    startPlayback(PlayerViewModel.this, application.getAssets().openFd("brinetix/" + (hymnNumber != null ? Integer.valueOf(Integer.parseInt(hymnNumber)) : null) + ".mp3"));
                } catch (IOException e2) {
                    // Neither file exists, so startPlayback only clears the loading flag.
                    startPlayback(PlayerViewModel.this, null);
                }
            }
            return a0.m.a;
        }
    }

    @a0.p.j.a.e(c = "com.sampledev.ldshymns.brinetix.vm.PlayerViewModel$stopAndReset$1", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
    final class StopAndResetTask extends a0.p.j.a.h implements p {

        public StopAndResetTask(a0.p.d completion) {
            super(2, completion);
        }

        @Override
        public final a0.p.d<a0.m> h(Object obj, a0.p.d<?> completion) {
            a0.r.c.j.e(completion, "completion");
            return (a0.p.d<a0.m>) (a0.p.d) new StopAndResetTask(completion);
        }

        @Override
        public final Object k(Object scope, Object continuation) {
            return ((StopAndResetTask) h(scope, (a0.p.d) continuation)).r(a0.m.a);
        }

        @Override
        public final Object r(Object obj) {
            y.c.z.a.r0(obj);
            // A stopped player has to be prepared again before start, so the next fresh play needs
            // prepareTune first.
            mediaPlayer.stop();
            isPlaying = false;
            playing.k(false);
            paused = false;
            // Restores the "nothing loaded" marker set in the constructor.
            playingHymn = "-1";
            return a0.m.a;
        }
    }
}
