/*
 * Serializable wrapper for a list of feedback records, which is empty by default.
 */
package com.android.network.user.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CMFeedbackRecordListModel(
    val list: ArrayList<CMFeedbackRecordModel> = ArrayList()
) : Serializable
