/*
 * Wraps one ExoPlayer drawn into a TextureView that fills this layout, and passes its state
 * changes to the registered KeakPlayerCallbacks. configurePlayer creates the player on demand and
 * loads a media item. play, pause, stop and the seek methods act only while a player exists.
 * releasePlayer logs progress, unbinds the background service and tears the player down.
 * bindPlayerService hands the same player to PlayerHolderService and shares media and callback
 * through SingleMediaHolder, while an orientation listener or notifyRotationByClick rotates the
 * texture view and video size changes reapply a centre-crop transform.
 */
package com.talrevan.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;
import com.talrevan.TalrevanApp;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.models.Keak;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.player.IPlayerMedia;
import com.talrevan.ui.player.service.singlemedia.PlayerHolderService;
import com.talrevan.ui.player.service.singlemedia.PlayerHolderServiceConnection;
import com.talrevan.ui.player.service.singlemedia.SingleMediaHolder;
import com.talrevan.ui.player.service.singlemedia.PlayerServiceCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One ExoPlayer shown in a TextureView that fills this layout (centre-cropped). Item views take the
 * wrapper in and out of their video container; the wrapper reports the player's states to the
 * callbacks they add. Progress is given in percent (getProgress) or millionths (getProgressMillion).
 */
public class KeakPlayerWrapper extends FrameLayout {

    /**
     * Injected only when the context is a BaseActivity outside edit mode; otherwise both stay
     * null, which logProgress checks for.
     */
    @Inject
    TalrevanApp mTalrevanApp;

    @Inject
    AnalyticsManager mAnalyticsManager;

    private final TextureView textureView;
    /**
     * Kept in insertion order without duplicates; every dispatch loops over a copy, so a callback
     * may add or clear callbacks while it is being notified.
     */
    private final List<KeakPlayerCallbacks> callbacks = new ArrayList<>();
    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private IPlayerMedia media;
    private String viewId;
    /**
     * Set on the first STATE_READY after a load, so onVideoReady fires once per media;
     * configurePlayer and stop clear it again.
     */
    private boolean videoReady;
    /**
     * Stored even while no player exists, and applied to each newly configured media.
     */
    private boolean playKeakWhenReady;
    private PlayerServiceCallback playerServiceCallback;
    private PlayerHolderServiceConnection serviceConnection;
    private OnPlayerOrientationChange onPlayerOrientationChange;
    private OrientationEventListener orientationEventListener;
    /**
     * The last degree passed to rotate; sensor readings are compared against it.
     */
    private int rotation;
    /**
     * True from notifyRotationByClick until the sensor reports that same degree; until then sensor
     * readings do not rotate the view.
     */
    private boolean rotateByClick;

    public KeakPlayerWrapper(Context context) {
        super(context);
        // Skipped in the layout editor and for other contexts, leaving the injected fields null.
        if (!isInEditMode() && context instanceof BaseActivity) {
            ((BaseActivity) context).activityComponent().inject(this);
        }
        // The texture view is always the first child and fills the layout; fitVideo and rotate
        // transform it, not the wrapper.
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A click anywhere on the wrapper reaches every callback's onVideoClick.
        setOnClickListener(v -> {
            for (KeakPlayerCallbacks c : new ArrayList<>(callbacks)) c.onVideoClick();
        });
    }

    public void initPlayer() {
        // Idempotent: a second call keeps the existing player and track selector.
        if (player != null) return;
        trackSelector = new DefaultTrackSelector(getContext());
        player = new ExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        player.setVideoTextureView(textureView);
        // The same listener object is removed in releasePlayer before release, so no events arrive
        // for a released player.
        player.addListener(listener);
    }

    public void releasePlayer() {
        if (player == null) return;
        // Progress is logged first, while the player and its duration are still available.
        logProgress();
        // The service connection was built with this player, so it is unbound before the player is
        // released.
        unbindPlayerService();
        player.removeListener(listener);
        player.release();
        // Nulling the field turns the other methods into no-ops until initPlayer builds a new
        // player.
        player = null;
    }

