/*
 * Builds an AudioEncoder from an AudioConfig. It first adjusts sample rate and channel count to
 * what the encoder reports it supports, then applies those values, the AAC profile and the bit
 * rate.
 */
package com.dorsara.libstream;

import android.util.Log;

class AudioEncoderBuilder {
    private AudioConfig mConfig;

    void setConfig(AudioConfig config) {
        mConfig = config;
    }

    /**
     * Returns null when no config was set or createAudioEncoder returns null. Otherwise the stored
     * config is changed in place to the values actually applied.
     */
    AudioEncoder build() {
        if (mConfig == null) {
            Log.e("AudioEncoderBuilder", "Build failed: audio config is null");
            return null;
        }

        AudioEncoder encoder = AudioEncoder.createAudioEncoder();
        if (encoder != null) {
            boolean sampleRateSupported = false;

            int supportedSampleRates[] = encoder.getSupportedSampleRates();
            if (supportedSampleRates != null) {
                for (int supportedSampleRate : supportedSampleRates) {
                    if (supportedSampleRate == mConfig.sampleRate) {
                        sampleRateSupported = true;
                        break;
                    }
                }
                // Falls back to the first listed rate: a config asking for 44100 when the encoder
                // lists {48000, 16000} ends up at 48000. When the list is null, no rate is set on
                // the encoder.
                if (!sampleRateSupported) {
                    mConfig.sampleRate = supportedSampleRates[0];
                }
                encoder.setSampleRate(mConfig.sampleRate);
            }

            int maxInputChannelCount = encoder.getMaxInputChannelCount();
            // Clamps channels downward only: config 2 with a maximum of 1 becomes 1, while config
            // 1 with a maximum of 2 stays 1.
            if (maxInputChannelCount < mConfig.channelCount) {
                mConfig.channelCount = maxInputChannelCount;
            }
            encoder.setChannelCount(mConfig.channelCount);
            // 2 = AAC LC
            encoder.setAACProfile(2);
            encoder.setBitRate(mConfig.bitRate);
        }

        return encoder;
    }
}
