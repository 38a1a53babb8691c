/*
 * Drives the studio edit screen after a recording. On init it prepares audio replay in the audio
 * engine thread and pushes sound effects, video filters, latency and volumes to the view. After
 * that it forwards each user choice to the engine, the interactor's media-processing object and
 * stored preferences, and polls playback progress with an Rx interval. On finish, the recorded
 * video either goes straight to publishing or passes through a decode-edit-encode thread that
 * applies the chosen GL filter and reports back through the listener callbacks; for non-audio
 * media the voice track is then muxed back in with FFmpeg. The analytics calls compare current
 * values against those captured during init.
 */
package com.talrevan.ui.studio.editvideo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talrevan.app.R;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.FSManager;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.models.SoundEffect;
import com.talrevan.toolbox.FFmpegUtils;
import com.talrevan.toolbox.FileUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studio.StudioInteractor;
import com.talrevan.ui.videofilter.VideoFilterDecodeEditEncodeThread;
import com.talrevan.ui.videofilter.filter.BXLEffect;
import com.talrevan.ui.videofilter.filter.BeirutEffect;
import com.talrevan.ui.videofilter.filter.BrooklynEffect;
import com.talrevan.ui.videofilter.filter.ChillEffect;
import com.talrevan.ui.videofilter.filter.CinescopeEffect;
import com.talrevan.ui.videofilter.filter.ComptonEffect;
import com.talrevan.ui.videofilter.filter.HaloEffect;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;
import com.talrevan.ui.videofilter.filter.LondonEffect;
import com.talrevan.ui.videofilter.filter.MovieEffect;
import com.talrevan.ui.videofilter.filter.NoEffect;
import com.talrevan.ui.videofilter.filter.ParisEffect;
import com.talrevan.ui.videofilter.filter.ProhibitionEffect;
import com.talrevan.ui.videofilter.filter.RealityEffect;
import com.talrevan.ui.videofilter.filter.SoizEffect;
import com.talrevan.ui.videofilter.filter.VideoClipEffect;
import com.talrevan.ui.videofilter.filter.WeedEffect;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("CheckResult")
public class StudioEditVideoPresenter extends BasePresenter<StudioEditVideoMvpView> implements VideoFilterDecodeEditEncodeThread.ProgressListener {

	/**
	 * Holds the media-processing state and the audio engine thread that every control change is
	 * forwarded to; most methods dereference its media processing without a null check.
	 */
	private final StudioInteractor mStudioInteractor;

	private Context mContext;
	private AnalyticsManager mAnalyticsManager;

	/**
	 * Latency as read from preferences at init, clamped to at least 0; logStudioSoundDelayChanged
	 * compares the current latency against it.
	 */
	private int presetLatency;
	/**
	 * Current volumes mirror the last setter calls, and the preset pair is captured at the end of
	 * initVolumes so that logStudioVolumeChanged reports only later changes.
	 */
	private int voiceVolumeInPercentage;
	private int beatVolumeInPercentage;
	private int presetVoiceVolumeInPercentage;
	private int presetBeatVolumeInPercentage;
	/**
	 * Progress ticker subscription, replaced on each setupVideoPlayInterval call.
	 */
	private Disposable mVideoPlayIntervalSubscription;
	/**
	 * Set by setVideoFilter; read by isDefaultFilter and handed to the filter thread in
	 * onFinishVideoEdit.
	 */
	private TalrevanGlEffect mCurrentFilter;
	/**
	 * Worker that renders the filtered video; it is non-null only between onFinishVideoEdit and
	 * stopApplyingVideoEffect.
	 */
	private VideoFilterDecodeEditEncodeThread mVideoFilterDecodeEditEncodeThread;

	@Inject
	public StudioEditVideoPresenter(
			final StudioInteractor interactor,
			final AnalyticsManager analyticsManager,
			final Context context
	) {
		super();

		mStudioInteractor = interactor;
		mAnalyticsManager = analyticsManager;
		mContext = context;
	}

	void init() {
		initLatency();
		// The replay-prepared listener is registered before prepareAudioForReplay, so the callback
		// that starts the first replay is already in place when preparation is requested.
		mStudioInteractor.setAudioEngineReplayPreparedListener(() -> {
			if (isViewAttached()) {
				getMvpView().startFirstReplay();
			}
		});
		prepareAudioForReplay();
		initSoundEffects();
		initVideoFilters();
		initVolumes();
	}

