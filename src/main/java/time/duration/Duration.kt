/*
 * Represents a time span packed in one Long. The bits above the lowest hold a signed count, and
 * the lowest bit picks its unit: 0 for nanoseconds, 1 for milliseconds. Long.MAX_VALUE and
 * Long.MIN_VALUE + 3 are kept as positive and negative infinity. compareTo and equals work on that
 * raw Long. toString splits the absolute value into days, hours, minutes, seconds and a nanosecond
 * remainder through convertInRaw, then prints the non-empty parts, with appendFraction trimming
 * the fraction.
 */
package time.duration

class Duration constructor(private val rawValue: Long) : Comparable<Duration> {

    override operator fun compareTo(other: Duration): Int {
        val compareBits = rawValue xor other.rawValue
        // different signs or the same unit: the raw values order directly
        if (compareBits < 0 || (compareBits.toInt() and 1) == 0) return rawValue.compareTo(other.rawValue)
        // Same sign, different units: the millisecond-encoded value ranks farther from zero. So
        // for two positives, ms versus ns gives 1, and for two negatives the sign flips to -1.
        val unitCompare = (rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)
        return if (rawValue < 0) -unitCompare else unitCompare
    }

    override operator fun equals(other: kotlin.Any?): kotlin.Boolean {
        // Equality is on the raw Long, unit bit included, and hashCode follows the same Long.
        return (other is Duration) && rawValue == other.rawValue
    }

    override fun hashCode(): Int {
        return rawValue.hashCode()
    }

    override fun toString(): String {
        val rawValue = rawValue
        if (rawValue == 0L) return "0s"
        if (rawValue == rawValuePosInf) return "Infinity"
        if (rawValue == rawValueNegInf) return "-Infinity"
        val isNegative = rawValue < 0
        // negates the value bits and keeps the unit bit
        val absoluteValue = if (isNegative) (rawValue.toInt() and 1) + (-(rawValue shr 1) shl 1) else rawValue
        val totalDays: Long
        val totalHours: Int
        val totalMinutes: Int
        val totalSeconds: Int
        val totalNanoseconds: Int
        totalDays = convertInRaw(absoluteValue, DurationUnit.DAYS)
        totalHours = if (isInfinite(absoluteValue)) 0
        else (convertInRaw(absoluteValue, DurationUnit.HOURS) % 24).toInt()
        totalMinutes = if (isInfinite(absoluteValue)) 0
        else (convertInRaw(absoluteValue, DurationUnit.MINUTES) % 60).toInt()
        totalSeconds = if (isInfinite(absoluteValue)) 0
        else (convertInRaw(absoluteValue, DurationUnit.SECONDS) % 60).toInt()
        // The sub-second part in nanoseconds: the nanosecond remainder of a billion, or the
        // millisecond remainder of 1000 scaled by a million.
        totalNanoseconds = if (isInfinite(absoluteValue)) 0
        else if (isInNanos(absoluteValue)) ((absoluteValue shr 1) % 1_000_000_000).toInt()
        else ((absoluteValue shr 1) % 1000 * 1_000_000).toInt()

        val hasDays = totalDays != 0L
        val hasHours = totalHours != 0
        val hasMinutes = totalMinutes != 0
        val hasSeconds = totalSeconds != 0 || totalNanoseconds != 0
        var components = 0
        val count = java.lang.StringBuilder()
            .apply { if (isNegative) append('-') }
            .also { decimals ->
                fun printSeparator() {
                    if (components > 0) decimals.append(" ")
                    components++
                }
                if (hasDays) {
                    printSeparator()
                    decimals
                        .append(totalDays).append("d")
                }
                // Hours and minutes are also printed as zero when they sit between shown
                // components, so 1 day and 5 seconds prints "1d 0h 0m 5s".
                if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
                    printSeparator()
                    decimals
                        .append(totalHours).append("h")
                }
                if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
                    printSeparator()
                    decimals
                        .append(totalMinutes).append("m")
                }
                if (hasSeconds) {
                    printSeparator()
                    // With seconds or any larger component, the fraction is written in seconds, so
                    // 5 s 250 ms prints as "5.25s". Otherwise the largest sub-second unit that is
                    // at least 1 is used.
                    if (totalSeconds != 0 || hasDays || hasHours || hasMinutes) {
                        decimals.appendFraction(
                            /* integerPart = */ totalSeconds,
                            /* fractionalPart = */ totalNanoseconds,
                            /* fractionalSize = */ 9,
                            /* unit = */ "s"
                        )
                    } else if (totalNanoseconds >= 1000000) {
                        decimals.appendFraction(
                            /* integerPart = */ totalNanoseconds / 1000000,
                            /* fractionalPart = */ totalNanoseconds % 1000000,
                            /* fractionalSize = */ 6,
                            /* unit = */ "ms"
                        )
                    } else if (totalNanoseconds >= 1000) {
                        decimals.appendFraction(
                            /* integerPart = */ totalNanoseconds / 1000,
                            /* fractionalPart = */ totalNanoseconds % 1000,
                            /* fractionalSize = */ 3,
                            /* unit = */ "us"
                        )
                    } else {
                        decimals
                            .append(totalNanoseconds).append("ns")
                    }
                }
                // With several components, a negative value is wrapped after the sign, as in "-(1d
                // 2h)"; a single component stays "-5s".
                if (isNegative && components > 1) {
                    decimals.insert(1, '(').append(')')
                }
            }.toString()
        return count
    }

    private fun java.lang.StringBuilder.appendFraction(
        integerPart: Int,
        fractionalPart: Int,
        fractionalSize: kotlin.Int,
        unit: String
    ) {
        append(integerPart)
        if (fractionalPart != 0) {
            append('.')
            // Leading zeros restore the fraction's place value. Digits are kept up to the last
            // non-zero one, rounded up to a multiple of three once at least three are needed. With
            // size 6, 500000 gives "5" and 123400 gives "123400".
            val fracString = fractionalPart.toString().padStart(fractionalSize, '0')
            val lastIndex = fracString.indexOfLast { it != '0' }
            val startIndex = if (lastIndex + 1 < 3) {
                lastIndex + 1
            } else {
                ((lastIndex + 3) / 3) * 3
            }
            repeat(startIndex) {
                append(fracString[it])
            }
        }
        append(unit)
    }

    private fun isInfinite(rawValue: Long) =
        rawValue == rawValuePosInf || rawValue == rawValueNegInf

    private fun isInNanos(rawValue: Long) = (rawValue and 1).toInt() == 0

    companion object {
        internal const val rawValuePosInf = Long.MAX_VALUE
        internal const val rawValueNegInf = Long.MIN_VALUE + 3
    }

    private fun convertInRaw(rawValue: Long, unit: DurationUnit): Long {
        // Infinite raws map to the Long extremes. Other values are shifted to drop the unit bit,
        // then converted from nanoseconds or milliseconds to the requested unit.
        return when (rawValue) {
            rawValuePosInf -> Long.MAX_VALUE
            rawValueNegInf -> Long.MIN_VALUE
            else -> {
                val value = rawValue shr 1
                val sourceUnit = if (isInNanos(rawValue)) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                val result = unit.timeUnit.convert(value, sourceUnit.timeUnit)
                result
            }
        }
    }
}
