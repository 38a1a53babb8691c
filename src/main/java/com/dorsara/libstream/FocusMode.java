/*
 * Holds camera settings for two camera APIs: the String fields take Camera.Parameters constants
 * and the int fields take camera2 CaptureRequest constants. Defaults select continuous-video
 * focus, automatic white balance and antibanding off, and the remaining stabilization and
 * noise-reduction ints start at -1.
 */
package com.dorsara.libstream;

import android.hardware.Camera;
import android.hardware.camera2.CaptureRequest;

public class FocusMode {
    public String focusMode16 = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    public String awbMode16 = Camera.Parameters.WHITE_BALANCE_AUTO;
    public String antibandingMode16 = Camera.Parameters.ANTIBANDING_OFF;
    /**
     * Starts at 0, as focusDistance does; videoStabilizationMode16 starts at false.
     */
    public int exposureCompensation;
    public boolean videoStabilizationMode16;
    public float focusDistance;

    public int focusMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
    public int awbMode = CaptureRequest.CONTROL_AWB_MODE_AUTO;
    public int antibandingMode = CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_OFF;
    public int videoStabilizationMode = -1;
    public int opticalStabilizationMode = -1;
    public int noiseReductionMode = -1;
}
