// Stand-in for the streaming SDK's VideoConfig: the video encoding settings.
package com.dorsara.libstream;

import android.media.MediaFormat;

public class VideoConfig {
    public String type = MediaFormat.MIMETYPE_VIDEO_AVC;
    public Streamer.Size videoSize;
    public float fps = 30f;
    /** Bits per second. */
    public int bitRate = 2000000;
}