    /** Loads the media (a keak, or a beat shown as audio) without starting it, unless setPlayKeakWhenReady asked so. */
    public void configurePlayer(IPlayerMedia media) {
        initPlayer();
        // Logs the progress of the previous media under the current view id before it is replaced.
        logProgress();
        this.media = media;
        videoReady = false;
        // A null media empties the playlist, so hasVideoSource then returns false.
        if (media == null) {
            player.clearMediaItems();
            return;
        }
        String url = media.provideMediaUrl();
        MediaItem.Builder item = new MediaItem.Builder().setMediaId(media.provideId());
        // A Keak with an empty URL falls back to its HLS stream, with the M3U8 MIME type set
        // explicitly; other media with an empty URL are set as they are.
        if (url.isEmpty() && media instanceof Keak) {
            item.setUri(((Keak) media).getHlsStreamingUrl()).setMimeType(MimeTypes.APPLICATION_M3U8);
        } else {
            item.setUri(url);
        }
        player.setMediaItem(item.build());
        // Playback starts on its own only if setPlayKeakWhenReady(true) was called earlier.
        player.setPlayWhenReady(playKeakWhenReady);
        player.prepare();
        // Only while bound does the service's shared media follow the newly loaded item.
        if (serviceConnection != null) SingleMediaHolder.INSTANCE.setMedia(media);
    }

    public boolean hasVideoSource() {
        return player != null && player.getMediaItemCount() > 0;
    }

    public void setPlayKeakWhenReady(boolean playWhenReady) {
        playKeakWhenReady = playWhenReady;
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    public void play() {
        if (player == null) return;
        // IDLE after stop or an error needs a new prepare; ENDED seeks back to the default
        // position so play starts the media again instead of staying at its end.
        if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekToDefaultPosition();
        player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player == null) return;
        player.setPlayWhenReady(false);
        // Progress is logged after playback has paused, so the reported position is where it
        // stopped.
        logProgress();
    }

    /** Stops loading; the media stays so that play() starts it again. */
    public void stop() {
        if (player == null) return;
        logProgress();
        player.setPlayWhenReady(false);
        player.stop();
        // Clearing this makes the next STATE_READY fire onVideoReady again.
        videoReady = false;
    }

    public boolean isPlaying() {
        // Buffering with play-when-ready set counts as not playing.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    public void seekToDefaultPosition() {
        if (player != null) player.seekToDefaultPosition();
    }

    /** @param progressMillion position in millionths of the duration, as the seek bars give it */
    public void seekTo(int progressMillion) {
        // Long arithmetic: with a 200000 ms duration, 250000 millionths gives 200000 × 250000 /
        // 1000000 = 50000 ms. An unknown duration seeks to 0.
        setPosition(getDuration() * progressMillion / 1000000);
    }

