/*
 * Lists cameras through one of two subclasses chosen by a flag, exposing only a static entry
 * point.
 */
package com.talrevan.ui.livestream;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class CameraManager {

    public static @NonNull List<CameraInfo> getCameraList(@NonNull Context context, boolean camera2) {
        return getCameraManager(camera2).getCameraList(context);
    }

    /**
     * Builds a new instance on every call: true picks CameraManager21, false picks
     * CameraManager16.
     */
    private static CameraManager getCameraManager(boolean camera2) {
        return camera2 ? new CameraManager21() : new CameraManager16();
    }

    @NonNull
    abstract List<CameraInfo> getCameraList(@NonNull Context context);
}
