/*
 * Picks recording dimensions: 720 by 1280 unless the device name is listed in devices, then 480 by
 * 854.
 */
package com.talrevan.models

class CameraConfig(deviceName: String) {
    // Devices that record at the lower resolution
    private val devices: Array<String> = arrayOf("")

    var width: Int = 720
        private set
    var height: Int = 1280
        private set

    init {
        if (devices.contains(deviceName)) {
            width = 480
            height = 854
        }
    }
}
