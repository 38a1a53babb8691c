package com.talrevan.ui.livestream

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import com.talrevan.toolbox.logging.TalrevanLog
import com.dorsara.libstream.CameraConfig
import com.dorsara.libstream.Streamer
import com.dorsara.libstream.StreamerGLBuilder
import com.dorsara.libstream.VideoConfig
import kotlin.math.abs

object CameraListUtils {
    /**
     * Shared by every call. setupVideoConfigAndCameras resets both counters first, so calls
     * running at the same time would mix their counts.
     */
    private var frontAddedCount = 0
    private var backAddedCount = 0

    /**
     * Set the VideoConfig, get list of Camera, find a suitable video size and set it
     * to max 1 front and back camera, set initial camera to one supplied or front facing
     * @return boolean true if more than one camera was added
     */
    fun setupVideoConfigAndCameras(
        builder: StreamerGLBuilder, cameraList: List<CameraInfo>, initialCameraId: String?
    ): Boolean {
        frontAddedCount = 0
        backAddedCount = 0
        // Falls back from the requested id to the first front camera, then to the first camera in
        // the list. An empty list throws.
        val userDefaultCameraInfo =
            cameraList.firstOrNull { it.cameraId == initialCameraId }
                ?: cameraList.firstOrNull {
                    it.lensFacing == CameraCharacteristics.LENS_FACING_FRONT
                } ?: cameraList[0]

        val videoConfig = VideoConfig()
        val preferredHighSize = Streamer.Size(720, 1280)
        videoConfig.videoSize = preferredHighSize
        videoConfig.fps = 25f
        builder.setVideoConfig(videoConfig)
        TalrevanLog.addLog("videoConfig: " + videoConfig.type + " (" + videoConfig.videoSize + "})")

        val supportedSize = userDefaultCameraInfo.recordSizes
        // Both 1080 and 1088 count as 1080p, since 1088 is 1080 rounded up to a multiple of 16.
        // With neither 1080p nor 720p, the first listed size is used, and an empty size list
        // throws.
        val preferredUserCameraSize =
            supportedSize.firstOrNull { it.width == 1920 && (it.height == 1080 || it.height == 1088) }
                ?: supportedSize.firstOrNull { it.width == 1280 && it.height == 720 }
                ?: userDefaultCameraInfo.recordSizes[0]

        addCameraToBuilder(builder, userDefaultCameraInfo, preferredUserCameraSize)
        // The camera added first is also made the starting camera.
        builder.setCameraId(userDefaultCameraInfo.cameraId)

        // The default camera already counts toward its facing. So the loop adds at most one camera
        // of the other facing and none of the same facing. Cameras of other facings are neither
        // limited nor counted.
        for (info in cameraList) {
            if (info.cameraId == userDefaultCameraInfo.cameraId) continue
            if (info.lensFacing == CameraCharacteristics.LENS_FACING_FRONT && frontAddedCount >= 1) continue
            if (info.lensFacing == CameraCharacteristics.LENS_FACING_BACK && backAddedCount >= 1) continue
            // Other cameras get the size closest to the default camera's chosen size.
            val flipSize = findFlipSize(info, preferredUserCameraSize)
            addCameraToBuilder(builder, info, flipSize)
        }

        // Each facing is capped at one, so this is true only when both a front and a back camera
        // were added.
        return frontAddedCount + backAddedCount > 1
    }

    private fun addCameraToBuilder(
        builder: StreamerGLBuilder, cameraInfo: CameraInfo, videoSize: Streamer.Size
    ) {
        val config = CameraConfig()
        config.cameraId = cameraInfo.cameraId
        config.videoSize = videoSize
        builder.addCamera(config)
        // Facings other than front and back match no branch and are not counted.
        when (cameraInfo.lensFacing) {
            CameraCharacteristics.LENS_FACING_FRONT -> frontAddedCount++
            CameraCharacteristics.LENS_FACING_BACK -> backAddedCount++
        }
        TalrevanLog.addLog("Add Camera #" + cameraInfo.cameraId + " resolution: " + videoSize)
    }

    /**
     * Check the underlying camera capabilities by device model and hardware level
     *
     * LEGACY cameras disable Camera2 support below API 24
     *
     * @return true if Camera2 API should be used; false if the cameras could not be queried
     */
    fun allowCamera2Support(context: Context): Boolean {
        var res = true
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        TalrevanLog.addLog("$manufacturer $model")
        // This check comes before the camera service is touched, so this model returns false
        // without any query.
        if (manufacturer.equals("motorola", ignoreCase = true)
            && model.equals("clark_retus", ignoreCase = true)
        ) {
            // Camera2 is never used on this device
            return false
        }
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraIdList = cameraManager.cameraIdList
            for (cameraId in cameraIdList) {
                val camera = cameraManager.getCameraCharacteristics(cameraId)
                val progress =
                    camera.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!
                when (progress) {
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> TalrevanLog.addLog(
                        "Camera $cameraId has LEGACY Camera2 support"
                    )
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> TalrevanLog.addLog(
                        "Camera $cameraId has LIMITED Camera2 support"
                    )
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> TalrevanLog.addLog(
                        "Camera $cameraId has FULL Camera2 support"
                    )
                    else -> TalrevanLog.addLog("Camera $cameraId has LEVEL_3 or greater Camera2 support")
                }
                // A single LEGACY camera below API 24 makes the whole result false. The loop still
                // runs on so every camera's level is logged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    && progress == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                ) {
                    res = false
                }
            }
        } catch (e: CameraAccessException) {
            TalrevanLog.addLog(e)
            res = false
        } catch (e: IllegalArgumentException) {
            TalrevanLog.addLog(e)
            res = false
        }
        return res
    }


    /**
     * Find Flip size - getting from sizes list the size that most resembles the given video size:
     *                  - the same size, if supported
     *                  - a smaller width with the same aspect ratio
     *                  - a size not larger than the video size, any aspect ratio
     *                  - otherwise the first supported size
     *
     * @return Streamer.Size
     */
    fun findFlipSize(cameraInfo: CameraInfo, videoSize: Streamer.Size): Streamer.Size {
        val sizes = cameraInfo.recordSizes

        return sizes.firstOrNull { it == videoSize } ?: run {
            // For example, 1920x1080 gives 1.778. 1280x720 is within the 1% ratio check, while
            // 1920x1088 (1.765) also passes the ratio check but fails the smaller-width test.
            val aspectRatio = videoSize.width.toDouble() / videoSize.height
            // Each step takes the first match in list order, not the closest one.
            sizes.firstOrNull { size ->
                size.width < videoSize.width &&
                        abs(aspectRatio / (size.width.toDouble() / size.height) - 1) < 0.01
            } ?: sizes.firstOrNull { size ->
                size.height <= videoSize.height && size.width <= videoSize.width
            } ?: cameraInfo.recordSizes[0]
        }
    }
}
