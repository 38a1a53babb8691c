/*
 * Tracks which audio output is active from headset-plug, becoming-noisy and Bluetooth ACL
 * broadcasts, and tells the optional listener when it changes. The wired-headset and speaker
 * callbacks fire only on a transition into that state, while the Bluetooth callback fires on every
 * connect. Unplugging or disconnecting only resets the state to UNKNOWN without a callback, so the
 * next event of any kind can fire again.
 */
package com.talrevan.toolbox

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class AudioConnectionBReceiver(private val listener: AudioChangedListener?) : BroadcastReceiver() {

  interface AudioChangedListener {
    fun onAudioOutputBluetooth()
    fun onAudioOutputSpeaker()
    fun onAudioOutputWiredHeadset()
  }

  private var currentAudio: AudioOutput = AudioOutput.UNKNOWN

  private enum class AudioOutput { BLUETOOTH, WIRED_HEADSET, PHONE_SPEAKER, UNKNOWN }

  override fun onReceive(context: Context, intent: Intent) {
    when (intent.action) {
      AudioManager.ACTION_HEADSET_PLUG -> {
        // A missing extra yields -1, which matches neither the 1 (plugged) nor the 0 (unplugged)
        // branch, so the broadcast is ignored.
        val state = intent.getIntExtra("state", -1)
        if (state == 1 && currentAudio != AudioOutput.WIRED_HEADSET) {
          currentAudio = AudioOutput.WIRED_HEADSET
          listener?.onAudioOutputWiredHeadset()

        }

        if (state == 0 && currentAudio == AudioOutput.WIRED_HEADSET) {
          currentAudio = AudioOutput.UNKNOWN
        }
      }

      AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
        if (currentAudio != AudioOutput.PHONE_SPEAKER) {
          currentAudio = AudioOutput.PHONE_SPEAKER
          listener?.onAudioOutputSpeaker()
        }
      }

      BluetoothDevice.ACTION_ACL_CONNECTED -> {
        currentAudio = AudioOutput.BLUETOOTH
        listener?.onAudioOutputBluetooth()
      }

      BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
        if (currentAudio == AudioOutput.BLUETOOTH) {
          currentAudio = AudioOutput.UNKNOWN
        }
      }
    }
  }

}