    public void setPosition(long positionMs) {
        // Negative positions are clamped to the start.
        if (player != null) player.seekTo(Math.max(0, positionMs));
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Duration in ms, 0 while unknown. */
    public long getDuration() {
        // C.TIME_UNSET becomes 0, so the progress methods treat the duration as unknown.
        if (player == null || player.getDuration() == C.TIME_UNSET) return 0;
        return player.getDuration();
    }

    public int getProgress() {
        // Truncates: 456789 millionths is 45 percent.
        return (int) (getProgressMillion() / 10000);
    }

    public long getProgressMillion() {
        long duration = getDuration();
        // A position of 30000 ms in 120000 ms gives 250000. The result is capped at 1000000 if the
        // position passes the duration, and is 0 while the duration is unknown.
        return duration <= 0 ? 0 : Math.min(1000000, getCurrentPosition() * 1000000 / duration);
    }

    public void addCallbacks(KeakPlayerCallbacks callback) {
        // A callback already in the list, by equals, is not added twice and so is notified once.
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    /** The view id returned by the view request; progress reports go out under it. */
    public void bindViewId(String viewId) {
        this.viewId = viewId;
    }

    private void logProgress() {
        // Logs only when analytics was injected, a view id is bound, a player exists and the
        // duration is known; the value sent is in whole percent.
        if (mAnalyticsManager != null && viewId != null && player != null && getDuration() > 0) {
            mAnalyticsManager.logVideoProgress(getContext(), viewId, getProgress());
        }
    }

    /** Video limited to SD while true. */
    public void limitTrackSelection(boolean limit) {
        // A no-op before initPlayer, since the track selector is created there.
        if (trackSelector == null) return;
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
        // false clears every video size constraint, not only the SD cap set by true.
        if (limit) builder.setMaxVideoSizeSd(); else builder.clearVideoSizeConstraints();
        trackSelector.setParameters(builder);
    }

    //region background play through PlayerHolderService

    public void setPlayerServiceCallback(PlayerServiceCallback callback) {
        playerServiceCallback = callback;
        // While unbound the callback is only stored; bindPlayerService publishes it.
        if (serviceConnection != null) SingleMediaHolder.INSTANCE.setCallback(callback);
    }

    public void removePlayerServiceCallback() {
        // The holder is cleared only if it still holds this wrapper's callback, so a callback set
        // by another caller is left in place.
        if (SingleMediaHolder.INSTANCE.getCallback() == playerServiceCallback) SingleMediaHolder.INSTANCE.setCallback(null);
        playerServiceCallback = null;
    }

    public void bindPlayerService() {
        // Needs an existing player; a second call while bound does nothing.
        if (player == null || serviceConnection != null) return;
        SingleMediaHolder.INSTANCE.setMedia(media);
        SingleMediaHolder.INSTANCE.setCallback(playerServiceCallback);
        serviceConnection = new PlayerHolderServiceConnection(player);
        // Bound on the application context; unbindPlayerService unbinds on the same context.
        getContext().getApplicationContext().bindService(
                new Intent(getContext(), PlayerHolderService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindPlayerService() {
        if (serviceConnection == null) return;
        getContext().getApplicationContext().unbindService(serviceConnection);
        serviceConnection = null;
    }

    //endregion

    //region rotation

    public void setOnPlayerOrientationChange(OnPlayerOrientationChange listener) {
        onPlayerOrientationChange = listener;
    }

    /** Follows the device's orientation for items that take rotations (setOnPlayerOrientationChange). */
    public void initOnOrientationChangedListener() {
        if (orientationEventListener == null) {
            // Created once and reused on later calls, which only enable it again.
            orientationEventListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Negative readings (no usable orientation, such as a device lying flat) are
                    // ignored, as are all readings while no one listens for rotations.
                    if (orientation < 0 || onPlayerOrientationChange == null) return;
                    int degree = DeviceUtils.getOrientationFromDegree(orientation);
                    // A -1 from DeviceUtils means the reading maps to no orientation, and it is
                    // skipped.
                    if (degree == -1) return;
                    if (rotateByClick) {
                        // a rotation by click holds until the device itself comes to that position
                        if (degree == rotation) rotateByClick = false;
                        return;
                    }
                    // Only a change of degree rotates, so repeated readings of the same position
                    // start no new animation.
                    if (degree != rotation) rotate(degree);
                }
            };
        }
        // On devices whose sensor cannot detect orientation the listener stays disabled.
        if (orientationEventListener.canDetectOrientation()) orientationEventListener.enable();
    }

    public void disableOrientationListener() {
        if (orientationEventListener != null) orientationEventListener.disable();
    }

    public void notifyRotationByClick(int degree) {
        rotateByClick = true;
        rotate(degree);
    }

    private void rotate(int degree) {
        rotation = degree;
        // Any non-zero degree scales the view by height / width, so a 1080×1920 view turned by 90
        // is scaled by about 1.78. Degree 0, or a view not yet measured, scales by 1.
        float scale = degree == 0 || getWidth() == 0 || getHeight() == 0 ? 1f : (float) getHeight() / getWidth();
        // Turns the texture view against the device by minus the degree over 300 ms, and reports
        // onRotationEnd once the animation ends.
        textureView.animate().rotation(-degree).scaleX(scale).scaleY(scale).setDuration(300)
                .withEndAction(() -> {
                    if (onPlayerOrientationChange != null) onPlayerOrientationChange.onRotationEnd(degree);
                }).start();
    }

    //endregion

    /** Centre crop: the video covers the whole view. */
    private void fitVideo(int videoWidth, int videoHeight) {
        int w = textureView.getWidth(), h = textureView.getHeight();
        // Skips the transform while either size is unknown, for example before layout or before
        // the first video size.
        if (videoWidth == 0 || videoHeight == 0 || w == 0 || h == 0) return;
        // The larger ratio makes the video cover the view. A 1920×1080 video in a 1080×1920 view
        // gives max(0.5625, 1.778) = 1.778.
        float scale = Math.max((float) w / videoWidth, (float) h / videoHeight);
        Matrix matrix = new Matrix();
        // The TextureView first stretches the frame to the view, so each axis is rescaled relative
        // to the view size. In the example, x becomes 1920 × 1.778 / 1080 ≈ 3.16 and y 1.0, about
        // the centre.
        matrix.setScale(videoWidth * scale / w, videoHeight * scale / h, w / 2f, h / 2f);
        textureView.setTransform(matrix);
    }

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // A copy, so callbacks may change the list while they are being called.
            List<KeakPlayerCallbacks> list = new ArrayList<>(callbacks);
            if (state == Player.STATE_BUFFERING) {
                for (KeakPlayerCallbacks c : list) c.onVideoBuffering();
            } else if (state == Player.STATE_READY) {
                // onVideoReady fires on the first READY after a load; later READY states after
                // buffering skip it.
                if (!videoReady) {
                    videoReady = true;
                    for (KeakPlayerCallbacks c : list) c.onVideoReady();
                }
                for (KeakPlayerCallbacks c : list) {
                    // Every READY also reports resume or pause, because onPlayWhenReadyChanged
                    // ignores changes made outside READY.
                    if (player.getPlayWhenReady()) c.onVideoResume(); else c.onVideoPaused();
                }
            } else if (state == Player.STATE_ENDED) {
                // The final progress is logged before the callbacks react to the end.
                logProgress();
                for (KeakPlayerCallbacks c : list) c.onVideoEnded();
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // Changes outside READY are dropped here; the next STATE_READY reports the current
            // flag instead.
            if (player.getPlaybackState() != Player.STATE_READY) return;
            for (KeakPlayerCallbacks c : new ArrayList<>(callbacks)) {
                if (playWhenReady) c.onVideoResume(); else c.onVideoPaused();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (KeakPlayerCallbacks c : new ArrayList<>(callbacks)) c.onRenderedFirstFrame();
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            for (KeakPlayerCallbacks c : new ArrayList<>(callbacks)) c.onVideoError();
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Posted to the texture view's queue, so fitVideo reads the view's size when it runs
            // rather than at the moment of the event.
            textureView.post(() -> fitVideo(videoSize.width, videoSize.height));
        }
    };

    /** Player states as the item views hear them; each does nothing unless overridden. */
    public interface KeakPlayerCallbacks {
        default void onVideoReady() {}

        default void onVideoBuffering() {}

        default void onVideoResume() {}

        default void onVideoPaused() {}

        default void onVideoEnded() {}

        default void onVideoError() {}

        default void onRenderedFirstFrame() {}

        default void onVideoClick() {}
    }

    /**
     * Receives the degree once the rotation animation has finished.
     */
    public interface OnPlayerOrientationChange {
        void onRotationEnd(int degree);
    }
}
