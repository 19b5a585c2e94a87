@file:JvmName("DateUtils")

package common

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The current time at the precision of [pattern]: now formatted with the pattern and read back,
 * so "yyyy-MM-dd HH:mm:ss" drops the milliseconds and "yyyy-MM-dd" gives today's midnight.
 */
fun dateFor(pattern: String): Date {
    val format = SimpleDateFormat(pattern)
    return format.parse(format.format(Date())) ?: Date()
}
