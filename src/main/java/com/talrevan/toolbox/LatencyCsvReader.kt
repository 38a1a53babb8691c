/*
 * Reads a latency CSV of device builds and stores one preferred latency for the running device.
 * Rows are kept only when their lowercased first column contains this device's release and build
 * ID and their type column is empty or free of "Plug" and "SAPA". Each kept row's first latency
 * token becomes a DeviceLatency. The stored value comes from an exact build match including the
 * incremental, else the first kept row, else 20.
 */
package com.talrevan.toolbox

import android.os.Build
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.DeviceLatency
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import org.supercsv.cellprocessor.Optional
import org.supercsv.cellprocessor.ParseInt
import org.supercsv.cellprocessor.constraint.NotNull
import org.supercsv.cellprocessor.ift.CellProcessor
import org.supercsv.io.CsvListReader
import org.supercsv.prefs.CsvPreference

object LatencyCsvReader {
    /**
     * Consumes and closes the stream through the nested use blocks; a row without exactly four
     * columns, or with an empty first cell, throws before any latency is stored.
     */
    fun readLatencyWithCsvListReader(stream: InputStream) {
            BufferedReader(InputStreamReader(stream)).use { br ->
                CsvListReader(br, CsvPreference.STANDARD_PREFERENCE).use { reader ->
                    reader.getHeader(true)
                    val processors = getProcessors()
                    var deviceLatency: DeviceLatency
                    val devices: ArrayList<DeviceLatency> = ArrayList()
                    val currentDevice =
                        "Android ${Build.VERSION.RELEASE} (${Build.ID} ${Build.VERSION.INCREMENTAL})".lowercase(
                            Locale.getDefault()
                        )
                    // Has no closing parenthesis or incremental, so any row for the same release
                    // and build ID matches, whatever its incremental.
                    val compatibleDevice =
                        "Android ${Build.VERSION.RELEASE} (${Build.ID}".lowercase(Locale.getDefault())
                    while (true) {
                        val items = reader.read(*processors) ?: break
                        val buildData = (items[0] as String).lowercase(Locale.getDefault())
                        if (buildData.contains(compatibleDevice)) {
                            val typeData = items[1] as String?
                            if (typeData == null || !typeData.contains("Plug") && !typeData.contains(
                                    "SAPA"
                                )
                            ) {
                                // The latency column holds a value followed by optional text; keep the first token
                                val latency = (items[3] as String?)
                                    ?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.firstOrNull()?.toIntOrNull()
                                // For example "12 ms" gives 12; a row whose first token is not an
                                // integer is dropped.
                                if (latency != null) {
                                    deviceLatency = DeviceLatency()
                                    deviceLatency.build = buildData
                                    deviceLatency.latency = latency
                                    devices.add(deviceLatency)
                                }
                            }
                        }
                    }
                    if (devices.isEmpty()) {
                        PrefsManager.setPreferredLatency(20)
                    } else {
                        var perfectCalibrationFound = false;
                        // The loop does not stop at a match, so with several exact matches the
                        // last one wins.
                        for (item in devices) {
                            if (item.build.equals(currentDevice, ignoreCase = true)) {
                                PrefsManager.setPreferredLatency(item.latency)
                                perfectCalibrationFound = true
                            }
                        }
                        // Falls back to the first compatible row in file order.
                        if (!perfectCalibrationFound) {
                            PrefsManager.setPreferredLatency(devices[0].latency)
                        }
                    }
                }
            }
    }

    private fun getProcessors(): Array<CellProcessor?> = arrayOf<CellProcessor?>(
            NotNull(),
            Optional(),
            Optional(
                ParseInt()
            ),
            Optional()
        )
}
