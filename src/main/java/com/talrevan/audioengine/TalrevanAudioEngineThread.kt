/*
 * Wraps a native audio engine bridge so that recording, beat playback, replay, mixing and effect
 * calls run one at a time on a dedicated audio-priority thread. Each public sender packs its
 * arguments into a Bundle under a string key, tags a Message with a MSG_ code and posts it to the
 * handler. The handler's handleMessage runs on that thread, unpacks the same keys and calls the
 * matching bridge method, so calls run in the order they were sent. Once deinit is processed, quit
 * drops pending messages, stops the looper and nulls the handler, after which every queued sender
 * does nothing. Only interruptCalculationBpm and the listener setters skip the queue and call the
 * bridge on the caller's thread.
 */
package com.talrevan.audioengine

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import com.google.common.collect.Sets
import com.talrevan.toolbox.logging.TalrevanLog

class TalrevanAudioEngineThread {
    /**
     * The MSG_ codes are the Message.what values shared by the sender methods and handleMessage; a
     * new operation needs a unique code here plus a branch in the when below, or it falls through
     * to the "Unknown msg" log.
     */
    companion object {

        const val MSG_INIT = 0
        const val MSG_DEINIT = 1
        const val MSG_PREPARE_RECORDING = 2
        const val MSG_RECORD = 3
        const val MSG_STOP_RECORD = 4

        const val MSG_OPEN_BEAT = 5
        const val MSG_START_BEAT_PLAYBACK = 6
        const val MSG_STOP_BEAT_PLAYBACK = 7

        const val MSG_ACAPELLA_REPLAY = 8
        const val MSG_PREPARE_REPLAY = 9
        const val MSG_CLEANUP_REPLAY = 10

        const val MSG_START_SYNC_PLAYBACK = 11
        const val MSG_STOP_SYNC_PLAYBACK = 12

        const val MSG_SET_VOICE_LATENCY = 13
        const val MSG_SET_VOICE_VOLUME = 14
        const val MSG_SET_BEAT_VOLUME = 15
        const val MSG_SET_PLAYBACK_EFFECT = 16

        const val MSG_APPLY_EFFECT = 17
        const val MSG_MIX_AUDIO_EFFECT = 18

        const val MSG_HAS_VOICE_FEEDBACK = 19


        /**
         * Bundle keys are only read back by handleMessage, so a sender and its branch must use the
         * same key with the same value type. A missing key reads as 0, false or null rather than
         * throwing.
         */
        private const val PARAM_SAMPLE_RATE = "sample_rate"
        private const val PARAM_BUFFER_SIZE = "buffer_size"
        private const val PARAM_HAS_RECORDER = "has_recorder"
        /**
         * This key holds a single String for MSG_INIT and MSG_APPLY_EFFECT but a String array for
         * MSG_MIX_AUDIO_EFFECT; each branch reads it with the getter matching its own sender.
         */
        private const val PARAM_FILE_PATH = "file_path" //TODO replace with the following two?
        private const val PARAM_TMP_RECORDING_PATH = "tmp_recording_path"
        private const val PARAM_RECORD_TYPE = "record_type"
        private const val PARAM_BEAT_PATH = "beat_path"
        private const val PARAM_LATENCY = "latency"
        private const val PARAM_VOLUME = "volume"
        private const val PARAM_EFFECT = "effect"
        private const val PARAM_HAS_VOICE_FEEDBACK = "voice_feedback"

    }

    /**
     * The bridge is public and is reached both from the audio thread (queued calls) and from
     * callers' threads (interruptCalculationBpm and the listener setters).
     */
    val audioEngineBridge: TalrevanAudioEngineBridge = TalrevanAudioEngineBridge()

    private val issuePhones: HashSet<String> = Sets.newHashSet(
            "HUAWEI RNE-L01", "HUAWEI RNE-L02", "HUAWEI RNE-L03", "HUAWEI RNE-L21", "HUAWEI RNE-L22",
            "HUAWEI RNE-L23", "HUAWEI ANE-L02", "HUAWEI ANE-L02K", "HUAWEI ANE-L03", "HUAWEI ANE-L12JPZ",
            "HUAWEI ANE-L21", "HUAWEI ANE-L22", "HUAWEI ANE-L23", "HUAWEI ANE-LX1", "HUAWEI ANE-LX2",
            "HUAWEI ANE-LX3", "HUAWEI ANE-LX2J", "HUAWEI ALE-L01", "HUAWEI ALE-L02", "HUAWEI ALE-L21",
            "HUAWEI ALE-L22", "HUAWEI ALE-L23", "HUAWEI ALE-UL00", "HUAWEI PRA-L11", "HUAWEI VNS-LA1",
            "HUAWEI PRA-LX1", "HUAWEI PRA-LX2", "HUAWEI PRA-LX3"
    )

