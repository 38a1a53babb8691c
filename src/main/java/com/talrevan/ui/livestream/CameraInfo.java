package com.talrevan.ui.livestream;

import androidx.annotation.NonNull;

import com.dorsara.libstream.Streamer;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera as CameraManager lists it: its id, its facing as a CameraCharacteristics.LENS_FACING_*
 * value, the sizes it can record and whether it has a flash.
 */
public class CameraInfo {
    public final String cameraId;
    public int lensFacing;
    public final List<Streamer.Size> recordSizes = new ArrayList<>();
    public boolean flashAvailable;

    CameraInfo(@NonNull String cameraId) {
        this.cameraId = cameraId;
    }
}
