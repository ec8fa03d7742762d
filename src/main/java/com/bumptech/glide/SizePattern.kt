package com.bumptech.glide

import java.util.Locale

/** A byte count for display: "512 B", "1.5 KB", "12.3 MB", "1.2 GB". */
fun Long.sizePattern(): String {
    if (this < 1024) return "$this B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = this / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}
