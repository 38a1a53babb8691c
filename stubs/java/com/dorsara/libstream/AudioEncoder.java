// Stand-in for the streaming SDK's AAC encoder: takes the standard AAC sample rates and up to two channels and keeps
// the settings; it encodes nothing.
package com.dorsara.libstream;

class AudioEncoder {
    private static final int[] AAC_SAMPLE_RATES = {8000, 11025, 16000, 22050, 32000, 44100, 48000};
    private int sampleRate;
    private int channelCount;
    private int aacProfile;
    private int bitRate;

    static AudioEncoder createAudioEncoder() {
        return new AudioEncoder();
    }

    int[] getSupportedSampleRates() {
        return AAC_SAMPLE_RATES.clone();
    }

    int getMaxInputChannelCount() {
        return 2;
    }

    void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }

    void setChannelCount(int channelCount) { this.channelCount = channelCount; }

    void setAACProfile(int profile) { aacProfile = profile; }

    void setBitRate(int bitRate) { this.bitRate = bitRate; }
}
