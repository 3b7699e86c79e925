package com.jz.lextpzs.data

/** One finished cast: its location and its start and end times in epoch milliseconds. */
data class LxtpRecordEntity(
    val location: String?,
    val startTime: Long,
    val endTime: Long
) {
    val title: String
        get() = location.orEmpty()
}
