/*
 * Formats a millisecond duration as a zero-padded minutes:seconds label.
 */
package com.module.config.utils

object TimeUtils {
    fun formatTimeVideo(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        // Hours wrap away: 3,725,000 ms yields 02:05.
        val minutes = (seconds / 60) % 60
        val remainingSeconds = seconds % 60

        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
