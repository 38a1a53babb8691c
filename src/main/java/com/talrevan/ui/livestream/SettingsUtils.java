/*
 * Holds fixed tables that turn small integer setting indices into camera values: strings in the
 * API16 tables, and integers, mostly CameraMetadata constants, in the API21+ tables. It also has
 * helpers that build an SRT configuration from a URI and classify URI schemes. Each table is
 * filled once by its factory during class initialisation and wrapped as unmodifiable, so a later
 * put throws UnsupportedOperationException. The helpers keep no state.
 */
package com.talrevan.ui.livestream;

import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dorsara.libstream.SrtConfig;
import com.dorsara.libstream.Streamer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SettingsUtils {
    // API16
    private static final Map<Integer, String> AWB_MAP_16 = createAwbMap16();
    /**
     * Keys 0 to 8 match those of the API21 AWB table, so one stored index can be looked up in
     * either; keys 0 and 5 both yield "auto", so a string here does not lead back to a single
     * index.
     */
    private static Map<Integer, String> createAwbMap16() {
        Map<Integer, String> awbModes = new HashMap<>();
        awbModes.put(0, "auto");
        awbModes.put(1, "cloudy-daylight");
        awbModes.put(2, "daylight");
        awbModes.put(3, "fluorescent");
        awbModes.put(4, "incandescent");
        awbModes.put(5, "auto");
        awbModes.put(6, "shade");
        awbModes.put(7, "twilight");
        awbModes.put(8, "warm-fluorescent");
        return Collections.unmodifiableMap(awbModes);
    }

    // API21+
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static final Map<Integer, Integer> AWB_MAP_21 = createAwbMap21();
    /**
     * The values are raw integers rather than CameraMetadata constants; any index outside 0 to 8
     * gives null from get, so callers must handle a missing mode.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static Map<Integer, Integer> createAwbMap21() {
        Map<Integer, Integer> awbModes = new HashMap<>();
        // value : android.control.awbMode
        awbModes.put(0, 1); // CONTROL_AWB_MODE_AUTO
        awbModes.put(1, 6); // CONTROL_AWB_MODE_CLOUDY_DAYLIGHT
        awbModes.put(2, 5); // CONTROL_AWB_MODE_DAYLIGHT
        awbModes.put(3, 3); // CONTROL_AWB_MODE_FLUORESCENT
        awbModes.put(4, 2); // CONTROL_AWB_MODE_INCANDESCENT
        awbModes.put(5, 0); // CONTROL_AWB_MODE_OFF
        awbModes.put(6, 8); // CONTROL_AWB_MODE_SHADE
        awbModes.put(7, 7); // CONTROL_AWB_MODE_TWILIGHT
        awbModes.put(8, 4); // CONTROL_AWB_MODE_WARM_FLUORESCENT
        return Collections.unmodifiableMap(awbModes);
    }

    // API16
    private static final Map<Integer, String> ANTIBANDING_MAP_16 = createAntibandingMap16();
    /**
     * Uses the same keys 0 to 3, in the same order, as the API21 antibanding table, pairing off,
     * 50hz, 60hz and auto with the matching CameraMetadata constants.
     */
    private static Map<Integer, String> createAntibandingMap16() {
        Map<Integer, String> antibandingModes = new HashMap<>();
        antibandingModes.put(0, "off");
        antibandingModes.put(1, "50hz");
        antibandingModes.put(2, "60hz");
        antibandingModes.put(3, "auto");
        return Collections.unmodifiableMap(antibandingModes);
    }

    // API21+
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static final Map<Integer, Integer> VIDEO_STABILIZATION_MODE_MAP_21 = createVideoStabilizationMap21();
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static Map<Integer, Integer> createVideoStabilizationMap21() {
        Map<Integer, Integer> videoStabilizationModes = new HashMap<>();
        // -1 maps to itself, so that value passes through a lookup unchanged instead of giving
        // null; 0 and 1 select off and on.
        videoStabilizationModes.put(-1, -1);
        videoStabilizationModes.put(0, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        videoStabilizationModes.put(1, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
        return Collections.unmodifiableMap(videoStabilizationModes);
    }

    // API21+
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static final Map<Integer, Integer> OPTICAL_STABILIZATION_MODE_MAP_21 = createOpticalStabilizationMap21();
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static Map<Integer, Integer> createOpticalStabilizationMap21() {
        Map<Integer, Integer> opticalStabilizationModes = new HashMap<>();
        // Same pattern as the video table: -1 passes through, and 0 and 1 pick the lens optical
        // stabilization off and on constants.
        opticalStabilizationModes.put(-1, -1);
        opticalStabilizationModes.put(0, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        opticalStabilizationModes.put(1, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON);
        return Collections.unmodifiableMap(opticalStabilizationModes);
    }

    // API21+
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static final Map<Integer, Integer> ANTIBANDING_MAP_21 = createAntibandingMap21();
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static Map<Integer, Integer> createAntibandingMap21() {
        Map<Integer, Integer> antibandingModes = new HashMap<>();
        // There is no -1 entry, unlike the stabilization and noise-reduction tables, so get(-1)
        // returns null here.
        antibandingModes.put(0, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF);
        antibandingModes.put(1, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ);
        antibandingModes.put(2, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ);
        antibandingModes.put(3, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        return Collections.unmodifiableMap(antibandingModes);
    }

    // API21+
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static final Map<Integer, Integer> NOISE_REDUCTION_MAP_21 = createNoiseReductionMap21();
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static Map<Integer, Integer> createNoiseReductionMap21(){
        Map<Integer, Integer> noiseReductionModes = new HashMap<>();
        // -1 again passes through; 0 to 3 select the off, fast, high-quality and minimal modes,
        // and any other index yields null.
        noiseReductionModes.put(-1, -1);
        noiseReductionModes.put(0, CameraMetadata.NOISE_REDUCTION_MODE_OFF);
        noiseReductionModes.put(1, CameraMetadata.NOISE_REDUCTION_MODE_FAST);
        noiseReductionModes.put(2, CameraMetadata.NOISE_REDUCTION_MODE_HIGH_QUALITY);
        noiseReductionModes.put(3, CameraMetadata.NOISE_REDUCTION_MODE_MINIMAL);
        return Collections.unmodifiableMap(noiseReductionModes);
    }

    public static SrtConfig toSrtConfig(Uri uri) {
        SrtConfig config = new SrtConfig();
        config.host = uri.getHost();
        config.port = uri.getPort();
        // The mode is always audio plus video, whatever the URI holds.
        config.mode = Streamer.MODE.AUDIO_VIDEO;
        return config;
    }

    /**
     * Scheme checks are case-insensitive and exact: "RTMPS" counts as RTMP, but "srts" matches
     * nothing. A null scheme makes equalsIgnoreCase return false rather than throw, though the
     * parameters are marked non-null.
     */
    public static class UriResult {
        public static boolean isRtmp(@NonNull String scheme) {
            return "rtmp".equalsIgnoreCase(scheme) || "rtmps".equalsIgnoreCase(scheme);
        }

        public static boolean isRtsp(@NonNull String scheme) {
            return "rtsp".equalsIgnoreCase(scheme) || "rtsps".equalsIgnoreCase(scheme);
        }

        public static boolean isSrt(@NonNull String scheme) {
            return "srt".equalsIgnoreCase(scheme);
        }

        public static boolean isRist(@NonNull String scheme) {
            return "rist".equalsIgnoreCase(scheme);
        }

        /**
         * True for any of the six scheme names rtmp, rtmps, rtsp, rtsps, srt and rist; "http", for
         * example, returns false.
         */
        public static boolean isSupported(@NonNull String scheme) {
            return isRtmp(scheme) || isRtsp(scheme) || isSrt(scheme) || isRist(scheme);
        }
    }
}
