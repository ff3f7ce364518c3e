package com.ralterix.android.sysinfo

import android.os.Build
import java.io.File

/** The CPU's name: the "Hardware" or "model name" line of /proc/cpuinfo, else the board's hardware name. */
object CpuDataNativeProvider {
    val cpuName: String by lazy {
        // An unreadable file falls back to Build.HARDWARE; the first matching line wins, computed
        // once per process.
        runCatching { File("/proc/cpuinfo").readLines() }.getOrDefault(emptyList())
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
            ?.substringAfter(':')?.trim() ?: Build.HARDWARE
    }
}