    /**
     * Nullable because quit clears it; every sender checks it first, so messages sent after
     * shutdown are silently dropped instead of reaching a dead looper.
     */
    private var handler: Handler?
    private val handlerThread: HandlerThread

    /**
     * The thread must be started before its looper is read, because the looper only exists once
     * the thread runs and getLooper waits for it; the handler is then bound to that looper so
     * handleMessage runs on the audio thread.
     */
    constructor() {

        handlerThread = HandlerThread("AudioThread", Process.THREAD_PRIORITY_AUDIO)
        handlerThread.start()

        val looper = handlerThread.looper
        handler = object : Handler(looper) {
            // Runs on the audio thread, one message at a time, so no two bridge calls from this
            // queue ever overlap.
            override fun handleMessage(msg: Message) {
                TalrevanLog.addLog("AudioEngineThread Message received: " + msg)
                val bundle: Bundle
                when (msg.what) {
                    MSG_INIT -> {
                        bundle = msg.data
                        audioEngineBridge.init(
                                bundle.getInt(PARAM_SAMPLE_RATE),
                                bundle.getInt(PARAM_BUFFER_SIZE),
                                bundle.getBoolean(PARAM_HAS_RECORDER),
                                bundle.getString(PARAM_FILE_PATH)
                        )
                    }
                    // Tears down the engine first, then quit() removes any messages posted after
                    // this one and stops the thread; messages sent before deinit have already run
                    // because the queue is first in, first out.
                    MSG_DEINIT -> {
                        audioEngineBridge.deinit()
                        quit()
                    }
                    MSG_PREPARE_RECORDING -> {
                        bundle = msg.data
                        audioEngineBridge.prepareRecord(bundle.getString(PARAM_TMP_RECORDING_PATH))
                    }
                    MSG_RECORD -> {
                        bundle = msg.data
                        audioEngineBridge.record(bundle.getInt(PARAM_RECORD_TYPE))
                    }
                    MSG_STOP_RECORD -> audioEngineBridge.stopRecord()
                    MSG_OPEN_BEAT -> {
                        bundle = msg.data
                        audioEngineBridge.openBeatFile(bundle.getString(PARAM_BEAT_PATH))
                    }
                    MSG_START_BEAT_PLAYBACK -> audioEngineBridge.startBeatPlayback()
                    MSG_STOP_BEAT_PLAYBACK -> audioEngineBridge.stopBeatPlayback()
                    MSG_ACAPELLA_REPLAY -> audioEngineBridge.prepareACapellaReplay()
                    MSG_PREPARE_REPLAY -> {
                        bundle = msg.data
                        audioEngineBridge.prepareReplay(bundle.getString(PARAM_BEAT_PATH))
                    }
                    MSG_CLEANUP_REPLAY -> audioEngineBridge.cleanUpReplay()
                    MSG_START_SYNC_PLAYBACK -> audioEngineBridge.startSyncPlayback()
                    MSG_STOP_SYNC_PLAYBACK -> audioEngineBridge.stopSyncPlayback()
                    MSG_SET_VOICE_LATENCY -> {
                        bundle = msg.data
                        audioEngineBridge.setVoiceLatency(bundle.getInt(PARAM_LATENCY))
                    }
                    MSG_SET_VOICE_VOLUME -> {
                        bundle = msg.data
                        audioEngineBridge.setVoiceVolume(bundle.getFloat(PARAM_VOLUME))
                    }
                    MSG_SET_BEAT_VOLUME -> {
                        bundle = msg.data
                        audioEngineBridge.setBeatVolume(bundle.getFloat(PARAM_VOLUME))
                    }
                    MSG_SET_PLAYBACK_EFFECT -> {
                        bundle = msg.data
                        audioEngineBridge.setPlaybackEffect(bundle.getInt(PARAM_EFFECT))
                    }

                    MSG_APPLY_EFFECT -> {
                        bundle = msg.data
                        audioEngineBridge.applyEffect(bundle.getString(PARAM_FILE_PATH), bundle.getInt(PARAM_EFFECT))
                    }
                    MSG_MIX_AUDIO_EFFECT -> {
                        bundle = msg.data
                        // All three arrays share one message; for example mixAudioFiles("a", "b",
                        // "out", 1.0f, 0.5f, 120, 0) arrives as files ["a","b","out"], volumes
                        // [1.0, 0.5] and latencies [120, 0].
                        val files = bundle.getStringArray(PARAM_FILE_PATH)
                        val volumes = bundle.getFloatArray(PARAM_VOLUME)
                        val latencies = bundle.getIntArray(PARAM_LATENCY)
                        // The mix runs only if every array is present with exactly the sizes the
                        // sender builds (3, 2, 2); otherwise the message is dropped with no log or
                        // callback.
                        if (files != null && files.size == 3 && volumes != null && volumes.size == 2 && latencies != null && latencies.size == 2) {
                            audioEngineBridge.mixAudioFiles(files[0], files[1], files[2], volumes[0], volumes[1], latencies[0], latencies[1])
                        }
                    }
                    MSG_HAS_VOICE_FEEDBACK -> {
                        bundle = msg.data
                        audioEngineBridge.setHasVoiceFeedback(bundle.getBoolean(PARAM_HAS_VOICE_FEEDBACK))
                    }
                    else -> TalrevanLog.addLog("Unknown msg " + msg.what)
                }
            }
        }
    }

