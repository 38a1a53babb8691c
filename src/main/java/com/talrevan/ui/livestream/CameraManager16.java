/*
 * Builds one CameraInfo per camera index by reading its facing and opening it briefly for its
 * parameters. Video sizes are used, or preview sizes when those are null, and flash counts only
 * when torch mode is offered. Facing is given as the camera2 LENS_FACING values.
 */
package com.talrevan.ui.livestream;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

import com.dorsara.libstream.Streamer;
import com.talrevan.toolbox.logging.TalrevanLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cameras through the old camera API. A camera that cannot be opened or reports no size
 * is left out.
 */
@SuppressWarnings("deprecation")
class CameraManager16 extends CameraManager {

    @NonNull
    @Override
    List<CameraInfo> getCameraList(@NonNull Context context) {
        List<CameraInfo> list = new ArrayList<>();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera camera = null;
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                // Opening is needed to read the parameters; a camera that is in use or fails to
                // open throws, is logged and left out.
                camera = Camera.open(i);
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
                if (sizes == null) sizes = parameters.getSupportedPreviewSizes();
                // continue still runs the finally block, so a skipped camera is released too.
                if (sizes == null || sizes.isEmpty()) continue;

                CameraInfo info = new CameraInfo(Integer.toString(i));
                // Any facing other than front maps to LENS_FACING_BACK.
                info.lensFacing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
                for (Camera.Size size : sizes) info.recordSizes.add(new Streamer.Size(size.width, size.height));
                List<String> flashModes = parameters.getSupportedFlashModes();
                info.flashAvailable = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
                list.add(info);
            } catch (RuntimeException e) {
                TalrevanLog.addLog(e);
            } finally {
                // Each camera is released before the next index is opened.
                if (camera != null) camera.release();
            }
        }
        return list;
    }
}
