/*
 * Plain changeable record of a device's name, build, buffer size, latency and three flags; unlike
 * the comment models, it has no Gson annotations.
 */
package com.talrevan.models

class DeviceLatency {
    var devicename: String? = null
    var build: String? = null
    var buffersize: Int = 0
    /**
     * JvmName keeps the Java setter named setIsPlug instead of Kotlin's default setPlug for a
     * property whose name starts with is.
     */
    @set:JvmName("setIsPlug")
    var isPlug: Boolean = false
    @set:JvmName("setIsPro")
    var isPro: Boolean = false
    @set:JvmName("setIsSAPA")
    var isSAPA: Boolean = false
    var latency: Int = 0

    override fun toString(): String {
        return "DeviceLatency{" +
                "devicename='" + devicename + '\''.toString() +
                ", build='" + build + '\''.toString() +
                ", isPlug=" + isPlug +
                ", isPro=" + isPro +
                ", isSAPA=" + isSAPA +
                ", buffersize=" + buffersize +
                ", latency=" + latency +
                '}'.toString() + " " + super.toString()
    }
}
