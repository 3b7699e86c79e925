package com.android.network.user.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One feedback record; created_at_stamp is in seconds. Property names stay snake_case because they
 * are the serialized field names.
 */
@Keep
data class CMFeedbackRecordModel(
    val content_other: String = "",
    val mobile: String = "",
    val created_at_stamp: Long = 0
) : Serializable
