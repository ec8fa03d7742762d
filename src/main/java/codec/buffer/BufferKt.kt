package codec.buffer

import app.buffer.Buffer2
import app.buffer.ByteStringOptions
import app.buffer.Segment

internal val HEX_DIGITS_BYTES = "0123456789abcdef".encodeToByteArray().let { it.copyOf(it.size) }

internal fun Buffer2.readUtf8Line(newline: Long): String {
    return when {
        // newline is the index of the '\n'. Checking newline > 0 keeps the '\r' lookback from
        // reading index -1.
        newline > 0L && getByte(newline - 1) == '\r'.code.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = readString(newline - 1L, Charsets.UTF_8)
            // Skips both the '\r' and the '\n'.
            skip(2L)
            result
        }
        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = readString(newline, Charsets.UTF_8)
            skip(1L) // Skip '\n'.
            result
        }
    }
}

/**
 * Returns the index of the option that prefixes this buffer's data, or -1 if none does.
 * If [selectTruncated] is set, returns -2 when the data ends before a match can be determined.
 */
internal fun Buffer2.selectFrom(
    options: ByteStringOptions,
    selectTruncated: Boolean,
): Int {
    // An empty buffer cannot match any option. It is reported as truncated when that is requested.
    val head = head ?: return if (selectTruncated) -2 else -1

    var currentSegment: Segment? = head
    var currentSegmentOffset = head.pos
    var currentSegmentLimit = head.limit
    var currentSegmentBytes = head.data

    // scanOrSelect is a cursor into the trie array. Each node starts with a choice count, negative
    // for a scan run, followed by the option matched at that node or -1.
    var scanOrSelect = 0
    var possibleSelection = -1

    trieWalk@while (true) {
        val scanByteCount = scanOrSelect++
        val selectChoiceCount = options.trie[scanByteCount]

        // Keeps the last option matched so far, which is returned if a later byte fails to match.
        val scanTargetsMatch = options.trie[scanOrSelect++]
        if (scanTargetsMatch != -1) {
            possibleSelection = scanTargetsMatch
        }

        when {
            currentSegment == null -> break@trieWalk // There's no input left.
            selectChoiceCount < 0 -> { // Scan through a run of bytes, a fast path when matching prefixes.
                var newSelection = -1

                // A negative count is a run length. A count of -3 means three literal bytes
                // follow, then the next step.
                val scanByteLimit = scanOrSelect + selectChoiceCount * -1
                while (true) {
                    val byte = currentSegmentBytes[currentSegmentOffset++].toInt() and 0xff
                    val scanByte = options.trie[scanOrSelect++]

                    if (byte != scanByte) {
                        return possibleSelection // No matching bytes.
                    }

                    val scanIsExhausted = scanOrSelect == scanByteLimit
                    if (currentSegmentOffset == currentSegmentLimit) {
                        // Segments are linked in a ring, so next is never null here. Coming back
                        // to head means the input is used up.
                        currentSegment = currentSegment!!.next!!
                        currentSegmentOffset = currentSegment.pos
                        currentSegmentLimit = currentSegment.limit
                        currentSegmentBytes = currentSegment.data
                        if (currentSegment === head) {
                            // Input ran out partway through the run, so the result depends on
                            // selectTruncated.
                            if (!scanIsExhausted) break@trieWalk // Input ended before the scan completed.
                            currentSegment = null // We're out of input!
                        }
                    }

                    if (scanIsExhausted) {
                        newSelection = options.trie[scanOrSelect]
                        break
                    }
                }

                // A non-negative step is a final option index. A negative step is the negated trie
                // offset of the next node.
                if (newSelection >= 0) return newSelection
                scanOrSelect = -newSelection
                continue@trieWalk
            }
            else -> { // Try all choices, take a single byte scan.
                val byte = currentSegmentBytes[currentSegmentOffset++].toInt() and 0xff
                // Choice bytes fill selectChoiceCount slots, and the same number of step slots
                // follow them. With 2 choices at offset 10, the bytes sit at 10..11 and the steps
                // at 12..13.
                val selectChoicesGuard = scanOrSelect + selectChoiceCount

                while (true) {
                    if (scanOrSelect == selectChoicesGuard) {
                        return possibleSelection // No matching choice to take.
                    }

                    if (byte == options.trie[scanOrSelect]) {

                        val nextStep = options.trie[scanOrSelect + selectChoiceCount]

                        if (currentSegmentOffset == currentSegmentLimit) {
                            currentSegment = currentSegment!!.next!!
                            currentSegmentOffset = currentSegment.pos
                            currentSegmentLimit = currentSegment.limit
                            currentSegmentBytes = currentSegment.data
                            if (currentSegment === head) {
                                // Input is used up, but the next node can still record a match
                                // before the loop breaks.
                                currentSegment = null // No more segments! The next trie node will be our last.
                            }
                        }

                        if (nextStep >= 0) return nextStep
                        scanOrSelect = -nextStep
                        continue@trieWalk
                    }

                    scanOrSelect++
                }
            }
        }
    }

    // Input ended before a definite answer could be reached.
    return when {
        selectTruncated -> -2
        else -> possibleSelection
    }
}
