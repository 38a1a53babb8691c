/*
 * Wraps one TalrevanAudioEngine, which it hands itself to at construction, and carries traffic
 * both ways. Setters and one-line delegates send configuration, mixing, recording and playback
 * requests to the engine and return whatever it returns. The callback methods go the other way and
 * pass engine events to three optional listeners. Three of them post the call to the Android main
 * thread, while onRecordStoppedUnexpectedly calls straight through. Listeners are read only when
 * an event fires, so one registered later gets only the events that follow.
 */
package com.talrevan.audioengine

import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

// The native library "TalrevanAudio-lib" is not here: the engine calls go to TalrevanAudioEngine (same package).
class TalrevanAudioEngineBridge
{
	// Created once per bridge and kept for its lifetime, so every engine call below reaches this
	// single instance.
	private val engine = TalrevanAudioEngine(this)

	companion object
	{
		private const val TAG = "TalrevanAudioEngineBridge"
	}

	// Receives both load-error and recording-stopped events, and setting it to null silences both.
	private var mListener : AudioEngineListener? = null
	fun setAudioEngineListener(listener : AudioEngineListener?)
	{
		mListener = listener
	}

	private var mAudioEngineReplayPreparedListener : AudioEngineReplayPreparedListener? = null
	fun setAudioEngineReplayPreparedListener(listener : AudioEngineReplayPreparedListener?)
	{
		mAudioEngineReplayPreparedListener = listener
	}

	private var mAudioEngineBeatPreparedListener : AudioEngineBeatPreparedListener? = null
	fun setAudioEngineBeatPreparedListener(listener : AudioEngineBeatPreparedListener?)
	{
		mAudioEngineBeatPreparedListener = listener
	}

	// Adds the prefix "AudioEngine: " to every message so engine entries stand out in the shared
	// log.
	fun log(log : String)
	{
		TalrevanLog.addLog("AudioEngine: $log")
	}

	fun onLoadError()
	{
		// The outer null check avoids scheduling work when nobody listens, but the inner safe call
		// is still needed because the listener may be cleared before the main thread runs the
		// block.
		if(mListener != null)
		{
			// Single.just emits during subscription, and subscribeOn moves that subscription to
			// the main thread, so the listener runs there whatever thread reported the event;
			// stream errors are logged, not thrown.
			Single.just(true)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						mListener?.onPlayerLoadError()
					},
					{ e ->
						TalrevanLog.addLog(e)
					}
				)
		}
	}

	fun onRecordStoppedUnexpectedly(message : String?)
	{
		// Unlike the other callbacks, this runs on the calling thread, and message is not passed on.
		mListener?.onRecordStoppedUnexpectedly()
	}

	fun onAudioPlayerReplayPrepared()
	{
		// Uses the same main-thread hand-off as onLoadError, here for the replay listener.
		if(mAudioEngineReplayPreparedListener != null)
		{
			Single.just(true)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						mAudioEngineReplayPreparedListener?.onAudioPlayerReplayPrepared()
					},
					{ e ->
						TalrevanLog.addLog(e)
					}
				)
		}
	} /**** Beat ****/

	fun onAudioEngineRecordBeatReady()
	{
		// Uses the same pattern again for the beat listener.
		if(mAudioEngineBeatPreparedListener != null)
		{
			Single.just(true)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						mAudioEngineBeatPreparedListener?.onBeatReady()
					},
					{ e ->
						TalrevanLog.addLog(e)
					}
				)
		}
	}

	/***************************** Engine calls *******************************/

	/**** General ****/
	fun init(
		sampleRate : Int,
		bufferSizeFrames : Int,
		hasVoiceFeedback : Boolean,
		bundlePath : String
	) = engine.init(sampleRate, bufferSizeFrames, hasVoiceFeedback, bundlePath)

	fun deinit() {}
	// These setters write straight into engine properties with no range checks, so values arrive
	// exactly as given.
	fun setVoiceVolume(voiceVolume : Float) { engine.voiceVolume = voiceVolume }
	fun setBeatVolume(beatVolume : Float) { engine.beatVolume = beatVolume }
	fun setVoiceLatency(voiceLatency : Int) { engine.voiceLatency = voiceLatency }
	fun setHasVoiceFeedback(voiceFeedbackPossible : Boolean) { engine.voiceFeedback = voiceFeedbackPossible }
	fun setPlaybackEffect(effect : Int) { engine.playbackEffect = effect }
	fun applyEffect(
		inputPath : String,
		effect : Int
	) : Boolean = engine.applyEffect(inputPath, effect)

	// The engine's Boolean comes back unchanged, and the arguments keep the declared order,
	// volumes before the millisecond length and start offset.
	fun mixAudioFiles(
		accompanimentPath : String,
		acapellaPath : String,
		outputPath : String,
		acapellaVolume : Float,
		voiceVolume : Float,
		lengthMs : Int,
		startPlayInMs : Int
	) : Boolean = engine.mixAudioFiles(accompanimentPath, acapellaPath, outputPath, acapellaVolume, voiceVolume, lengthMs, startPlayInMs)

	// Only sets the engine's interrupted flag, and nothing in this class ever clears it.
	fun interruptCalculationBpm() { engine.interrupted = true }

	/**** Record ****/
	fun prepareRecord(acapellaPath : String) = engine.prepareRecord(acapellaPath)
	// The record mode Int is passed through without being checked.
	fun record(recordMode : Int) = engine.record(recordMode)
	fun stopRecord() = engine.stopRecord()

	/**** Player ****/
	fun openBeatFile(beatPath : String) = engine.openBeatFile(beatPath)
	fun prepareReplay(acapellaPath : String) = engine.prepareReplay(acapellaPath)
	fun prepareACapellaReplay() = engine.prepareACapellaReplay()
	fun cleanUpReplay() = engine.cleanUpReplay()
	fun startSyncPlayback() = engine.startPlayback()
	fun stopSyncPlayback() = engine.stopPlayback()
	fun startBeatPlayback() = engine.startPlayback()
	fun stopBeatPlayback() = engine.stopPlayback()
}