	/**
	 * For audio media the silenced beat file is preferred when it exists for the beat or custom
	 * beat id. Otherwise it falls back to the beat file or the path of the custom beat's URI.
	 * Audio media with neither beat nor custom beat prepares nothing, and non-audio media uses a
	 * cappella replay.
	 */
	void prepareAudioForReplay() {
		if (mStudioInteractor.getMediaProcessing().isAudio()) {
			if (mStudioInteractor.getMediaProcessing().getBeat() != null) {
				if (FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getBeat().getId()).exists()) {
					mStudioInteractor.getTalrevanAudioEngineThread().prepareReplay(
							FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getBeat().getId()).getAbsolutePath()
					);
				} else {
					mStudioInteractor.getTalrevanAudioEngineThread().prepareReplay(
							FSManager.getBeatFile(mStudioInteractor.getMediaProcessing().getBeat()).getAbsolutePath()
					);
				}
			} else if (mStudioInteractor.getMediaProcessing().getCustomBeat() != null) {
				if (FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getCustomBeat().getId()).exists()) {
					mStudioInteractor.getTalrevanAudioEngineThread().prepareReplay(
							FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getCustomBeat().getId()).getAbsolutePath()
					);
				} else {
					mStudioInteractor.getTalrevanAudioEngineThread().prepareReplay(
							Uri.parse(mStudioInteractor.getMediaProcessing().getCustomBeat().getMediaUri()).getPath()
					);
				}
			}
		} else {
			mStudioInteractor.getTalrevanAudioEngineThread().prepareACapellaReplay();
		}
	}

	void prepareVideoForReplay() {
		if (isViewAttached()) {
			getMvpView().setVideoSource(FSManager.getKeakVideoFile().getPath());
		}
		if (isViewAttached()) {
			getMvpView().prepareVideo();
		}
	}

	public void startAudio() {
		mStudioInteractor.getTalrevanAudioEngineThread().startSyncPlayback();
	}

	public void stopAudio() {
		mStudioInteractor.getTalrevanAudioEngineThread().stopSyncPlayback();
	}

	@Override
	public void detachView() {
		super.detachView();
	}

	/**
	 * Null-safe on the media processing; any content type other than exactly "dance" counts as not
	 * dance-only.
	 */
	private boolean isDanceOnly() {
		return mStudioInteractor.getMediaProcessing() != null
				&& "dance".equals(mStudioInteractor.getMediaProcessing().getContentType());
	}

	private void initSoundEffects() {
		if (isDanceOnly()) {
			if (isViewAttached()) {
				getMvpView().hideSoundEffects();
			}
		} else {
			// The list order is the display order, and the third argument is the effect id that
			// setSoundEffect sends to the engine, so positions and ids differ (for example, the
			// last entry has id 3).
			final List<SoundEffect> effectList = new ArrayList<>();
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_none), R.drawable.ic_sound_no_effect, 0));
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_rappr), R.drawable.ic_sound_rappr, 1));
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_gazr), R.drawable.ic_sound_gazr, 4));
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_komputr), R.drawable.ic_sound_komputr, 5));
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_hardkor), R.drawable.ic_sound_hardkor, 6));
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_slamr), R.drawable.ic_sound_slamr, 7));
			effectList.add(new SoundEffect(mContext.getString(R.string.audio_effect_duckr), R.drawable.ic_sound_duckr, 3));

			if (isViewAttached()) {
				getMvpView().setupSoundEffects(effectList);
			}
		}
	}

	private void initVideoFilters() {
		// NoEffect must stay among these, since isDefaultFilter matches against its name. If any
		// constructor throws, the whole list is abandoned and the view gets no filters; the
		// exception is only logged.
		List<TalrevanGlEffect> filters = new ArrayList<>();
		try {
			filters.add(new NoEffect());
			filters.add(new ComptonEffect(mContext));
			filters.add(new BrooklynEffect(mContext));
			filters.add(new BXLEffect(mContext));
			filters.add(new ParisEffect(mContext));
			filters.add(new BeirutEffect(mContext));
			filters.add(new LondonEffect());
			filters.add(new ProhibitionEffect(mContext));
			filters.add(new WeedEffect());
			filters.add(new HaloEffect(mContext));
			filters.add(new SoizEffect(mContext));
			filters.add(new RealityEffect(mContext));
			filters.add(new ChillEffect(mContext));
			filters.add(new VideoClipEffect(mContext));
			filters.add(new MovieEffect(mContext));
			filters.add(new CinescopeEffect());

			if (isViewAttached()) {
				getMvpView().setupVideoEffects(filters);
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	private void initVolumes() {
		int voiceVolume = PrefsManager.getPreferredVoiceVolumeInPercentage();
		int riddimVolume = PrefsManager.getPreferredRiddimVolumeInPercentage();
		// Dance-only content forces the voice to 0%, and the preferred voice volume is kept.
		if (isDanceOnly()) {
			setVoiceVolumeInPercentage(0);
			// setVoiceVolumeInPercentage(0) just wrote 0 into preferences, so this restores the
			// value read above.
			PrefsManager.setPreferredVoiceVolumeInPercentage(voiceVolume);
			if (isViewAttached()) {
				getMvpView().setupVoiceVolume(0);
			}
		} else {
			setVoiceVolumeInPercentage(voiceVolume);
			if (isViewAttached()) {
				getMvpView().setupVoiceVolume(voiceVolume);
			}
		}
		// The beat volume is applied only for audio media; for other media beatVolumeInPercentage
		// keeps its previous value, which is 0 on a fresh presenter.
		if (mStudioInteractor.getMediaProcessing().isAudio()) {
			setBeatVolumeInPercentage(riddimVolume);
			if (isViewAttached()) {
				getMvpView().setupBeatVolume(riddimVolume);
			}
			beatVolumeInPercentage = riddimVolume;
		}
		// Captured after the setters ran, so these equal what the view was set up with.
		presetVoiceVolumeInPercentage = voiceVolumeInPercentage;
		presetBeatVolumeInPercentage = beatVolumeInPercentage;
	}

	private void initLatency() {
		presetLatency = PrefsManager.getPreferredLatency();
		if (presetLatency < 0) {
			presetLatency = 0;
		}
		// setLatency also writes the clamped value back to preferences, so a stored negative
		// latency becomes 0 there too.
		setLatency(presetLatency);
		if (isViewAttached()) {
			getMvpView().setupLatencyView(presetLatency);
		}
	}

	void setupVideoPlayInterval(final int updateIntervalInMillis) {
		unSubscribeVideoPlayInterval();
		// Tick every hundredth of the given duration, at most every 200 ms
		final int updateIntervalParts = updateIntervalInMillis / 100;
		// For example, 30000 ms gives 300, which is capped to 200 ms, while 8000 ms gives an 80 ms
		// tick. Ticks arriving while the main thread lags are dropped, and errors go to the log.
		mVideoPlayIntervalSubscription = Flowable.interval(0, updateIntervalParts > 200 ? 200 : updateIntervalParts, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.newThread())
				.onBackpressureDrop()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(tick -> {
					if (isViewAttached()) {
						getMvpView().updateProgress();
					}
				}, TalrevanLog::addLog);
	}

	void unSubscribeVideoPlayInterval() {
		// Can be called repeatedly: an absent or already disposed subscription is left alone.
		if (mVideoPlayIntervalSubscription != null && !mVideoPlayIntervalSubscription.isDisposed()) {
			mVideoPlayIntervalSubscription.dispose();
			mVideoPlayIntervalSubscription = null;
		}
	}

	public void setSoundEffect(SoundEffect soundEffect) {
		// The engine always gets the numeric id, and the media processing gets it as a string only
		// when it exists.
		mStudioInteractor.getTalrevanAudioEngineThread().setPlaybackEffect(soundEffect.getEffectId());
		if (mStudioInteractor.getMediaProcessing() != null) {
			mStudioInteractor.getMediaProcessing().setAudioEffectId(String.valueOf(soundEffect.getEffectId()));
		}
	}

	public void setVideoFilter(TalrevanGlEffect effect) {
		mCurrentFilter = effect;
		// The filter's name doubles as the stored video effect id that logStudioFilterSelected
		// reports.
		mStudioInteractor.getMediaProcessing().setVideoEffectId(effect.getName());
	}

	public TalrevanGlEffect getCurrentFilter() {
		return mCurrentFilter;
	}

	public boolean isDefaultFilter(){
		// Compares by name against a fresh NoEffect, so any effect sharing that name counts as
		// default.
		return Objects.equals(mCurrentFilter.getName(), new NoEffect().getName());
	}

	public boolean isHeadsetPluggedWhenStartRecording() {
		return mStudioInteractor.isHeadsetPluggedWhenStartRecording();
	}

	public void setBeatVolumeInPercentage(int beatVolumeInPercentage) {
		this.beatVolumeInPercentage = beatVolumeInPercentage;
		// Preferences and media processing store the raw percentage. The engine gets a gain scaled
		// to 0–2 (100% → 2.0, 50% → 1.0), and only for audio media.
		PrefsManager.setPreferredRiddimVolumeInPercentage(beatVolumeInPercentage);
		mStudioInteractor.getMediaProcessing().setBeatVolume(beatVolumeInPercentage);
		if (mStudioInteractor.getMediaProcessing().isAudio()) {
			mStudioInteractor.getTalrevanAudioEngineThread().setBeatVolume((beatVolumeInPercentage / 100f) * 2f);
		}
	}

	public void setVoiceVolumeInPercentage(int voiceVolumeInPercentage) {
		this.voiceVolumeInPercentage = voiceVolumeInPercentage;
		PrefsManager.setPreferredVoiceVolumeInPercentage(voiceVolumeInPercentage);
		mStudioInteractor.getMediaProcessing().setVoiceVolume(voiceVolumeInPercentage);
		// The voice gain is scaled to 0–3: 100% → 3.0, 50% → 1.5.
		mStudioInteractor.getTalrevanAudioEngineThread().setVoiceVolume((voiceVolumeInPercentage / 100f) * 3f);
	}

	/**
	 * Writes the same value to preferences, media processing and the engine's voice latency,
	 * keeping the three in step.
	 */
	public void setLatency(int latency) {
		PrefsManager.setPreferredLatency(latency);
		mStudioInteractor.getMediaProcessing().setLatency(latency);
		mStudioInteractor.getTalrevanAudioEngineThread().setVoiceLatency(latency);
	}

	void savePreferredLatency() {
		if (mStudioInteractor != null && mStudioInteractor.getMediaProcessing() != null) {
			// Saves the latency held by media processing, not presetLatency, so the user's last
			// adjustment wins.
			PrefsManager.setPreferredLatency(mStudioInteractor.getMediaProcessing().getLatency());
		}
	}

	void savePreferredVolumes() {
		// Voice volume is saved except for dance-only content, and beat volume is saved only for audio media.
		if (!isDanceOnly()) {
			PrefsManager.setPreferredVoiceVolumeInPercentage(voiceVolumeInPercentage);
		}
		if (mStudioInteractor != null && mStudioInteractor.getMediaProcessing() != null && mStudioInteractor.getMediaProcessing().isAudio()) {
			PrefsManager.setPreferredRiddimVolumeInPercentage(beatVolumeInPercentage );
		}
	}

	public void logVideoFilterSelected(TalrevanGlEffect effect) {
	}

	void onFinishVideoEdit() {
		// With the default filter the unfiltered recording is published directly. Otherwise a
		// worker thread reads the recorded video, writes the filtered file, and calls back into
		// this presenter.
		if (isDefaultFilter()) {
			if (isViewAttached()) {
				getMvpView().launchPublishWithVideoFilePath(FSManager.getKeakVideoFile().getPath());
			}
		} else {
			if (isViewAttached()) {
				getMvpView().showFilterProgress(true);
			}

			File inputVideo = FSManager.getKeakVideoFile();
			File outputVideo = FSManager.getFilteredVideoFile();
			mVideoFilterDecodeEditEncodeThread = new VideoFilterDecodeEditEncodeThread(mContext,
					inputVideo.getPath(),
					outputVideo.getPath(),
					mCurrentFilter,
					this);
			mVideoFilterDecodeEditEncodeThread.start();
		}
	}

	boolean isApplyingVideoEffect() {
		// True only while the filter worker thread is running.
		return mVideoFilterDecodeEditEncodeThread != null && mVideoFilterDecodeEditEncodeThread.isAlive();
	}

	void stopApplyingVideoEffect() {
		if (mVideoFilterDecodeEditEncodeThread != null && mVideoFilterDecodeEditEncodeThread.isAlive()) {
			mVideoFilterDecodeEditEncodeThread.interruptVideoFilter();
			// Clearing the reference makes isApplyingVideoEffect return false immediately after
			// interruption.
			mVideoFilterDecodeEditEncodeThread = null;
		}
	}

	@Override
	public void applyFilterComplete() {
		// Audio media publishes the filtered file as is. For other media, the filtered video is
		// muxed with the voice audio into a temporary file, which then replaces the filtered file
		// (delete, then rename) before publishing on the main thread.
		if (mStudioInteractor.getMediaProcessing().isAudio()) {
			if (isViewAttached()) {
				getMvpView().showFilterProgress(false);
				getMvpView().launchPublishWithVideoFilePath(FSManager.getFilteredVideoFile().getPath());
			}
		} else {
			try {
				// A failure to create the temporary file, like a mux error, ends in the view
				// offering the original video.
				File tmpv = FileUtils.createTmpVideoFile(mContext, "tmpFilter");
				FFmpegUtils.INSTANCE.muxVideo(mContext,
						FSManager.getFilteredVideoFile(),
						FSManager.getVoiceAudioFile(),
						tmpv)
						.doOnSuccess(result -> {
							// doOnSuccess sits before observeOn, so the file swap runs on the
							// mux's thread and completes before the main-thread subscriber reads
							// the path.
							FSManager.getFilteredVideoFile().delete();
							tmpv.renameTo(FSManager.getFilteredVideoFile());
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								result -> {
									if (isViewAttached()) {
										getMvpView().showFilterProgress(false);
										getMvpView().launchPublishWithVideoFilePath(FSManager.getFilteredVideoFile().getPath());
									}
								},
								error -> {
									TalrevanLog.addLog(error);
									if (isViewAttached()) {
										getMvpView().showFilterProgress(false);
										getMvpView().proposePublishOriginalVideo();
									}
								});
			} catch (IOException e) {
				TalrevanLog.addLog(e);
				if (isViewAttached()) {
					getMvpView().showFilterProgress(false);
					getMvpView().proposePublishOriginalVideo();
				}
			}
		}
	}

	@Override
	public void updateFilterProgress(int progress) {
		if (isViewAttached()) {
			getMvpView().updateFilterProgress(progress);
		}
	}

	@Override
	public void onInterruptApplyFilter() {
		// Removes any partial filtered output so that only the original video remains to publish.
		File output = FSManager.getFilteredVideoFile();
		if (output.exists()) {
			output.delete();
		}
		if (isViewAttached()) {
			getMvpView().showFilterProgress(false);
			getMvpView().proposePublishOriginalVideo();
		}
	}

	/**
	 * Analytics methods
	 */
	void logStudioSoundEffectClick() {
		mAnalyticsManager.logStudioSoundEffectClick();
	}

	void logStudioSoundEffectSelected(String effectId) {
		mAnalyticsManager.logStudioSoundEffectSelected(effectId);
	}

	void logStudioSoundDelayClicked() {
		mAnalyticsManager.logStudioSoundDelayClicked();
	}

	void logStudioSoundDelayChanged() {
		if (mStudioInteractor.getMediaProcessing() != null) {
			// Logs only when the latency differs from the value seen at init.
			if (mStudioInteractor.getMediaProcessing().getLatency() != presetLatency)
				mAnalyticsManager.logStudioSoundDelayChanged(mStudioInteractor.getMediaProcessing().getLatency());
		}
	}

	void logStudioVolumeChanged() {
		// Fires when either volume differs from its preset, sending both current values.
		if (beatVolumeInPercentage != presetBeatVolumeInPercentage ||
				voiceVolumeInPercentage != presetVoiceVolumeInPercentage) {
			mAnalyticsManager.logStudioVolumeChanged(beatVolumeInPercentage, voiceVolumeInPercentage);
		}
	}

	void logStudioFilterClicked() {
		mAnalyticsManager.logStudioFilterClicked();
	}

	void logStudioFilterSelected() {
		String videoEffectId = mStudioInteractor.getMediaProcessing().getVideoEffectId();
		// A null or empty id, such as before any filter was selected, is not logged.
		if (!TextUtils.isEmpty(videoEffectId)) {
			mAnalyticsManager.logStudioFilterSelected(videoEffectId);
		}
	}

	void logStudioEditBack() {
		mAnalyticsManager.logStudioEditBack();
	}

	public void logStudioVolumeClicked() {
		mAnalyticsManager.logStudioVolumeClicked();
	}

	boolean checkMediaProcessingValid() {
		// Logs the problem and asks the view to close the studio, returning false so the caller
		// can stop before methods that dereference the media processing.
		if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
			TalrevanLog.addLog("media processing null (" + getClass().getSimpleName() + ")");
			if (isViewAttached()) {
				getMvpView().closeStudio();
			}
			return false;
		}
		return true;
	}

	public void cleanUpReplay() {
		// Any BPM calculation in the engine is interrupted before the replay state is cleaned up.
		mStudioInteractor.getTalrevanAudioEngineThread().interruptCalculationBpm();
		mStudioInteractor.getTalrevanAudioEngineThread().cleanUpReplay();
	}
}
