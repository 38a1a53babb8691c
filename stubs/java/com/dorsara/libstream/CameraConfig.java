// Stand-in for the streaming SDK's CameraConfig: one camera the streamer may use, with the size it records at.
package com.dorsara.libstream;

public class CameraConfig {
    public String cameraId;
    public Streamer.Size videoSize;
}
