// Stand-in for the streaming SDK's AudioConfig: the audio encoding settings.
package com.dorsara.libstream;

public class AudioConfig {
    public int sampleRate = 44100;
    public int channelCount = 2;
    /** Bits per second. */
    public int bitRate = 128000;
}
