package perf

/**
 * Picture-in-picture and memory flags worked out once by App at start: PiP is on when the
 * resource flag allows it and the device is not low on RAM.
 */
object PipState {
    @JvmField
    var isEnabled = false

    @JvmField
    var isLowRam = false

    // Total device memory in MiB.
    @JvmField
    var totalMemMb = 0L

    // More than about 4.1 GiB of memory with PiP enabled.
    @JvmField
    var isHighMemory = false
}
