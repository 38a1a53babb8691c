/*
 * Builds one CameraInfo per camera id from its characteristics, without opening any camera. Sizes
 * are the stream configuration map's outputs for MediaRecorder, facing is the reported LENS_FACING
 * value, and flash comes from FLASH_INFO_AVAILABLE.
 */
package com.talrevan.ui.livestream;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.util.Size;

import androidx.annotation.NonNull;

import com.dorsara.libstream.Streamer;
import com.talrevan.toolbox.logging.TalrevanLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cameras through the camera2 API. A camera that reports no recording size is left out.
 */
class CameraManager21 extends CameraManager {

    @NonNull
    @Override
    List<CameraInfo> getCameraList(@NonNull Context context) {
        List<CameraInfo> list = new ArrayList<>();
        android.hardware.camera2.CameraManager manager =
                (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // A missing stream map is treated like an empty size list, and the camera is
                // skipped.
                Size[] sizes = map != null ? map.getOutputSizes(MediaRecorder.class) : null;
                if (sizes == null || sizes.length == 0) continue;

                CameraInfo info = new CameraInfo(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A missing facing value counts as back; any reported value, external included, is
                // kept as is.
                info.lensFacing = facing != null ? facing : CameraCharacteristics.LENS_FACING_BACK;
                for (Size size : sizes) info.recordSizes.add(new Streamer.Size(size.getWidth(), size.getHeight()));
                // Boolean.TRUE.equals turns a missing value into false.
                info.flashAvailable = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                list.add(info);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            TalrevanLog.addLog(e);
        }
        return list;
    }
}