    /**
     * Queues MSG_INIT; the bridge is set up later on the audio thread, so operations sent after
     * this call still run after init because of queue order.
     */
    fun init(sampleRate: Int, bufferSize: Int, hasRecorder: Boolean, recordingPath: String) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_INIT")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_INIT
            val bundle = Bundle()
            bundle.putInt(PARAM_SAMPLE_RATE, sampleRate)
            bundle.putInt(PARAM_BUFFER_SIZE, bufferSize)
            bundle.putBoolean(PARAM_HAS_RECORDER, hasRecorder)
            bundle.putString(PARAM_FILE_PATH, recordingPath)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    /**
     * Only queues the teardown; the actual quit happens on the audio thread after all earlier
     * messages have been handled.
     */
    fun deinit() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_DEINIT")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_DEINIT
            handler?.sendMessage(message)
        }
    }

    /**
     * The path is stored under its own key, distinct from the init path key, and is read back as a
     * String by the MSG_PREPARE_RECORDING branch.
     */
    fun prepareRecord(tmpRecordingPath: String) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_PREPARE_RECORDING")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_PREPARE_RECORDING
            val bundle = Bundle()
            bundle.putString(PARAM_TMP_RECORDING_PATH, tmpRecordingPath)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    /**
     * The record type is passed through as a plain Int; its meaning is left to the bridge's record
     * method.
     */
    fun record(recordType: Int) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_RECORD")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_RECORD
            val bundle = Bundle()
            bundle.putInt(PARAM_RECORD_TYPE, recordType)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    fun stopRecord() {
        // TODO do we want this in the queue?
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_STOP_RECORD")
        // Queued like the others, so a stop sent while a long operation such as mixing is running
        // waits until that operation returns.
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_STOP_RECORD
            handler?.sendMessage(message)
        }
    }

    /**
     * Shares PARAM_BEAT_PATH with prepareReplay; each branch reads the key from its own message,
     * so the two never interfere.
     */
    fun openBeatFile(beatPath: String) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_OPEN_BEAT")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_OPEN_BEAT
            val bundle = Bundle()
            bundle.putString(PARAM_BEAT_PATH, beatPath)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    /**
     * Called straight on the bridge rather than queued, so it takes effect even while the audio
     * thread is busy with an earlier message; it also works after quit because it does not touch
     * the handler.
     */
    fun interruptCalculationBpm() {
        TalrevanLog.addLog("AudioEngineThread interruptCalculationBpm directly")
        audioEngineBridge.interruptCalculationBpm()
    }

    /**
     * Carries no Bundle; the MSG_START_BEAT_PLAYBACK branch reads nothing from msg.data.
     */
    fun startBeatPlayback() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_START_BEAT_PLAYBACK")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_START_BEAT_PLAYBACK
            handler?.sendMessage(message)
        }
    }

    fun stopBeatPlayback() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_STOP_BEAT_PLAYBACK")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_STOP_BEAT_PLAYBACK
            handler?.sendMessage(message)
        }
    }

    fun prepareACapellaReplay() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_ACAPELLA_REPLAY")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_ACAPELLA_REPLAY
            handler?.sendMessage(message)
        }
    }

    /**
     * Queued under MSG_PREPARE_REPLAY with the beat path; readiness is reported through the
     * replay-prepared listener set on the bridge, not through a return value.
     */
    fun prepareReplay(beatPath: String) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_PREPARE_REPLAY")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_PREPARE_REPLAY
            val bundle = Bundle()
            bundle.putString(PARAM_BEAT_PATH, beatPath)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    fun cleanUpReplay() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_CLEANUP_REPLAY")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_CLEANUP_REPLAY
            handler?.sendMessage(message)
        }
    }

    fun startSyncPlayback() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_START_SYNC_PLAYBACK")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_START_SYNC_PLAYBACK
            handler?.sendMessage(message)
        }
    }

    fun stopSyncPlayback() {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_STOP_SYNC_PLAYBACK")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_STOP_SYNC_PLAYBACK
            handler?.sendMessage(message)
        }
    }

    /**
     * The latency is sent as an Int under PARAM_LATENCY and read back with getInt, so the two
     * types must stay in step.
     */
    fun setVoiceLatency(latency: Int) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_SET_VOICE_LATENCY")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_SET_VOICE_LATENCY
            val bundle = Bundle()
            bundle.putInt(PARAM_LATENCY, latency)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    /**
     * Volume travels as a Float and is read back with getFloat; a type mismatch between put and
     * get would yield 0 instead of an error.
     */
    fun setVoiceVolume(volume: Float) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_SET_VOICE_VOLUME")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_SET_VOICE_VOLUME
            val bundle = Bundle()
            bundle.putFloat(PARAM_VOLUME, volume)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    fun setBeatVolume(volume: Float) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_SET_BEAT_VOLUME")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_SET_BEAT_VOLUME
            val bundle = Bundle()
            bundle.putFloat(PARAM_VOLUME, volume)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    /**
     * Sent under MSG_HAS_VOICE_FEEDBACK and handled by the bridge's setHasVoiceFeedback; the
     * public name differs from the message and bridge names.
     */
    fun setVoiceFeedback(voiceFeedback: Boolean) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_HAS_VOICE_FEEDBACK")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_HAS_VOICE_FEEDBACK
            val bundle = Bundle()
            bundle.putBoolean(PARAM_HAS_VOICE_FEEDBACK, voiceFeedback);
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    fun setPlaybackEffect(effect: Int) {
        TalrevanLog.addLog("AudioEngineThread sendMessage MSG_SET_PLAYBACK_EFFECT")
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_SET_PLAYBACK_EFFECT
            val bundle = Bundle()
            bundle.putInt(PARAM_EFFECT, effect)
            message.data = bundle
            handler?.sendMessage(message)
        }
    }

    /**
     * Returns true in every case, even when the handler is null, because the effect only runs
     * later on the audio thread and its outcome is not known here.
     */
    fun applyEffect(filePath: String, effect: Int): Boolean {
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_APPLY_EFFECT
            val bundle = Bundle()
            bundle.putString(PARAM_FILE_PATH, filePath)
            bundle.putInt(PARAM_EFFECT, effect)
            message.data = bundle
            handler?.sendMessage(message)
        }
        return true
    }

    /**
     * Packs the seven arguments into three arrays under reused keys; like applyEffect the true
     * result is returned before the mix has run.
     */
    fun mixAudioFiles(inputFile1: String, inputFile2: String, outputFile: String, volume1: Float, volume2: Float, latency1: Int, latency2: Int): Boolean {
        if (handler != null) {
            val message = Message.obtain()
            message.what = TalrevanAudioEngineThread.MSG_MIX_AUDIO_EFFECT
            val bundle = Bundle()
            bundle.putStringArray(PARAM_FILE_PATH, arrayOf(inputFile1, inputFile2, outputFile))
            bundle.putFloatArray(PARAM_VOLUME, floatArrayOf(volume1, volume2))
            bundle.putIntArray(PARAM_LATENCY, intArrayOf(latency1, latency2))
            message.data = bundle
            handler?.sendMessage(message)
        }
        return true
    }

    /**
     * Called from the MSG_DEINIT branch on the audio thread, but it is also public and can be
     * called from any thread.
     */
    fun quit() {
        if (handler != null) {
            // Passing null removes every pending message and callback for this handler, so work
            // queued after deinit never reaches a torn-down bridge.
            handler!!.removeCallbacksAndMessages(null)
        }

        // quitSafely lets the looper finish messages already due and then exit, instead of
        // abandoning them mid-queue the way quit would.
        handlerThread.quitSafely()

        // Clearing the reference is what turns every later sender into a no-op through its null
        // check.
        handler = null
    }

    /**
     * Listener setters call the bridge directly on the caller's thread; a null listener is passed
     * through to the bridge unchanged.
     */
    fun setAudioEngineListener(listener: AudioEngineListener?) {
        audioEngineBridge.setAudioEngineListener(listener)
    }

    fun setAudioEngineReplayPreparedListener(audioEngineReplayPreparedListener: AudioEngineReplayPreparedListener?) {
        audioEngineBridge.setAudioEngineReplayPreparedListener(audioEngineReplayPreparedListener)
    }

    fun setAudioEngineBeatPreparedListener(audioEngineBeatPreparedListener: AudioEngineBeatPreparedListener?) {
        audioEngineBridge.setAudioEngineBeatPreparedListener(audioEngineBeatPreparedListener)
    }

}
