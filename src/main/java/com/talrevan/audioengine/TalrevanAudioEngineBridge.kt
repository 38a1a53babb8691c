package com.talrevan.audioengine

import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class TalrevanAudioEngineBridge
{
	companion object
	{
		private const val TAG = "TalrevanAudioEngineBridge"

		// Loads the native audio engine before any external call is made
		init
		{
			System.loadLibrary("TalrevanAudio-lib")
		}
	}

	private var mListener : AudioEngineListener? = null
	// Passing null detaches the listener, and later callbacks for it are then dropped.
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

	fun log(log : String)
	{
		// The prefix keeps engine messages distinguishable in the shared log.
		TalrevanLog.addLog("AudioEngine: $log")
	}

	fun onLoadError()
	{
		if(mListener != null)
		{
			// This posts to the main thread. The listener is read again there with a safe call,
			// since it may be replaced or cleared after the null check.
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

	fun onRecordStoppedUnexpectedly(s : String?)
	{
		// Unlike the other callbacks, this runs on the calling thread, and s is not passed on.
		mListener?.onRecordStoppedUnexpectedly()
	}

	fun onAudioPlayerReplayPrepared()
	{
		if(mAudioEngineReplayPreparedListener != null)
		{
			// Same main-thread delivery as onLoadError. A listener cleared before it runs gets no
			// call.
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
		if(mAudioEngineBeatPreparedListener != null)
		{
			// Same main-thread delivery. onBeatReady is skipped if the listener was cleared in the
			// meantime.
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

	/***************************** Native method implementation *******************************/

	/**** General ****/
	external fun init(
		sampleRate : Int,
		bufferSizeFrames : Int,
		hasVoiceFeedback : Boolean,
		bundlePath : String
	)

	external fun deinit()
	external fun setVoiceVolume(voiceVolume : Float)
	external fun setBeatVolume(beatVolume : Float)
	external fun setVoiceLatency(voiceLatency : Int)
	external fun setHasVoiceFeedback(voiceFeedbackPossible : Boolean)
	external fun setPlaybackEffect(effect : Int)
	external fun applyEffect(
		inputPath : String,
		effect : Int
	) : Boolean

	external fun mixAudioFiles(
		accompanimentPath : String,
		acapellaPath : String,
		outputPath : String,
		acapellaVolume : Float,
		voiceVolume : Float,
		lengthMs : Int,
		startPlayInMs : Int
	) : Boolean

	external fun interruptCalculationBpm()

	/**** Record ****/
	external fun prepareRecord(acapellaPath : String)
	external fun record(recordMode : Int)
	external fun stopRecord()

	/**** Player ****/
	external fun openBeatFile(beatPath : String)
	external fun prepareReplay(acapellaPath : String)
	external fun prepareACapellaReplay()
	external fun cleanUpReplay()
	external fun startSyncPlayback()
	external fun stopSyncPlayback()
	external fun startBeatPlayback()
	external fun stopBeatPlayback()
}
